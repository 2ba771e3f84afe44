/*
 * Runs each of the app's screens under Robolectric: the launch from splash to menu, the menu music
 * and buttons, scoring and lost lives in the game, the saved scores on the report screen, sharing,
 * and the about banner. Before each test the three sound resources are registered with the shadow
 * media player, and every player created is collected in a list that the tests inspect. The clock
 * moves only when a test idles or steps the main looper, so delayed tasks run exactly when a test
 * asks. Scores are read from the same preferences file the game writes.
 */
package com.zendeto.hitbird;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Each job of the app, run the way the app itself starts and joins its screens. */
@RunWith(RobolectricTestRunner.class)
public class HitBirdTest {

	private final Context app = RuntimeEnvironment.getApplication();
	/**
	 * JUnit makes a new instance for each test, so this list starts empty and holds players in
	 * creation order.
	 */
	private final List<MediaPlayer> players = new ArrayList<>();

	/** Tells the host of the three sounds, as a device would have decoded them. */
	@Before
	public void registerSounds() {
		// Without registered media info, the shadow player cannot set a data source;
		// MediaInfo(200, 0) gives each sound a 200 ms duration and no preparation delay.
		for (int id : new int[] { R.raw.bird, R.raw.bgsound, R.raw.nesttt }) {
			// Each sound is keyed by the android.resource URI built from the package name and the
			// raw id.
			ShadowMediaPlayer.addMediaInfo(
					DataSource.toDataSource("android.resource://com.zendeto.hitbird/" + id),
					new ShadowMediaPlayer.MediaInfo(200, 0));
		}
		// Every player the app creates is recorded here, whichever screen creates it.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
	}

	@Test
	public void launcherOpensSplashThenMenu() throws Exception {
		// The screen to start is taken from the manifest's launch intent, so a change of launcher
		// activity would fail the first assertion.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		@SuppressWarnings("unchecked")
		Class<? extends Activity> launcher = (Class<? extends Activity>) Class
				.forName(launch.getComponent().getClassName());
		Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
		assertEquals(SplashScreen.class, splash.getClass());

		// Advancing the clock 2000 ms lets the splash's delayed task start the menu and finish the
		// splash.
		idle(2000);
		assertEquals(View.VISIBLE, splash.findViewById(R.id.imgText).getVisibility());
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		Activity menu = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		System.out.println("Launched " + splash.getLocalClassName() + "; after 2 s it opened "
				+ menu.getLocalClassName() + " (" + menu.getTitle() + ")");
	}

	@Test
	public void menuMusicFollowsTheMenu() {
		ActivityController<MainActivity> menu = Robolectric.buildActivity(MainActivity.class).setup();
		// Index 0 is the background music, because the menu is the first screen built in this
		// test.
		MediaPlayer music = players.get(0);
		assertEquals(R.raw.bgsound, shadowOf(music).getSourceResId());
		assertTrue(music.isPlaying());
		menu.pause().stop();
		assertFalse(music.isPlaying());
		menu.restart().start().resume();
		assertTrue(music.isPlaying());
	}

	@Test
	public void menuButtonsOpenTheirScreens() {
		MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(menu.findViewById(R.id.adViewMain) instanceof AdView);
		assertOpens(menu, R.id.imgPlay, Game.class);
		assertOpens(menu, R.id.imgAbout, About.class);
		assertOpens(menu, R.id.imgHigh, Report.class);
		menu.findViewById(R.id.imgExit).performClick();
		assertTrue(menu.isFinishing());
	}

	/**
	 * Resolving through the package manager accepts both explicit intents and intents that name
	 * only an action.
	 */
	private void assertOpens(Activity menu, int button, Class<?> screen) {
		menu.findViewById(button).performClick();
		Intent started = shadowOf(menu).getNextStartedActivity();
		assertEquals(screen.getName(),
				app.getPackageManager().resolveActivity(started, 0).activityInfo.name);
	}

	@Test
	public void hitScoresAndBirdAlwaysMoves() {
		Game game = Robolectric.buildActivity(Game.class).setup().get();
		assertTrue(game.findViewById(R.id.adViewGame) instanceof AdView);
		// Each runOneTask runs one queued main-looper task, and every such step must move the
		// bird, for 30 steps.
		for (int move = 0; move < 30; move++) {
			int left = game.birdNest;
			shadowOf(Looper.getMainLooper()).runOneTask();
			assertNotEquals(left, game.birdNest);
		}

		// A click on the nest holding the bird scores one point and disables all nests until 3300
		// ms have passed.
		game.images[game.birdNest].performClick();
		assertEquals("Score : 1", text(game, R.id.score));
		for (View nest : game.images) {
			assertFalse(nest.isEnabled());
		}
		idle(3300);
		for (View nest : game.images) {
			assertTrue(nest.isEnabled());
		}
	}

	@Test
	public void missesCostHeartsAndEndTheGame() {
		ActivityController<Game> round = Robolectric.buildActivity(Game.class).setup();
		Game game = round.get();
		game.images[game.birdNest].performClick();
		idle(3300);
		// The five hearts are indices 0 to 4, and each miss hides the highest one still shown.
		// (birdNest + 1) % 6 is always a different nest of the six; for example, nest 5 maps to 0.
		for (int heart = 4; heart >= 1; heart--) {
			game.images[(game.birdNest + 1) % 6].performClick();
			assertEquals(View.INVISIBLE, game.imgLives[heart].getVisibility());
			assertEquals(View.VISIBLE, game.imgLives[heart - 1].getVisibility());
		}
		// The fifth miss ends the round: the score of 1 is saved, and Report is started by its
		// action string.
		game.images[(game.birdNest + 1) % 6].performClick();
		assertEquals(1, prefs().getInt("LastScore", -1));
		assertEquals("com.zendeto.hitbird.Report", shadowOf(game).getNextStartedActivity().getAction());
		assertTrue(game.isFinishing());
		// Once the activity is destroyed, idling must not move the bird, and every player must be
		// released.
		round.pause().stop().destroy();
		int last = game.birdNest;
		idle(3300);
		assertEquals(last, game.birdNest);
		for (MediaPlayer sound : players) {
			assertEquals(ShadowMediaPlayer.State.END, shadowOf(sound).getState());
		}

		// Pressing back in a fresh game saves a score of 0 and opens Report explicitly.
		Game back = Robolectric.buildActivity(Game.class).setup().get();
		back.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(0, prefs().getInt("LastScore", -1));
		assertEquals(Report.class.getName(),
				shadowOf(back).getNextStartedActivity().getComponent().getClassName());
		assertTrue(back.isFinishing());
	}

	@Test
	public void loadPreferencesToastsLastScore() {
		prefs().edit().putInt("LastScore", 9).commit();
		Robolectric.buildActivity(Game.class).setup().get().loadPreferences();
		assertEquals("Last Score : 9", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void reportKeepsTheBestScore() {
		Report empty = Robolectric.buildActivity(Report.class).setup().get();
		assertEquals("Your Score : 0 Points", text(empty, R.id.txtLastScore));
		assertEquals("High Score : 0 Points", text(empty, R.id.txtHighScore));

		// With a best of 12 and a last score of 7, the best stays 12; a later score of 15 raises
		// it to 15 when Report is created.
		prefs().edit().putInt("BS", 12).putInt("LastScore", 7).commit();
		Report lower = Robolectric.buildActivity(Report.class).setup().get();
		assertTrue(lower.findViewById(R.id.adViewReport) instanceof AdView);
		assertEquals("Your Score : 7 Points", text(lower, R.id.txtLastScore));
		assertEquals("High Score : 12 Points", text(lower, R.id.txtHighScore));
		assertEquals(12, prefs().getInt("BS", 0));

		prefs().edit().putInt("LastScore", 15).commit();
		Robolectric.buildActivity(Report.class).setup();
		assertEquals(15, prefs().getInt("BS", 0));
	}

	@Test
	public void reportSharesAndReturnsToMenu() {
		prefs().edit().putInt("BS", 12).commit();
		Report report = Robolectric.buildActivity(Report.class).setup().get();
		report.findViewById(R.id.imgShare).performClick();
		Intent chooser = shadowOf(report).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share HitBird Game", chooser.getStringExtra(Intent.EXTRA_TITLE));
		// The send intent is wrapped in the chooser as its EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("My High Score : 12 Points"));

		report.findViewById(R.id.imgReload).performClick();
		assertReturnsToMenu(report);
		Report back = Robolectric.buildActivity(Report.class).setup().get();
		back.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertReturnsToMenu(back);
	}

	private void assertReturnsToMenu(Activity report) {
		Intent menu = shadowOf(report).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), menu.getComponent().getClassName());
		// FLAG_ACTIVITY_CLEAR_TOP must be set, so the menu returns to the top instead of stacking
		// a new copy.
		assertTrue((menu.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertTrue(report.isFinishing());
	}

	@Test
	public void aboutShowsItsBanner() {
		About about = Robolectric.buildActivity(About.class).setup().get();
		assertTrue(about.findViewById(R.id.adViewAbout) instanceof AdView);
	}

	private SharedPreferences prefs() {
		return app.getSharedPreferences(Game.MYPREFS, Context.MODE_PRIVATE);
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/**
	 * idleFor advances the looper's clock and runs every task that falls due within that span.
	 */
	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}
}
