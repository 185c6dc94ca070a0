package com.gartedor.itslogical_free;

import android.content.Context;

import com.google.android.gms.ads.a_2;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.f;
import com.google.android.gms.ads.j;

/**
 * Keeps one static interstitial and requests a new ad whenever callback c fires. Each new instance
 * replaces the shared one.
 */
public class AdManager extends a_2 {
	
	private static j interstitial;

	public AdManager(Context context){
		//Create interstitial
		interstitial = new j(context);
		interstitial.a("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		//Ad listener
		interstitial.a(this);
		//Load request
		loadAd();
	    }
	
	// listener callback: request the next ad
	@Override
	public void c(){
		loadAd();
	}
	
	//Load Ad method
	void loadAd(){
		d_2 request = new f()
				.a();
		//Load Ad
		interstitial.a(request);
	}
}
