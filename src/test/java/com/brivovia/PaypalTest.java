/*
 * Calls the PayPal extension's InitSDK, Pay and Exit functions in a Robolectric host and checks
 * the PATPALinit and PATPALpay events and the activity that Pay starts. A paid run needs the SDK's
 * approveNextPayment first; otherwise the payment ends unpaid.
 */
package com.brivovia;

import static host.Host.args;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.adobe.fre.FREContext;
import com.brivovia.paypal.activity.PayActivity;
import com.brivovia.paypal.ane.PaypalExtension;
import com.brivovia.paypal.utils.Constants;
import com.gfunfun.sdk.GFFSDK;

import host.Host;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PaypalTest {
	private Activity host;
	private FREContext context;

	@Before
	public void setUp() {
		host = Robolectric.buildActivity(Activity.class).setup().get();
		PaypalExtension extension = new PaypalExtension();
		extension.initialize();
		context = extension.createContext("");
		context.setActivity(host);
	}

	/** The SDK stays initialised for the whole run, so this is the only test that calls InitSDK. */
	@Test
	public void payFailsBeforeInitThenIsCancelledUnlessPaid() throws Exception {
		// Codes in the pay level are strings: "3" before InitSDK, "2" when the payment is not
		// approved, and "1" when paid, with the amount, currency, description, sku and client id
		// echoed back.
		assertEquals("{\"code\":\"3\"}", pay());
		call("InitSDK", "client-42");
		assertEquals("{\"code\":\"2\"}", pay());

		GFFSDK.defaultSDK().approveNextPayment();
		JSONObject paid = new JSONObject(pay());
		assertEquals("1", paid.getString("code"));
		assertEquals("4.99", paid.getString("amount"));
		assertEquals("USD", paid.getString("currency"));
		assertEquals("100 gems", paid.getString("description"));
		assertEquals("gems_100", paid.getString("sku"));
		assertEquals("client-42", paid.getString("clientId"));
	}

	@Test
	public void exitRecordsTheCallingContext() throws Exception {
		// Cleared first so that assertSame proves Exit stored this context.
		Constants.fcontext = null;
		call("Exit");
		assertSame(context, Constants.fcontext);
	}

	@Test
	public void badArgumentsSendTheirFailures() throws Exception {
		// InitSDK with no client id and Pay without its third argument each send code 1 as a
		// number, and neither starts an activity.
		call("InitSDK");
		call("Pay", "4.99", "gems_100");
		assertEquals("[PATPALinit {\"code\":1,\"msg\":\"initFailed\"}, PATPALpay {\"code\":1,\"msg\":\"payFailed\"}]",
				context.getStatusEvents().toString());
		assertEquals(null, Host.launchNext(host));
	}

	/** Pays 4.99 for gems_100 and gives the level of the PATPALpay event that ends it. */
	private String pay() throws Exception {
		// Counting the events before the call lets the check prove that Pay ended with exactly one
		// new event, which is then read at index before.
		int before = context.getStatusEvents().size();
		call("Pay", "4.99", "gems_100", "100 gems");
		Activity payment = Host.launchNext(host);
		assertTrue(payment instanceof PayActivity);
		assertTrue(payment.isFinishing());
		assertEquals(before + 1, context.getStatusEvents().size());
		// Strips the code and its space, so "PATPALpay {...}" gives "{...}".
		return context.getStatusEvents().get(before).substring("PATPALpay ".length());
	}

	private void call(String name, String... values) throws Exception {
		context.getFunctions().get(name).call(context, args(values));
	}
}
