/*
 * Checks the application class Preference_Manager: its launch counter, its interstitial ad loading
 * and reloading after each show, and the progress it keeps for each of modes 1 to 4. Robolectric
 * builds the application before each test, so the counter and ad state start from that launch.
 */
package com.welritia.crazyaquarium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PreferenceManagerTest {

	static int launches() {
		// Reads the counter straight from the preferences file, apart from Preference_Manager's
		// own getters.
		return RuntimeEnvironment.getApplication().getSharedPreferences("CrazyAquaPreferences", Context.MODE_PRIVATE)
				.getInt("Counter", 0);
	}

	@Test
	public void appStartCountsTheLaunchAndLoadsTheAd() {
		Preference_Manager app = (Preference_Manager) RuntimeEnvironment.getApplication();
		assertEquals(2, launches());
		assertTrue(ShadowLog.getLogsForTag("MultiDex").get(0).msg.startsWith("Installing application"));
		// Idling the main looper runs the posted load callback, which marks the ad loaded and
		// shows its toast.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(Preference_Manager.interstitial.isLoaded());
		assertEquals("Ad loaded", ShadowToast.getTextOfLatestToast());
		assertTrue(ShadowLog.getLogsForTag("InterstitialAd").get(0).msg.endsWith(app.getString(R.string.full_ad_id)));

		// Showing uses up the ad, and the close callback run by the next idle loads a fresh one.
		Preference_Manager.interstitial.show();
		assertFalse(Preference_Manager.interstitial.isLoaded());
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowToast.showedToast("Ad closed"));
		assertTrue(Preference_Manager.interstitial.isLoaded());

		// Each call to onCreate adds one launch.
		app.onCreate();
		assertEquals(3, launches());
	}

	@Test
	public void progressIsKeptPerMode() {
		// Untouched modes read level 1, score 0, object count 4 and total level 1.
		for (int mode = 1; mode <= 4; mode++) {
			assertEquals(1, Preference_Manager.getLevel(mode));
			assertEquals(0, Preference_Manager.getScore(mode));
			assertEquals(4, Preference_Manager.getObject(mode));
			assertEquals(1, Preference_Manager.getTotalLevel(mode));
		}
		Preference_Manager.putScore(2, 500, 3, 6);
		Preference_Manager.putlevel(3, 5);
		// Writes for mode 5 change none of modes 1 to 4, and every read for mode 5 gives 0.
		Preference_Manager.putScore(5, 900, 9, 9);
		Preference_Manager.putlevel(5, 9);
		for (int mode = 1; mode <= 4; mode++) {
			assertEquals(mode == 2 ? 3 : 1, Preference_Manager.getLevel(mode));
			assertEquals(mode == 2 ? 500 : 0, Preference_Manager.getScore(mode));
			assertEquals(mode == 2 ? 6 : 4, Preference_Manager.getObject(mode));
			assertEquals(mode == 3 ? 5 : 1, Preference_Manager.getTotalLevel(mode));
		}
		assertEquals(0, Preference_Manager.getLevel(5));
		assertEquals(0, Preference_Manager.getScore(5));
		assertEquals(0, Preference_Manager.getObject(5));
		assertEquals(0, Preference_Manager.getTotalLevel(5));

		// The saved game mode starts at 1 and holds whatever setGameMode stores.
		assertEquals(1, Preference_Manager.getGameMode());
		Preference_Manager.setGameMode(4);
		assertEquals(4, Preference_Manager.getGameMode());
	}
}
