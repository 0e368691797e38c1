/*
 * Each getter passes its own fixed resource type to one shared lookup, so callers need only a
 * resource name.
 */
package com.valtaren.ad.ui.helper;

import android.content.Context;

/**
 * Resource ids looked up by name in the host app's package.
 */
public class ResourceHelper {

	public static int getLayout(Context ctx, String name) {
		return getResourceId(ctx, name, "layout");
	}

	public static int getId(Context ctx, String name) {
		return getResourceId(ctx, name, "id");
	}

	public static int getString(Context ctx, String name) {
		return getResourceId(ctx, name, "string");
	}

	public static int getDrawable(Context ctx, String name) {
		return getResourceId(ctx, name, "drawable");
	}

	private static int getResourceId(Context ctx, String name, String type) {
		// Searches the package of the given context; getIdentifier returns 0 when no resource has
		// that name and type, so callers get 0 rather than an exception.
		return ctx.getResources().getIdentifier(name, type, ctx.getPackageName());
	}
}
