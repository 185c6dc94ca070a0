// Stand-in for the ad service's ad listener: the real ad service is not part of this build.
package com.google.android.gms.ads;

public class AdListener {
	// Called by the ad service when an ad closes; this stand-in never calls it.
	public void onAdClosed() {
	}
}
