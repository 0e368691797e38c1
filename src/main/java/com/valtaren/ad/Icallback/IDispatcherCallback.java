/*
 * Callback contract for asynchronous results: a JSON result, an error, or closing.
 */
package com.valtaren.ad.Icallback;

import org.json.JSONObject;

public interface IDispatcherCallback {
    void onFinish(JSONObject object);
    void onError();
    void onClosed();
}
