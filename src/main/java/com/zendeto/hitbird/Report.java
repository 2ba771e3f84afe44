/*
 * Shows the last and best scores, either after a game or from the menu, and offers share and
 * back-to-menu buttons. onCreate reads LastScore, which Game writes, and the best score under key
 * BS from the same ResultPreferences file, stores the larger of the two as BS, then shows both in
 * a font loaded from assets. The share button sends a text/plain intent through a chooser. The
 * reload button and the Back key both return to MainActivity with FLAG_ACTIVITY_CLEAR_TOP and
 * finish this screen.
 */
package com.zendeto.hitbird;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Report extends Activity {
	private static int lastScore;
	private static int highScore = 0;
	private int hScore;
	/**
	 * Must match Game.MYPREFS, or LastScore is never found here and reads as 0.
	 */
	public static final String MYPREFS = "ResultPreferences";
	private InterstitialAd interstitial;

	ViewGroup view;
	RelativeLayout.LayoutParams params;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.report);

		final ImageView imgShare = (ImageView) findViewById(R.id.imgShare);
		final ImageView imgReload = (ImageView) findViewById(R.id.imgReload);
		String fontPath = "fonts/angrybirds-regular.ttf";
		Typeface tf = Typeface.createFromAsset(getAssets(), fontPath);
		TextView txtLast = (TextView) findViewById(R.id.txtLastScore);
		TextView txtHigh = (TextView) findViewById(R.id.txtHighScore);
		txtLast.setTypeface(tf);
		txtHigh.setTypeface(tf);

		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		// Create ad request.
		AdRequest adRequest = new AdRequest.Builder().build();

		// Begin loading your interstitial.
		interstitial.loadAd(adRequest);

		final AdView mAdView = (AdView) findViewById(R.id.adViewReport);
		final AdRequest bannerRequest = new AdRequest.Builder().build();
		mAdView.loadAd(bannerRequest);

		// Hi Sco and last sco
		int mode = Activity.MODE_PRIVATE;
		SharedPreferences mySharedPreferences = getSharedPreferences(MYPREFS,
				mode);
		highScore = mySharedPreferences.getInt("BS", 0);
		lastScore = mySharedPreferences.getInt("LastScore", 0);
		// BS 12 with LastScore 15 stores 15; LastScore 8 leaves 12. LastScore is never cleared, so
		// opening this screen from the menu shows the previous game again and leaves BS unchanged.
		highScore = Math.max(highScore, lastScore);
		saveBs(highScore);
		// Read back after saveBs, whose commit writes synchronously, so this returns the value
		// just stored.
		hScore = mySharedPreferences.getInt("BS", 0);

		txtLast.setText("Your Score : " + lastScore + " Points");

		txtHigh.setText("High Score : " + hScore + " Points");

		imgShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// ads
				displayInterstitial();
				// hScore is the stored best rather than the last score, so the shared text always
				// names the high score.
				share("Hit Bird ", " On Hit Bird Game My High Score : " + hScore
						+ " Points" + "\n" + "Download Hit Bird" + "\n"
						+ "https://play.google.com/store/apps/details?id=com.example.hitbird");

			}
		});
		imgReload.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// ads
				displayInterstitial();
				Intent i = new Intent(Report.this, MainActivity.class);
				// CLEAR_TOP removes any activities above an existing MainActivity in the task, so
				// the menu is not stacked again on top of old screens.
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
				finish();

			}
		});

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent i;
			i = new Intent(this, MainActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			finish();
		}
		return false;
	}

	public void saveBs(int bs) {
		int mode = Activity.MODE_PRIVATE;
		SharedPreferences mySharedPreferences = getSharedPreferences(MYPREFS,
				mode);
		SharedPreferences.Editor editor = mySharedPreferences.edit();
		editor.putInt("BS", bs);
		editor.commit();

	}

	public void share(String subject, String text) {
		final Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		startActivity(Intent.createChooser(intent, "Share HitBird Game"));
	}

	// ads
	public void displayInterstitial() {
		// If the interstitial has successfully loaded, then display the ad.
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}

}
