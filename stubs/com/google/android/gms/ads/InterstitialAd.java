// Stand-in for the ad service's interstitial ad: it loads and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
	public InterstitialAd(Context context) {
	}

	/**
	 * Ignored here; the real ad keeps this id.
	 */
	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
	}

	// Loads an ad: no network here, so nothing is loaded.
	public void loadAd(AdRequest request) {
	}
}
