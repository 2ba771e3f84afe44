package com.zendeto.hitbird;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

/**
 * Opening screen that plays the bird sound, runs the bird and text animations, then hands over to
 * MainActivity.
 */
public class SplashScreen extends Activity implements Animation.AnimationListener {
	/**
	 * Delay in milliseconds before MainActivity starts: 2000 ms is 2 s.
	 */
	private static int SPLASH_TIME_OUT = 2000;
	private MediaPlayer mpbird;
	private Handler handler = new Handler();

	private ImageView imgBird;
	private ImageView imgText;

	Animation animBounce;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);

		mpbird = MediaPlayer.create(this, R.raw.bird);
		mpbird.setVolume((float) 0.3, (float) 0.3);
		mpbird.setLooping(false);
		mpbird.start();
		imgBird = (ImageView) findViewById(R.id.imgBird);
		imgText = (ImageView) findViewById(R.id.imgText);

		// Hidden at start; its bounce at 500 ms, or a tap on it, makes it visible.
		imgText.setVisibility(View.INVISIBLE);
		// bounce anim
		animBounce = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.bounce);
		animBounce.setAnimationListener(this);
		// bounce anim
		imgText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				imgText.setVisibility(View.VISIBLE);
				imgText.startAnimation(animBounce);
			}
		});
		// The bounce starts 500 ms after creation, well before the 2000 ms hand-off.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				imgText.setVisibility(View.VISIBLE);
				imgText.startAnimation(animBounce);

			}
		}, 500);

		// bird fade
		fadeAnimation(imgBird);
		imgBird.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				fadeAnimation(v);
			}
		});

		handler.postDelayed(new Runnable() {

			/*
			 * Showing splash screen with a timer.
			 */

			@Override
			public void run() {
				// This method will be executed once the timer is over
				// Start your app main activity
				Intent i = new Intent(SplashScreen.this, MainActivity.class);
				// finish removes the splash, so going back from the menu does not return here.
				startActivity(i);

				// close this activity
				finish();
			}
		}, SPLASH_TIME_OUT);
	}

	/**
	 * Always animates imgBird, whatever view is passed. The tap handler passes the bird itself, so
	 * the result is the same.
	 */
	private void fadeAnimation(View view) {

		Animation animation = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.fade);
		imgBird.startAnimation(animation);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closing the splash early cancels its pending bounce and the hand-off to MainActivity.
		handler.removeCallbacksAndMessages(null);
		mpbird.release();
	}

	@Override
	public void onAnimationEnd(Animation arg0) {

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

}
