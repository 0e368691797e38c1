/*
 * Runs one extension by hand under Robolectric: it starts the stub ad server, creates the
 * extension class named by -Dext, calls each function listed in -Dcalls, and prints each return
 * value and what follows it. After each call, settle idles the main looper and prints new status
 * events, launches and describes started activities, and prints newly shown dialogs until things
 * go quiet.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREObject;

import adserver.AdServer;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start, not a test: does the AIR runtime's part for one extension and Android's part under
 * Robolectric, and prints what comes back. Run as the README says:
 * mvn -q test -Dtest=AirHost -Dext=EXTENSION_CLASS -Dcalls="Function|arg|arg;Function|arg"
 */
@RunWith(RobolectricTestRunner.class)
public class AirHost {
	private FREContext context;
	/**
	 * Count of events already printed; it lasts across calls so settle prints each event once.
	 */
	private int eventsShown;
	/**
	 * Last dialog printed, so a dialog still showing on the next pass is not printed again.
	 */
	private Dialog dialogShown;

	@Test
	public void run() throws Exception {
		AdServer server = new AdServer(0, "stubs/adserver/sample.json");
		System.setProperty("adserver.url", server.url());
		try {
			Activity host = Robolectric.buildActivity(Activity.class).setup().get();
			FREExtension extension = (FREExtension) Class.forName(System.getProperty("ext")).newInstance();
			extension.initialize();
			context = extension.createContext("");
			context.setActivity(host);
			for (String call : System.getProperty("calls").split(";")) {
				// For example "Pay|4.99|gems_100" splits into the name Pay and the values 4.99 and
				// gems_100; the bar is escaped because split takes a regex.
				String[] parts = call.trim().split("\\|");
				String[] values = Arrays.copyOfRange(parts, 1, parts.length);
				FREObject result = context.getFunctions().get(parts[0]).call(context, Host.args(values));
				System.out.println(parts[0] + Arrays.toString(values) + " returned " + (result == null ? "null" : result.getAsString()));
				settle(host);
			}
		} finally {
			// The server is stopped even when a call throws.
			server.stop();
		}
	}

	/** Idles until nothing new has come for a second and a half, fifteen seconds at the most. */
	private void settle(Activity host) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		long quietSince = System.currentTimeMillis();
		// Stops after 1.5 s with no change or once the 15 s deadline passes; a nested settle for
		// an opened activity keeps its own limits, and the quiet window starts over after it
		// returns.
		while (System.currentTimeMillis() - quietSince < 1500 && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			boolean changed = false;
			for (String event : context.getStatusEvents().subList(eventsShown, context.getStatusEvents().size())) {
				System.out.println("event: " + event);
				eventsShown++;
				changed = true;
			}
			Intent started = shadowOf(host).getNextStartedActivity();
			if (started != null) {
				// Resolves the intent as Android would; intents outside the app, such as browser
				// views, give null, and only the intent is printed.
				Activity opened = Host.launch(host, started);
				System.out.println("started " + (opened == null ? started : opened.getClass().getName()));
				changed = true;
				if (opened != null) {
					// Settles the new activity first, then prints whether it finished or the texts
					// it shows.
					settle(opened);
					System.out.println(opened.isFinishing() ? "  finished" : "  shows:" + texts(opened.getWindow().getDecorView()));
				}
			}
			Dialog dialog = ShadowDialog.getLatestDialog();
			// ProgressDialog is excluded so spinners are not reported as dialogs.
			if (dialog != dialogShown && dialog instanceof AlertDialog && !(dialog instanceof ProgressDialog) && dialog.isShowing()) {
				dialogShown = dialog;
				System.out.println("dialog shows:" + texts(dialog.getWindow().getDecorView()));
				changed = true;
			}
			if (changed) {
				quietSince = System.currentTimeMillis();
			}
			// Real time passes between rounds so background requests can answer.
			Thread.sleep(50);
		}
	}

	private static String texts(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return "";
		}
		if (view instanceof ListView) {
			// Populated first so a list's rows exist as children to walk.
			shadowOf((ListView) view).populateItems();
		}
		if (view instanceof TextView) {
			return " \"" + ((TextView) view).getText() + "\"";
		}
		if (view instanceof ImageView) {
			return ((ImageView) view).getDrawable() == null ? "" : " [image]";
		}
		StringBuilder texts = new StringBuilder();
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				texts.append(texts(group.getChildAt(i)));
			}
		}
		if (view instanceof ListView) {
			// For example, two rows with texts A and B give ' [list "A" "B" ]'.
			texts.insert(0, " [list").append(" ]");
		}
		return texts.toString();
	}
}
