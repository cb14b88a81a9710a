/*
 * Drives MainActivity through Device taps, key presses and dialog answers, and checks the static
 * screen state (CurrentLayout, GameFrame.CurrentFrame, MidLayoutflag) along with music and timer.
 * The field starts a fresh app for each test. playModeOne opens the menu, picks mode 1 and runs
 * frames until play has begun.
 */
package com.welritia.crazyaquarium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.badlogic.gdx.Gdx;
import com.welritia.crazyaquagame.FishObjectManager;
import com.welritia.crazyaquagame.GameConstants;
import com.welritia.crazyaquagame.GameFrame;
import com.welritia.crazyaquagame.Music_Manager;
import com.welritia.crazyaquagame.Time_Manager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import host.Device;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	Device device = Device.start();

	View view(int id) {
		return device.front().findViewById(id);
	}

	void playModeOne() {
		// A tap on the game view at this point opens the mode menu.
		device.tap(160, 200);
		device.tap(view(R.id.btn_mode1));
		device.frames(41);
		assertEquals(GameConstants.GamePlayLayout, MainActivity.CurrentLayout);
	}

	@Test
	public void mainScreenDrawsTheAquariumWithMenuMusic() {
		long frame = Gdx.graphics.getFrameId();
		device.frames(5);
		assertEquals(frame + 5, Gdx.graphics.getFrameId());
		assertEquals(GameConstants.mainBg, MainActivity.CurrentLayout);
		assertEquals(GameConstants.background, GameFrame.CurrentFrame);
		assertTrue(Music_Manager.MenuPlayer.isPlaying());
	}

	@Test
	public void tapOpensTheModeMenuAndCloseOrBackShutsIt() {
		device.tap(160, 200);
		assertEquals(GameConstants.ModeMenulayout, MainActivity.CurrentLayout);
		assertEquals(View.VISIBLE, view(R.id.ll_modemenu).getVisibility());
		device.tap(view(R.id.btn_closemenu));
		assertEquals(GameConstants.mainBg, MainActivity.CurrentLayout);
		assertEquals(View.GONE, view(R.id.ll_modemenu).getVisibility());

		device.tap(160, 200);
		// Back on the mode menu must leave the same state as the close button: main layout and the
		// background frame.
		device.back();
		assertEquals(GameConstants.mainBg, MainActivity.CurrentLayout);
		assertEquals(GameConstants.background, GameFrame.CurrentFrame);
		assertEquals(View.GONE, view(R.id.ll_modemenu).getVisibility());
	}

	@Test
	public void modesTwoToFourStartOnlyWhenBought() {
		device.tap(160, 200);
		// Before any purchase, each locked mode shows the toast and leaves the game on the mode
		// menu frame.
		for (int mode : new int[] { R.id.btn_mode2, R.id.btn_mode3, R.id.btn_mode4 }) {
			ShadowToast.reset();
			device.tap(view(mode));
			assertEquals("This mode is locked", ShadowToast.getTextOfLatestToast());
			assertEquals(GameConstants.ModeMenuframe, GameFrame.CurrentFrame);
		}
		Preference_Manager.setFull3();
		device.tap(view(R.id.btn_mode4));
		// After the tap's one frame, the game has moved from loadtexture into the entry animation.
		assertEquals(GameConstants.animation, GameFrame.CurrentFrame);
		assertEquals(4, GameConstants.CurrentplayMode);
		assertEquals(4, Preference_Manager.getGameMode());
	}

	@Test
	public void pauseHoldsTheTimerAndResumeGoesOn() throws InterruptedException {
		playModeOne();
		Time_Manager timer = FishObjectManager.timer;
		double start = timer.start_time;
		// Pausing sets the timer's pause time and stops the game music. After a second away,
		// resume clears the pause time and moves start_time forward by at least 1000.
		device.pause();
		assertTrue(timer.pauseTime != 0);
		assertFalse(Music_Manager.GamePlayer.isPlaying());
		Thread.sleep(1000);
		device.resume();
		assertEquals(0, timer.pauseTime, 0);
		assertTrue(timer.start_time - start >= 1000);
		assertTrue(Music_Manager.GamePlayer.isPlaying());
	}

	@Test
	public void backInPlayAsksAndNoGoesOnYesReturnsToTheMainScreen() {
		playModeOne();
		// Back during play opens the quit dialog with the flag set and the timer paused. No
		// resumes the timer, and yes runs the return animation back to the main screen.
		device.back();
		assertTrue(MainActivity.MidLayoutflag);
		assertTrue(FishObjectManager.timer.pauseTime != 0);
		device.answer(false);
		assertFalse(MainActivity.MidLayoutflag);
		assertEquals(0, FishObjectManager.timer.pauseTime, 0);

		device.back();
		device.answer(true);
		assertEquals(GameConstants.animationBack, GameFrame.CurrentFrame);
		device.frames(30);
		assertEquals(GameConstants.background, GameFrame.CurrentFrame);
		assertEquals(GameConstants.mainBg, MainActivity.CurrentLayout);
	}

	@Test
	public void backOnTheMainScreenAsksAndYesLeaves() {
		device.back();
		device.answer(true);
		// Finishing the only activity leaves Device with nothing in front.
		assertNull(device.front());
	}

	@Test
	public void muteIsRememberedForTheNextStart() {
		device.tap(view(R.id.btn_mute));
		assertTrue(Preference_Manager.getMute());
		assertFalse(Music_Manager.MenuPlayer.isPlaying());

		// A second start in the same process reads the saved mute setting, so the menu music stays
		// silent until mute is toggled off again.
		device = Device.start();
		assertTrue(Music_Manager.Mute);
		assertTrue(view(R.id.btn_mute).isActivated());
		assertFalse(Music_Manager.MenuPlayer.isPlaying());
		device.tap(view(R.id.btn_mute));
		assertFalse(Preference_Manager.getMute());
		assertFalse(view(R.id.btn_mute).isActivated());
		assertTrue(Music_Manager.MenuPlayer.isPlaying());
	}
}
