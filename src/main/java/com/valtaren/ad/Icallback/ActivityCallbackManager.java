/*
 * Keeps a process-wide registry that maps generated long ids to IDispatcherCallback objects, so a
 * callback can be found again later from an id alone, for example one carried in an Intent extra.
 */
package com.valtaren.ad.Icallback;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class ActivityCallbackManager {
    private static AtomicLong callbackId = new AtomicLong(0);
    private static Map<Long, IDispatcherCallback> callbackMap = Collections
            .synchronizedMap(new HashMap<Long, IDispatcherCallback>());

    public static long addCallback(IDispatcherCallback callback) {
        long key = 0;
        if(callback == null){
            return key;
        }
        else{
            // Ids start at 1 and only grow, so 0 never names a stored callback and is the value
            // returned for a null callback.
            key = callbackId.incrementAndGet();
            callbackMap.put(key, callback);
            return key;
        }
    }

    public static IDispatcherCallback removeCallback(long callbackId) {
        return callbackMap.remove(callbackId);
    }

    public static boolean isCallbackExist(long callbackId) {
        return callbackMap.containsKey(callbackId);
    }
}
