// Stand-in for the Adobe AIR runtime's Java API (FlashRuntimeExtensions), which no registry serves.
package com.adobe.fre;

/**
 * An ActionScript value handed across the extension boundary: a String or a Boolean here.
 */
public class FREObject {
	private final Object value;

	private FREObject(Object value) {
		this.value = value;
	}

	public static FREObject newObject(String value) throws FREWrongThreadException {
		return new FREObject(value);
	}

	public static FREObject newObject(boolean value) throws FREWrongThreadException {
		return new FREObject(value);
	}

	public String getAsString() {
		if (value != null && !(value instanceof String)) {
			throw new IllegalStateException("not a String: " + value);
		}
		return (String) value;
	}

	public boolean getAsBool() {
		if (!(value instanceof Boolean)) {
			throw new IllegalStateException("not a Boolean: " + value);
		}
		return (Boolean) value;
	}
}
