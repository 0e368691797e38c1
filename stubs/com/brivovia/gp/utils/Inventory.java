// Stand-in for the Google Play billing helper (IabHelper and its classes), a billing service.
package com.brivovia.gp.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * The purchases that are owned: bought and not yet consumed, by sku.
 */
public class Inventory {
	final Map<String, Purchase> purchases = new HashMap<String, Purchase>();

	public Purchase getPurchase(String sku) {
		return purchases.get(sku);
	}
}
