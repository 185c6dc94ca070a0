package com.gartedor.itslogical_free;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Keeps one static interstitial and requests a new ad whenever an ad closes. Each new instance
 * replaces the shared one.
 */
public class AdManager extends AdListener {
	
	private static InterstitialAd interstitial;

	public AdManager(Context context){
		//Create interstitial
		interstitial = new InterstitialAd(context);
		interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		//Ad listener
		interstitial.setAdListener(this);
		//Load request
		loadAd();
	    }
	
	// listener callback: request the next ad
	@Override
	public void onAdClosed(){
		loadAd();
	}
	
	//Load Ad method
	void loadAd(){
		AdRequest request = new AdRequest.Builder()
				.build();
		//Load Ad
		interstitial.loadAd(request);
	}
}
