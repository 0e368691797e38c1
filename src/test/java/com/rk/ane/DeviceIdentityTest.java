/*
 * Checks each device-identity function of AndroidAneExtension through the FRE function map, with
 * Robolectric shadows standing in for telephony, settings and Bluetooth. The first test seeds
 * known values and expects them back; the second leaves them unset and checks the fallbacks.
 */
package com.rk.ane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdentityTest {

	@Test
	public void eachIdentityFunctionReportsTheDevice() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Seeded before the functions run so each one has a known value to return.
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setAddress("00:11:22:AA:BB:CC");
		FREExtension extension = new AndroidAneExtension();
		extension.initialize();
		FREContext context = extension.createContext("");
		context.setActivity(activity);
		Map<String, FREFunction> functions = context.getFunctions();

		assertEquals("356938035643809", call(functions, context, "GetDeviceId"));
		WifiManager wifi = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
		// Compared with whatever WifiManager reports, so the check does not depend on a fixed MAC
		// under Robolectric.
		assertEquals(wifi.getConnectionInfo().getMacAddress(), call(functions, context, "GetLocalMacAddress"));
		assertEquals(Build.MODEL, call(functions, context, "GetDeviceModel"));
		// Expects the test app's own package name.
		assertEquals("air.com.legend.KendoLegend", call(functions, context, "GetPackageName"));
		assertEquals(Build.VERSION.RELEASE, call(functions, context, "GetOsVersion"));
		assertEquals("9774d56d682e549c", call(functions, context, "GetAndroidID"));
		assertEquals("00:11:22:AA:BB:CC", call(functions, context, "GetBTMac"));
		String uniqueId = call(functions, context, "GetUniqueID");
		// A UUID shape check plus a second, equal call show the ID is well-formed and stable.
		assertTrue(uniqueId, uniqueId.matches("[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}"));
		assertEquals(uniqueId, call(functions, context, "GetUniqueID"));
	}

	@Test
	public void missingIdsFallBackAsEachFunctionSays() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// A null Bluetooth address must give "unkown", as must the Android ID that is never set
		// here.
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setAddress(null);
		// No initialize call here; createContext alone is enough for these functions.
		FREContext context = new AndroidAneExtension().createContext("");
		context.setActivity(activity);
		Map<String, FREFunction> functions = context.getFunctions();

		// With no device id seeded, GetDeviceId is expected to give null.
		assertEquals(null, call(functions, context, "GetDeviceId"));
		assertEquals("unkown", call(functions, context, "GetAndroidID"));
		assertEquals("unkown", call(functions, context, "GetBTMac"));
	}

	private static String call(Map<String, FREFunction> functions, FREContext context, String name) {
		FREObject result = functions.get(name).call(context, new FREObject[0]);
		// A null FREObject maps to null so a function that gives nothing can still be asserted on.
		return result == null ? null : result.getAsString();
	}
}
