// Stand-in for Google Mobile Ads' InterstitialAd, an ad service not rebuilt here: only what the app
// calls.
package com.google.android.gms.ads;

import android.content.Context;

/** A full-screen ad. No ad network is reachable, so no ad ever fills and isLoaded stays false. */
public class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
