/*
 * Hosts one Google Play purchase: creation launches the purchase flow for Constants.sku, and
 * activity results go to the shared billing helper, which finishes this activity when the purchase
 * fails or its consume completes.
 */
package com.brivovia.gp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.brivovia.gp.utils.Constants;
import com.brivovia.gp.utils.GooglePlayBilling;

public class PayActivity extends Activity {



	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestPay();
	}

	private void requestPay() {

		GooglePlayBilling.getInstance().pay(this, Constants.sku);

	}
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Until init has built the helper, results are dropped instead of reaching the default
        // handler.
        if(GooglePlayBilling.getInstance().isSetHelper())
        {
        	if (!GooglePlayBilling.getInstance().handleActivityResult(requestCode, resultCode, data)) {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
        
    }
}
