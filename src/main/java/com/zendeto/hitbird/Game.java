/*
 * Moves a bird between six nest views on a self-reposting Runnable, and taps on the nests either
 * score a hit or cost a life. The appear Runnable owns birdNest and the random delay. handleTap
 * reads birdNest and tagChosen, which each clickN handler sets just before calling it. Both the
 * final miss and the Back key write the score to the ResultPreferences file before opening Report,
 * which reads it from there. onCreate must fill images before its first appear.run(), and
 * onDestroy removes the pending Runnable before it releases both players.
 */
package com.zendeto.hitbird;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Game extends Activity {
	View v;
	/**
	 * mp is the miss sound and mpbird the hit sound; both are created once in onCreate and
	 * replayed with start().
	 */
	private MediaPlayer mp, mpbird;

	ImageView image1, image2, image3, image4, image5, image6, imageLives1,
	         imageLives2, imageLives3, imageLives4, imageLives5;
	/**
	 * These are indexed 0..5 by birdNest. Each nest view's tag must equal the string its
	 * clickN handler sets, or a hit on it never counts.
	 */
	ImageView images[] = new ImageView[6];
	/**
	 * Index i shows heart i+1, and a miss that drops lives to n hides imgLives[n], so hearts
	 * vanish from the last one down.
	 */
	ImageView imgLives[] = new ImageView[5];
	
	String tagChosen = "";
	
	/**
	 * Index into images of the nest that shows the bird; it starts at 0, so the first run clears
	 * nest 0 and moves the bird elsewhere.
	 */
	int birdNest = 0;
	int score = 0;
	int lives = 5;
	private InterstitialAd interstitial;
	ViewGroup view;
	RelativeLayout.LayoutParams params;
	/**
	 * Report opens the same file name, which is how LastScore written here reaches it.
	 */
	public static final String MYPREFS = "ResultPreferences";
	private Handler handler = new Handler();
	private Runnable appear = new Runnable() {

		@Override
		public void run() {

			images[birdNest].setImageDrawable(getResources().getDrawable(
					R.drawable.nobird));
			// randomNumber never returns the index it is given, so each move puts the bird in a
			// different nest.
			birdNest = randomNumber(birdNest);
			images[birdNest].setImageDrawable(getResources().getDrawable(
					R.drawable.bird));
			// The delay window shrinks as the score rises. At score 3, difficulty is 30 and the
			// delay is 0..2999 ms. From score 32 on, it stays at 0..99 ms.
			int difficulty = Math.max(33 - score, 1);
			// we need some random here so bird won't show every time same
			// period
			int randomTime = (int) (Math.random() * (difficulty) * 100);
			handler.postDelayed(this, randomTime);
			// Re-enables the nests that a hit disabled, so each bird can score at most once.
			setNestsEnabled(true);

		}

	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game);
		mp = MediaPlayer.create(this, R.raw.nesttt);
		mp.setVolume((float) 0.3, (float) 0.3);
		mp.setLooping(false);

		mpbird = MediaPlayer.create(this, R.raw.bird);
		mpbird.setVolume((float) 0.3, (float) 0.3);
		mpbird.setLooping(false);

		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		// Create ad request.
		AdRequest adRequest = new AdRequest.Builder().build();

		// Begin loading your interstitial.
		interstitial.loadAd(adRequest);

		final AdView mAdView = (AdView) findViewById(R.id.adViewGame);
		final AdRequest bannerRequest = new AdRequest.Builder().build();
		mAdView.loadAd(bannerRequest);
		v = findViewById(R.layout.activity_game); // view
		image1 = (ImageView) findViewById(R.id.nest1);
		image2 = (ImageView) findViewById(R.id.nest2);
		image3 = (ImageView) findViewById(R.id.nest3);
		image4 = (ImageView) findViewById(R.id.nest4);
		image5 = (ImageView) findViewById(R.id.nest5);
		image6 = (ImageView) findViewById(R.id.nest6);

		images[0] = image1;
		images[1] = image2;
		images[2] = image3;
		images[3] = image4;
		images[4] = image5;
		images[5] = image6;

		imageLives1 = (ImageView) findViewById(R.id.imgHeart1);
		imageLives2 = (ImageView) findViewById(R.id.imgHeart2);
		imageLives3 = (ImageView) findViewById(R.id.imgHeart3);
		imageLives4 = (ImageView) findViewById(R.id.imgHeart4);
		imageLives5 = (ImageView) findViewById(R.id.imgHeart5);

		imgLives[0] = imageLives1;
		imgLives[1] = imageLives2;
		imgLives[2] = imageLives3;
		imgLives[3] = imageLives4;
		imgLives[4] = imageLives5;

		// Draws the first bird and posts the next move; this has to come after images is filled,
		// because run indexes it.
		appear.run();
	}

	public void click1(View v) {
		tagChosen = "1";
		handleTap(v);
	}

	public void click2(View v) {
		tagChosen = "2";
		handleTap(v);
	}

	public void click3(View v) {
		tagChosen = "3";
		handleTap(v);
	}

	public void click4(View v) {
		tagChosen = "4";
		handleTap(v);
	}

	public void click5(View v) {
		tagChosen = "5";
		handleTap(v);
	}

	public void click6(View v) {
		tagChosen = "6";
		handleTap(v);
	}

	public void handleTap(View v) {

		// A hit needs the bird's nest to carry the tag of the tapped handler, e.g. the bird in
		// images[2] with tag "3" and a tap routed through click3.
		if (images[birdNest].getTag().toString().equals(tagChosen)) {
			images[birdNest].setImageDrawable(getResources().getDrawable(
					R.drawable.sbird));
			// The nests stay disabled until the next appear run, so a second tap on the same bird
			// isn't counted.
			setNestsEnabled(false);
			TextView text;
			text = (TextView) findViewById(R.id.score);
			score++;
			text.setText("Score : " + String.valueOf(score));
			mpbird.start();
		} else if (lives > 1) {
			TextView text;
			text = (TextView) findViewById(R.id.txtLives);
			// Starting from 5, four misses take lives to 4, 3, 2 and 1 and hide hearts 5 to 2. The
			// fifth miss reaches the final branch at lives 1 with the first heart still shown.
			lives--;
			text.setText("Lives  : ");
			imgLives[lives].setVisibility(View.INVISIBLE);
			mp.start();

		} else {// game finished

			Intent i;
			i = new Intent("com.zendeto.hitbird.Report");
			// Saved before Report starts because its onCreate reads LastScore; commit writes
			// synchronously.
			savePreferences(score);
			displayInterstitial();
			startActivity(i);
			finish();

		}
		// Cleared so that a later handleTap can only match once a clickN has set it again.
		tagChosen = "";
	}

	private int randomNumber(int n) {

		// Draws 0..5 and recurses on a repeat: with n = 2, a draw of 2 draws again until another
		// index comes up.
		int r = (int) (Math.random() * 6);
		if (n == r) {
			r = randomNumber(n);

		}
		return r;

	}

	private void setNestsEnabled(boolean enabled) {
		for (int i = 0; i < 6; i++) {
			images[i].setEnabled(enabled);

		}

	}

	// Music
	@Override
	protected void onStop() {
		super.onStop();
		// Paused rather than stopped, so the next miss can start it again.
		mp.pause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Without this, the appear loop would keep touching views and reposting itself after the
		// activity is gone.
		handler.removeCallbacks(appear);
		mp.stop();
		mp.release();
		mpbird.release();
	}

	// SP

	protected void savePreferences(int lastScore) {
		int mode = Activity.MODE_PRIVATE;
		SharedPreferences mySharedPreferences = getSharedPreferences(MYPREFS,
				mode);
		SharedPreferences.Editor editor = mySharedPreferences.edit();

		editor.putInt("LastScore", lastScore);
		editor.commit();

	}

	public void loadPreferences() {

		int mode = Activity.MODE_PRIVATE;
		SharedPreferences mySharedPreferences = getSharedPreferences(MYPREFS,
				mode);
		// Retrieve the saved values.

		int lastScore = mySharedPreferences.getInt("LastScore", 0);

		Toast.makeText(getApplicationContext(),
				"Last Score : " + lastScore, Toast.LENGTH_SHORT).show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		super.onKeyDown(keyCode, event);
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back saves the score and opens Report just as the final miss does, but without
			// trying the interstitial.
			savePreferences(score);
			Intent i = new Intent(this, Report.class);
			startActivity(i);
			finish();
			break;
		}
		// false is returned for every key, after super.onKeyDown has run.
		return false;
	}

	// ads
	public void displayInterstitial() {
		// If the interstitial has successfully loaded, then display the ad.
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}

}
