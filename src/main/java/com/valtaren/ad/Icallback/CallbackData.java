/*
 * Holds one shared static slot for a wall callback, null until assigned.
 */
package com.valtaren.ad.Icallback;

public class CallbackData {
    public static IDispatcherCallback wallCallback = null;
}
