// Stand-in for the ad service's initialisation: there is no service to start.
package com.google.android.gms.ads;

import android.content.Context;

public final class k {
	public static void a(Context context, String applicationId) {
	}
}
