// Stand-in for the ad service's banner view: an empty view that keeps the ad unit id given in the
// layout (attribute adUnitId) and loads, shows and fetches nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	private String adUnitId;

	public AdView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		for (int i = 0; i < attributeSet.getAttributeCount(); i++) {
			if ("adUnitId".equals(attributeSet.getAttributeName(i))) {
				adUnitId = attributeSet.getAttributeValue(i);
			}
		}
	}

	public String getAdUnitId() {
		return adUnitId;
	}

	/**
	 * Ignored here; the real view reports ad events to it.
	 */
	public void setAdListener(AdListener listener) {
	}

	// Loads an ad: no network here, so nothing is loaded.
	public void loadAd(AdRequest request) {
	}

	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
	}
}
