// Stand-in for the ad service's interstitial ad: it loads and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

public final class j {
	public j(Context context) {
	}

	// Sets the ad unit id.
	public void a(String adUnitId) {
	}

	// Sets the ad listener.
	public void a(a_2 listener) {
	}

	// Loads an ad: no network here, so nothing is loaded.
	public void a(d_2 request) {
	}
}
