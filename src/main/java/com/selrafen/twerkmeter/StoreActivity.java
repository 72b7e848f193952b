/*
 * Screen that grants the ad-free flag once billing reports the remove_ads product owned. onCreate
 * and every button press both run completePurchase. When the product is owned, completePurchase
 * writes "com.selrafen.twerkmeter.paid" through PreferenceStore, shows a toast and finishes. When
 * it is not, a press shows the not-completed text and the screen stays open.
 */
package com.selrafen.twerkmeter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.vending.billing.Billing;
import com.selrafen.twerkmeter.ui.PreferenceStore;

/**
 * Offers to remove the ads. Once billing says the product is owned, it sets the paid flag and
 * closes.
 */
public class StoreActivity extends Activity implements View.OnClickListener {
	static final String REMOVE_ADS = "remove_ads";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_store);
		findViewById(R.id.removeadsbutton).setOnClickListener(this);
		// Runs at creation, so an already owned product closes the screen without a press.
		completePurchase();
	}

	@Override
	public void onClick(View view) {
		if (!completePurchase()) {
			((TextView) findViewById(R.id.storetext)).setText(R.string.store_not_completed);
		}
	}

	private boolean completePurchase() {
		if (!Billing.isOwned(REMOVE_ADS)) {
			return false;
		}
		PreferenceStore.PreferencesEditor editor = new PreferenceStore(getApplicationContext()).edit();
		editor.putBoolean("com.selrafen.twerkmeter.paid", true);
		// commit writes synchronously, so the flag is stored before finish; the next MainActivity
		// launch then shows an empty banner and no interstitial, as JobsTest checks.
		editor.commit();
		Toast.makeText(this, R.string.store_ads_removed, Toast.LENGTH_LONG).show();
		finish();
		return true;
	}
}
