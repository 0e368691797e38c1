/*
 * Runs the ad functions of AndroidAneExtension against a local stub ad server loaded from
 * stubs/adserver/sample.json, and checks the status events, dialogs, the offer wall activity,
 * browser intents and the clicks the server records. The work is asynchronous, so checks go
 * through Host.await or Host.event, which idle the main looper until a result appears or ten
 * seconds pass. The adserver.url property points QhttpClient at the stub; tearDown clears it and
 * resets the static UrlParams flag so tests do not affect each other.
 */
package com.valtaren.rk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static host.Host.await;
import static host.Host.event;
import static org.robolectric.Shadows.shadowOf;

import air.com.legend.KendoLegend.R;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.rk.ane.AndroidAneExtension;
import com.valtaren.ad.Icallback.IDispatcherCallback;
import com.valtaren.ad.data.ListData;
import com.valtaren.ad.http.UrlParams;
import com.valtaren.ad.manager.ADManager;
import com.valtaren.ad.ui.ADWallActivity;
import com.valtaren.ad.ui.SingleImageActivity;

import adserver.AdServer;
import host.Host;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {
	private AdServer server;
	private Activity host;
	private FREContext context;

	@Before
	public void setUp() throws Exception {
		// A new server for each test restores each appid's starting points, such as 3 for kendo.
		server = new AdServer(0, "stubs/adserver/sample.json");
		System.setProperty("adserver.url", server.url());
		host = Robolectric.buildActivity(Activity.class).setup().get();
		context = new AndroidAneExtension().createContext("");
		context.setActivity(host);
		// dataList is static and is filled by loaded offers, so it is cleared to keep clicks from
		// indexing an earlier test's list.
		ListData.dataList.clear();
	}

	@After
	public void tearDown() {
		UrlParams.isLocationResource = false;
		System.clearProperty("adserver.url");
		server.stop();
	}

	@Test
	public void loadADViewTellsWhetherAdsAreAvailable() throws Exception {
		// offerwall true means the kendo app has offers to show.
		call("LoadADView", "kendo");
		JSONObject reply = new JSONObject(event(context, "LoadADViewFinish "));
		assertTrue(reply.getJSONObject("content").getBoolean("offerwall"));
	}

	@Test
	public void checkScoreSendsThePoints() throws Exception {
		call("CheckScore", "kendo");
		assertEquals(3, new JSONObject(event(context, "CheckScoreFinish ")).getInt("point"));
	}

	@Test
	public void consumeScoreSpendsOnePoint() throws Exception {
		call("ConsumeScore", "kendo");
		// The reply and the server both show 3 less the one point spent.
		assertEquals(2, new JSONObject(event(context, "ConsumeScoreFinish ")).getInt("point"));
		assertEquals(2, server.points("kendo"));
	}

	@Test
	public void showAdsShowsTheFirstOfferUntilClosed() throws Exception {
		call("ShowAds", "kendo");
		// The dialog shows the first offer's image once it has loaded.
		Dialog dialog = offerDialog();
		ImageView image = dialog.findViewById(R.id.image_show);
		assertNotNull(image.getDrawable());

		// Clicking the image opens the offer's store page and reports the click to the server.
		image.performClick();
		assertBrowsed(host, "market://details?id=com.example.dragonsaga");
		// Clicks are sent asynchronously, so this waits until the server has recorded this click
		// string.
		click("kendo cp-dragon 101 1");

		dialog.findViewById(R.id.close_image).performClick();
		assertFalse(dialog.isShowing());
		assertTrue(context.getStatusEvents().contains("ShowAdsClosed 1"));
	}

	@Test
	public void scroreWallListsEveryOfferAndReportsClicks() throws Exception {
		ListView list = scroreWallList();
		Activity wall = (Activity) list.getContext();
		// Rows follow the server's order: row 0 is Dragon Saga and row 1 is Tile Rush.
		View row = list.getChildAt(1);
		assertEquals("Tile Rush", ((TextView) row.findViewById(R.id.gameName)).getText().toString());
		assertEquals("A fast matching puzzle", ((TextView) row.findViewById(R.id.gameInfo)).getText().toString());
		assertEquals("30coins", ((TextView) row.findViewById(R.id.gamePoint)).getText().toString());

		shadowOf(list).performItemClick(1);
		assertBrowsed(wall, "market://details?id=com.example.tilerush");
		click("kendo cp-tiles 102 1");
		// The load_apk button on a row opens that row's offer, as a row click does.
		list.getChildAt(0).findViewById(R.id.load_apk).performClick();
		assertBrowsed(wall, "market://details?id=com.example.dragonsaga");
		click("kendo cp-dragon 101 1");

		// Back finishes the wall and sends ScroreWallFinish with level 1.
		wall.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(wall.isFinishing());
		assertTrue(context.getStatusEvents().contains("ScroreWallFinish 1"));
	}

	@Test
	public void testActivityCallsBackOnceByRc() throws Exception {
		// A known cpid calls onFinish once with rc 0; an unknown one calls only onError.
		List<String> calls = testActivity("cp-tiles");
		assertEquals(1, calls.size());
		assertEquals("0", new JSONObject(calls.get(0)).getString("rc"));
		List<String> unknown = testActivity("cp-nobody");
		assertEquals("[error]", unknown.toString());
	}

	@Test
	public void consumedIntegralRefusesCountsOutside1To9999() throws Exception {
		List<String> calls = new ArrayList<String>();
		// 10000 lies above the accepted range and shows the point_illegal toast; 0 lies below it
		// and is expected to call nothing back.
		ADManager.getInstance(host).consumedIntegral(host, "kendo", 10000, recorder(calls));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(host.getString(R.string.point_illegal), ShadowToast.getTextOfLatestToast());
		ADManager.getInstance(host).consumedIntegral(host, "kendo", 0, recorder(calls));
		// Gives any stray request time to answer before the looper runs, so an empty list means no
		// callback was made.
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(calls.isEmpty());
		// Neither refused call spent any of kendo's 3 points.
		assertEquals(3, server.points("kendo"));
	}

	@Test
	public void serverErrorsReachTheirEventsAndMissingArgumentsSendNone() throws Exception {
		// Appid nobody is expected to give level 2 on each function's own error or finish event.
		call("ShowAds", "nobody");
		assertEquals("2", event(context, "ShowAdsError "));
		call("ScroreWall", "nobody");
		assertEquals("2", event(context, "ScroreWallFinish "));
		call("LoadADView", "nobody");
		assertEquals("2", event(context, "LoadADViewError "));

		// broke has 0 points, so the spend comes back with rc 2 and the count stays 0.
		call("ConsumeScore", "broke");
		assertEquals("2", new JSONObject(event(context, "ConsumeScoreFinish ")).getString("rc"));
		assertEquals(0, server.points("broke"));

		int before = context.getStatusEvents().size();
		// With no appid argument each function returns null and, even after time for a request,
		// sends no event.
		for (String name : new String[] { "LoadADView", "CheckScore", "ConsumeScore", "ShowAds", "ScroreWall" }) {
			assertNull(context.getFunctions().get(name).call(context, new FREObject[0]));
		}
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(before, context.getStatusEvents().size());
	}

	@Test
	public void localResourceFlagShowsTheSameOfferAndWall() throws Exception {
		// tearDown resets the flag; while it is set, the same dialog and wall must still show.
		UrlParams.isLocationResource = true;
		call("ShowAds", "kendo");
		Dialog dialog = offerDialog();
		assertNotNull(((ImageView) dialog.findViewById(R.id.image_show)).getDrawable());
		dialog.findViewById(R.id.close_image).performClick();
		assertTrue(context.getStatusEvents().contains("ShowAdsClosed 1"));

		ListView list = scroreWallList();
		assertEquals("Dragon Saga", ((TextView) list.getChildAt(0).findViewById(R.id.gameName)).getText().toString());
	}

	@Test
	public void failedRequestsReachTheirErrorsAndCloseTheSpinners() throws Exception {
		// The stub serves nothing under this path, so every request fails and each function sends
		// level 2 on its error event.
		System.setProperty("adserver.url", server.url() + "gone/");
		call("LoadADView", "kendo");
		assertEquals("2", event(context, "LoadADViewError "));
		call("CheckScore", "kendo");
		assertEquals("2", event(context, "CheckScoreError "));
		call("ConsumeScore", "kendo");
		assertEquals("2", event(context, "ConsumeScoreError "));
		call("ShowAds", "kendo");
		assertEquals("2", event(context, "ShowAdsError "));

		List<String> calls = new ArrayList<String>();
		// loadSingleWall must call onError and dismiss its progress dialog.
		SingleImageActivity.loadSingleWall(host, "kendo", recorder(calls));
		assertEquals("[error]", await(() -> calls.isEmpty() ? null : calls).toString());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		Intent intent = new Intent(host, ADWallActivity.class).putExtra("appid", "kendo");
		Robolectric.buildActivity(ADWallActivity.class, intent).setup();
		Dialog spinner = ShadowDialog.getLatestDialog();
		// Waits until the wall's spinner is hidden after its request fails.
		await(() -> spinner.isShowing() ? null : spinner);
	}

	private static Dialog offerDialog() throws Exception {
		return await(() -> {
			Dialog latest = ShadowDialog.getLatestDialog();
			// ProgressDialog is an AlertDialog too, so it is excluded to wait for the offer dialog
			// rather than the spinner.
			return latest instanceof AlertDialog && !(latest instanceof ProgressDialog) && latest.isShowing() ? latest : null;
		});
	}

	private ListView scroreWallList() throws Exception {
		call("ScroreWall", "kendo");
		// ScroreWall starts the wall activity; launchNext gives null until it has, and await
		// retries.
		Activity wall = await(() -> Host.launchNext(host));
		ListView list = wall.findViewById(R.id.list);
		// sample.json has two offers; populateItems then makes Robolectric build the rows so that
		// getChildAt works.
		await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2 ? list : null);
		shadowOf(list).populateItems();
		return list;
	}

	private void call(String name, String arg) throws Exception {
		context.getFunctions().get(name).call(context, Host.args(arg));
	}

	private List<String> testActivity(String cpid) throws Exception {
		List<String> calls = new ArrayList<String>();
		ADManager.getInstance(host).TestActivity(host, cpid, "1", recorder(calls));
		await(() -> calls.isEmpty() ? null : calls);
		return calls;
	}

	/**
	 * Records each callback in call order, as the JSON text, "error" or "closed".
	 */
	private static IDispatcherCallback recorder(List<String> calls) {
		return new IDispatcherCallback() {
			public void onFinish(JSONObject object) {
				calls.add(object.toString());
			}

			public void onError() {
				calls.add("error");
			}

			public void onClosed() {
				calls.add("closed");
			}
		};
	}

	private void click(String click) throws Exception {
		await(() -> server.clicks().contains(click) ? click : null);
	}

	private static void assertBrowsed(Activity from, String url) {
		// Reads the next intent that activity started; browsing is expected as ACTION_VIEW on the
		// store url.
		Intent browse = shadowOf(from).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browse.getAction());
		assertEquals(url, browse.getDataString());
	}
}
