package com.gartedor.itslogical_free;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.a_2;
import com.google.android.gms.ads.d_2;

/**
 * Banner loading is only enabled when the view exists and has an ad unit id. Otherwise every
 * method here does nothing.
 */
public class BannerAd extends a_2 {
	private boolean adEnabled = false;
	/**
	 * Static, so the most recently constructed BannerAd's view is the one every instance uses.
	 */
	private static AdView adView;

	public BannerAd( Activity activity, int bannerId ) {
		adView = (AdView) activity.findViewById( bannerId );

		Log.d( "ILF:BannerAdClass:()", ":bannerId=" + bannerId + ":unit=" + ( adView != null ? adView.getAdUnitId() : null ) );
		
		if ( adView == null || adView.getAdUnitId() == null ) {
			adEnabled = false;
		} else {
			adEnabled = true;
			com.google.android.gms.ads.k.a( activity, adView.getAdUnitId() );
			adView.setAdListener( this );
			loadAd();
		}
	}

	@Override
	public void c() {
		if ( adEnabled == true ) {
			loadAd();
		}
	}

	void loadAd() {
		if ( adEnabled == true ) {
			d_2 adRequest = new com.google.android.gms.ads.f().a();
			adView.a( adRequest );
		}
	}
	
	public void pause() {
		if ( adEnabled == true ) {
			adView.a();
		}
	}
	
	public void resume() {
		if ( adEnabled == true ) {
			adView.b();
		}
	}

	public void destroy() {
		if ( adEnabled == true ) {
			adView.c();
		}
	}
}
