// Stand-in for the ad service's ad request: it carries nothing, since no ad is ever fetched.
package com.google.android.gms.ads;

public final class d_2 {
	d_2() {
	}
}
