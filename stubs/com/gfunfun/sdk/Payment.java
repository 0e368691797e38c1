// Stand-in for the com.gfunfun.sdk payment SDK, a billing service that cannot be had here.
package com.gfunfun.sdk;

import java.math.BigDecimal;

/**
 * One payment to show: amount, currency, description, quantity and the item's sku.
 */
public class Payment {
	final BigDecimal amount;
	final String currency;
	final String description;
	final int quantity;
	final String sku;

	public Payment(BigDecimal amount, String currency, String description, int quantity, String sku) {
		this.amount = amount;
		this.currency = currency;
		this.description = description;
		this.quantity = quantity;
		this.sku = sku;
	}
}
