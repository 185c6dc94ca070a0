/*
 * Links one banner ad view in an activity's layout to the Google Mobile Ads SDK. The banner is
 * enabled only when the view exists and has an ad unit id. Once enabled, it loads an ad at once
 * and again each time an ad is closed. The pause, resume and destroy calls pass the activity's
 * lifecycle on to the view and do nothing when the banner is disabled.
 */
package com.gartedor.itslogical_free;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class BannerAd extends AdListener {
	private boolean adEnabled = false;
	/**
	 * Static, so a second BannerAd replaces the view that every instance uses.
	 */
	private static AdView adView;

	public BannerAd( Activity activity, int bannerId ) {
		adView = (AdView) activity.findViewById( bannerId );

		Log.d( "ILF:BannerAdClass:()", ":bannerId=" + bannerId + ":unit=" + ( adView != null ? adView.getAdUnitId() : null ) );
		
		if ( adView == null || adView.getAdUnitId() == null ) {
			adEnabled = false;
		} else {
			adEnabled = true;
			MobileAds.initialize( activity, adView.getAdUnitId() );
			adView.setAdListener( this );
			loadAd();
		}
	}

	@Override
	public void onAdClosed() {
		// Asks for a fresh ad once the user has returned from the closed one.
		if ( adEnabled == true ) {
			loadAd();
		}
	}

	void loadAd() {
		if ( adEnabled == true ) {
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd( adRequest );
		}
	}
	
	public void pause() {
		if ( adEnabled == true ) {
			adView.pause();
		}
	}
	
	public void resume() {
		if ( adEnabled == true ) {
			adView.resume();
		}
	}

	public void destroy() {
		if ( adEnabled == true ) {
			adView.destroy();
		}
	}
}
