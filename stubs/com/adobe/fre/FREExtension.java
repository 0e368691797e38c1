// Stand-in for the Adobe AIR runtime's Java API (FlashRuntimeExtensions), which no registry serves.
package com.adobe.fre;

/**
 * What the runtime loads from an extension: it calls initialize(), then createContext(type).
 */
public interface FREExtension {
	void initialize();

	FREContext createContext(String type);

	void dispose();
}
