/*
 * Drives the Google Play extension's Init and Pay functions as AIR would, inside a Robolectric
 * activity, and checks the status events they send. IabHelper.approveNextPurchase lets the next
 * purchase flow succeed; without it a purchase ends unpaid. Host.args turns "true" and "false"
 * into booleans, so only those two values give Init a boolean third argument.
 */
package com.brivovia;

import static host.Host.args;
import static host.Host.event;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.adobe.fre.FREContext;
import com.brivovia.gp.activity.PayActivity;
import com.brivovia.gp.ane.GooglePlayExtension;
import com.brivovia.gp.utils.IabHelper;

import host.Host;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GooglePlayTest {
	private Activity host;
	private FREContext context;

	@Before
	public void setUp() {
		// Each test gets a new extension context bound to a new host activity, so its status
		// events start empty.
		host = Robolectric.buildActivity(Activity.class).setup().get();
		GooglePlayExtension extension = new GooglePlayExtension();
		extension.initialize();
		context = extension.createContext("");
		context.setActivity(host);
	}

	@Test
	public void initSetsUpBillingAndConsumesOwnedPurchases() throws Exception {
		// Buys gems_10 before Init so it is already owned; Init is then expected to report only
		// coins_5 and to consume gems_10, which shows as a GooglePlayPay event with code 0.
		IabHelper.approveNextPurchase();
		new IabHelper(host, "key").launchPurchaseFlow(host, "gems_10", 1, (result, purchase) -> { });

		call("Init", "MIIBIjANBg", "coins_5,gems_10", "false");
		assertEquals("{\"code\":0,\"msg\":\"initSuccess\",\"skus\":\"coins_5\"}", event(context, "GooglePlayInit "));
		JSONObject consumed = new JSONObject(event(context, "GooglePlayPay "));
		assertEquals(0, consumed.getInt("code"));
		assertTrue(consumed.getString("originalJson").contains("\"productId\":\"gems_10\""));
	}

	@Test
	public void payConsumesAPaidPurchaseAndEndsQuietlyUnpaid() throws Exception {
		call("Init", "MIIBIjANBg", "gems_10", "true");
		call("Pay", "gems_10");
		// Without approval the PayActivity finishes, and the only event so far is the one from
		// Init.
		Activity unpaid = Host.launchNext(host);
		assertTrue(unpaid instanceof PayActivity);
		assertTrue(unpaid.isFinishing());
		assertEquals(1, context.getStatusEvents().size());

		IabHelper.approveNextPurchase();
		// With approval the pay event carries the purchase, and its orderId and token must match
		// the fields inside originalJson.
		call("Pay", "gems_10");
		assertTrue(Host.launchNext(host).isFinishing());
		JSONObject paid = new JSONObject(event(context, "GooglePlayPay "));
		assertEquals(0, paid.getInt("code"));
		assertEquals(0, paid.getInt("state"));
		assertEquals("inapp", paid.getString("itemType"));
		assertEquals(paid.getString("orderId"), new JSONObject(paid.getString("originalJson")).getString("orderId"));
		assertEquals(paid.getString("token"), new JSONObject(paid.getString("originalJson")).getString("purchaseToken"));
		assertTrue(paid.getLong("time") > 0 && paid.has("payload") && !paid.getString("signature").isEmpty());
	}

	@Test
	public void badArgumentsSendTheirFailures() throws Exception {
		// A missing third argument and the string "yes" where a boolean is needed each fail Init;
		// Pay with no sku fails as well, and no activity is started.
		call("Init", "MIIBIjANBg", "gems_10");
		call("Init", "MIIBIjANBg", "gems_10", "yes");
		call("Pay");
		assertEquals("[GooglePlayInit {\"code\":1,\"msg\":\"initFailed\"}, GooglePlayInit {\"code\":1,\"msg\":\"initFailed\"}, "
				+ "GooglePlayPay {\"code\":1,\"msg\":\"PayInitFailed\"}]", context.getStatusEvents().toString());
		assertEquals(null, Host.launchNext(host));
	}

	private void call(String name, String... values) throws Exception {
		context.getFunctions().get(name).call(context, args(values));
	}
}
