// Stand-in for the Adobe AIR runtime's Java API (FlashRuntimeExtensions), which no registry serves.
package com.adobe.fre;

/**
 * Thrown when an FREObject is touched outside the thread that the runtime called in on.
 */
public class FREWrongThreadException extends Exception {
	private static final long serialVersionUID = 1L;
}
