// Stand-in for the ad service's ad request: it carries nothing, since no ad is ever fetched.
package com.google.android.gms.ads;

public final class AdRequest {
	AdRequest() {
	}

	// Stand-in for the ad service's request builder.
	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
