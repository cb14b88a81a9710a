/*
 * Walks the help screen that the main screen's help button starts. Device pushes the started
 * activity to the front and pops it again when it finishes. The tests cover paging, closing back
 * to the running game, drawing, and the ad shown on the way out. logged searches the Robolectric
 * log by tag for a message part.
 */
package com.welritia.crazyaquarium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.badlogic.gdx.Gdx;
import com.welritia.crazyaquagame.Music_Manager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import host.Device;

@RunWith(RobolectricTestRunner.class)
public class HelpScreenTest {

	/**
	 * JUnit makes a new instance for each test, so this field starts the app afresh for every
	 * test.
	 */
	Device device = Device.start();

	View view(int id) {
		return device.front().findViewById(id);
	}

	void openHelp() {
		device.tap(view(R.id.btn_help));
		assertTrue(device.front() instanceof HelpScreen);
	}

	static boolean logged(String tag, String text) {
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.contains(text));
	}

	@Test
	public void nextAndPrevWalkTheNinePages() {
		openHelp();
		assertEquals(View.VISIBLE, view(R.id.ll_helppage1).getVisibility());
		assertEquals(View.GONE, view(R.id.btn_helpprev).getVisibility());
		// The button sounds are cleared after opening, so the count below holds only paging taps:
		// eight next taps and one prev tap give 9.
		shadowOf(Music_Manager.spool).clearPlayed();
		for (int page = 2; page <= 9; page++)
			device.tap(view(R.id.btn_helpnext));
		assertEquals(View.VISIBLE, view(R.id.ll_helppage9).getVisibility());
		assertEquals(View.GONE, view(R.id.ll_helppage8).getVisibility());
		assertEquals(View.GONE, view(R.id.btn_helpnext).getVisibility());
		device.tap(view(R.id.btn_helpprev));
		assertEquals(View.VISIBLE, view(R.id.ll_helppage8).getVisibility());
		assertEquals(View.VISIBLE, view(R.id.btn_helpnext).getVisibility());
		assertEquals(9, shadowOf(Music_Manager.spool).getResourcePlaybacks(R.raw.button).size());
		assertTrue(logged("EasyTracker", "HelpScreen Next Click"));
		assertTrue(logged("EasyTracker", "HelpScreen Previous Click"));
	}

	@Test
	public void closeReturnsToTheMainScreen() {
		openHelp();
		device.tap(view(R.id.btn_closehelp));
		assertTrue(device.front() instanceof MainActivity);
		// A rising frame id after closing shows the main screen's game view drawing again.
		long frame = Gdx.graphics.getFrameId();
		device.frames(3);
		assertEquals(frame + 3, Gdx.graphics.getFrameId());
		assertTrue(Music_Manager.MenuPlayer.isPlaying());
	}

	@Test
	public void helpFrameDrawsAndHidesTheStillBackground() {
		openHelp();
		assertEquals(View.GONE, view(R.id.helpbg).getVisibility());
		long frame = Gdx.graphics.getFrameId();
		device.frames(3);
		assertEquals(frame + 3, Gdx.graphics.getFrameId());
	}

	@Test
	public void aLoadedAdIsShown() {
		// An ad may not be ready on every close, so open and close repeat, up to 20 times, until
		// the log shows one was shown.
		for (int tries = 0; tries < 20 && !logged("InterstitialAd", "shown"); tries++) {
			openHelp();
			device.tap(view(R.id.btn_closehelp));
		}
		assertTrue(logged("InterstitialAd", "shown"));
		assertTrue(ShadowToast.showedToast("Ad closed"));
	}
}
