package com.zendeto.hitbird;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Screen that shows the about layout with a banner ad and an interstitial ad.
 */
public class About extends Activity {

	private InterstitialAd interstitial;

	ViewGroup view;
	RelativeLayout.LayoutParams params;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		////////////////////////////////ads///////////////////////
		// Create the interstitial.
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		// Create ad request.
		AdRequest adRequest = new AdRequest.Builder().build();

		// Begin loading your interstitial.
		interstitial.loadAd(adRequest);

		// Shows the interstitial only if it has already loaded.
		displayInterstitial();

		final AdView mAdView = (AdView) findViewById(R.id.adViewAbout);
		final AdRequest bannerRequest = new AdRequest.Builder().build();
		mAdView.loadAd(bannerRequest);
	}

	public void displayInterstitial() {
		// If the interstitial has successfully loaded, then display the ad.
		if (interstitial.isLoaded()) {
			// This is called straight after loadAd in onCreate, so the interstitial shows only if
			// loading has already finished by then.
			interstitial.show();
		}
	}
}
