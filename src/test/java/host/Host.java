package host;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

import java.util.concurrent.Callable;

import org.robolectric.Robolectric;

/**
 * Android's and the AIR runtime's part under Robolectric: arguments, the main looper, and the
 * activities that the code starts.
 */
public class Host {

	/** Strings as FREObjects; "true" and "false" as booleans. */
	public static FREObject[] args(String... values) throws FREWrongThreadException {
		FREObject[] args = new FREObject[values.length];
		for (int i = 0; i < values.length; i++) {
			// Only exactly "true" or "false" become booleans; "yes" or "TRUE" stays a string.
			args[i] = "true".equals(values[i]) || "false".equals(values[i])
					? FREObject.newObject(Boolean.parseBoolean(values[i])) : FREObject.newObject(values[i]);
		}
		return args;
	}

	/** Idles the main looper until the condition gives a value, for at most ten seconds. */
	public static <T> T await(Callable<T> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			T value = condition.call();
			if (value != null) {
				return value;
			}
			// The condition is checked after each idle; with no value after ten seconds the test
			// fails with "timed out".
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}

	/** The level of the first status event of that code ("code " with its space). */
	public static String event(FREContext context, String code) throws Exception {
		return await(() -> {
			for (String event : context.getStatusEvents()) {
				// Returns the first match only; later events with the same code are ignored.
				if (event.startsWith(code)) {
					return event.substring(code.length());
				}
			}
			return null;
		});
	}

	/** Launches the activity that the next intent started from this one resolves to, as Android would. */
	public static Activity launchNext(Activity from) throws ClassNotFoundException {
		Intent intent = shadowOf(from).getNextStartedActivity();
		return intent == null ? null : launch(from, intent);
	}

	/** Launches the activity that the intent resolves to; null where none does. */
	public static Activity launch(Context from, Intent intent) throws ClassNotFoundException {
		ResolveInfo info = from.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
		// Only activities of this app are launched; others, such as the browser, give null.
		if (info == null || !from.getPackageName().equals(info.activityInfo.packageName)) {
			return null;
		}
		// setup() takes the activity through create, start and resume with the given intent.
		return Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), intent).setup().get();
	}
}
