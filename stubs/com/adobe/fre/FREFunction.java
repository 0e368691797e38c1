// Stand-in for the Adobe AIR runtime's Java API (FlashRuntimeExtensions), which no registry serves.
package com.adobe.fre;

/**
 * A native function that ActionScript calls by the name its context registers it under.
 */
public interface FREFunction {
	FREObject call(FREContext context, FREObject[] args);
}
