/*
 * Shows the menu screen with looping background music and four image buttons. Play opens Game, the
 * about and high-score buttons open About and Report, and exit finishes this activity. Each button
 * first tries the interstitial loaded in onCreate, which only shows once it has loaded. The music
 * player is paused in onPause and started again in onResume and onRestart, so it is silent while
 * another screen such as Game is in front. onDestroy stops and releases it.
 */
package com.zendeto.hitbird;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends Activity {

	private MediaPlayer mp;
	
	private InterstitialAd interstitial;

	ViewGroup view;
	RelativeLayout.LayoutParams params;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		//ads
		
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		// Create ad request.
		AdRequest adRequest = new AdRequest.Builder().build();

		// Begin loading your interstitial.
		interstitial.loadAd(adRequest);

		final AdView mAdView = (AdView) findViewById(R.id.adViewMain);
		final AdRequest bannerRequest = new AdRequest.Builder().build();
		mAdView.loadAd(bannerRequest);
		Log.w("song", "Create");
		// Created once per activity instance; every lifecycle method below assumes it exists and
		// has not yet been released.
		mp=MediaPlayer.create(this, R.raw.bgsound);
		mp.setVolume((float) 0.3, (float)0.3);
		mp.start();
		mp.setLooping(true);
		
		

		final ImageView imgPlay = (ImageView) findViewById(R.id.imgPlay);
		imgPlay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The target is named by an action string, so the manifest must map this action to
				// Game for the intent to resolve.
				Intent i = new Intent("com.zendeto.hitbird.Game");
				startActivity(i);
				// ads
				displayInterstitial();

			}
		});
	
		final ImageView imgExit = (ImageView) findViewById(R.id.imgExit);
		imgExit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// ads
				displayInterstitial();
					// finish leads to onDestroy, which stops and releases the music player.
					finish();
				
			}
		});
		
		final ImageView imgAbout = (ImageView) findViewById(R.id.imgAbout);
		imgAbout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// ads
				displayInterstitial();
				Intent i = new Intent("com.zendeto.hitbird.About");
				startActivity(i);
				
			}
		});
		
		final ImageView imgHigh = (ImageView) findViewById(R.id.imgHigh);
		imgHigh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {				
				//ads
				 displayInterstitial();
		         Intent i=new Intent("com.zendeto.hitbird.Report");
		         startActivity(i);
				
			}
		});
		
		
		
	
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	// Music
	@Override
	protected void onRestart() {
		super.onRestart();
		// When the activity comes back from being stopped, onStart and onResume follow this, so
		// start is called here and again in onResume.
		mp.start();
		Log.w("song", "Restart");
		
	}

	@Override
	 protected void onResume() {
	  super.onResume();
	  mp.start();
	  Log.w("song", "Resume");
	 }
	 

	@Override
	 protected void onStart() {
	  super.onStart();
	  Log.w("song", "Start");
	 }
	 
	 @Override
	 protected void onPause() {
	  super.onPause();
	  // Pausing keeps the playback position, so onResume continues the track instead of restarting
	  // it.
	  mp.pause();
	  Log.w("song", "Pause");
	 }
	 
	 @Override
	 protected void onStop() {
	  super.onStop();
	 Log.w("song", "Stop");
	 }
	 
	 @Override
	 protected void onDestroy() {
	  super.onDestroy();
	  displayInterstitial();
	   // After release the player can't be used again, so this must remain the last use of mp.
	   mp.stop();
	   mp.release();
	  Log.w("song", "Destroy");
	 }
	
	//ads
	public void displayInterstitial() {
		  // If the interstitial has successfully loaded, then display the ad.
		  if (interstitial.isLoaded()) {
		    interstitial.show();
		  }
		  
		}
}
