/*
 * Hosts the libGDX game view inside Android overlay panels and switches those panels when the game
 * posts messages to the static gameHandler. Each screen change goes through showLayout, which
 * records the screen in the static CurrentLayout; the lifecycle callbacks read it to choose the
 * menu or the game music. Control goes back to the game by writing GameFrame.CurrentFrame.
 * MidLayoutflag is true while the level-up or game-over panel, or the quit dialog during play, is
 * up, and it is cleared when play goes on or the player leaves. Button clicks, the dialog buttons
 * and handler messages all share these static fields.
 */
package com.welritia.crazyaquarium;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welritia.crazyaquagame.FishObjectManager;
import com.welritia.crazyaquagame.GameConstants;
import com.welritia.crazyaquagame.GameFrame;
import com.welritia.crazyaquagame.IGame;
import com.welritia.crazyaquagame.Music_Manager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

/* Starts the game: hosts GameFrame and shows the screens it asks for through gameHandler */

public class MainActivity extends AndroidApplication implements IGame, View.OnClickListener {

	/**
	 * Static so that game code and tests can post to it without holding the activity. initHandler
	 * sets it in onCreate, so it is null until the first activity is created, and getHandler
	 * returns the same object.
	 */
	public static Handler gameHandler;
	/**
	 * Static, so it keeps its value across activity instances in one process, which is why initVar
	 * resets it. onResume reads it to pick the music, and confirm reads it to tell play apart from
	 * the main screen.
	 */
	public static int CurrentLayout = GameConstants.mainBg;
	/**
	 * Set while the mid panel or the in-play quit dialog is up. It is cleared by the mid button,
	 * by either dialog answer during play, and by initVar.
	 */
	public static boolean MidLayoutflag = false;
	/**
	 * Static and set only in onCreate, so Google_Analytics needs an activity to have been created
	 * first.
	 */
	static EasyTracker tracker;
	View simpleBg, mainButtons, modeMenu, gameText, midPanel;
	TextView time, score, midText;
	Button midButton;
	/**
	 * Remembers which mid panel was last shown, so the mid button can load the next level after a
	 * level up or return to the mode menu after game over.
	 */
	boolean levelUp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before findViewById can find game_container and the overlay
		// views.
		setContentView(R.layout.main);
		tracker = EasyTracker.getInstance(this);

		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		((FrameLayout) findViewById(R.id.game_container)).addView(initializeForView(new GameFrame(), cfg));
		// Keeps the back key for the game's input instead of letting the activity finish on it.
		Gdx.input.setCatchBackKey(true);

		new Music_Manager(this);
		// Mute is read from the saved preference only after the Music_Manager instance exists, and
		// before the mute button is drawn in that state.
		Music_Manager.Mute = Preference_Manager.getMute();
		// The views are looked up before the handler is built, so no handled message can reach a
		// view field that is still null.
		initVar();
		// The button's activated state mirrors Mute, and onClick keeps the two in step each time
		// it toggles.
		findViewById(R.id.btn_mute).setActivated(Music_Manager.Mute);
		initHandler();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The analytics start here is paired with the stop in onStop.
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Both players stop on every pause. onResume restarts at most one of them, depending on
		// the screen.
		Music_Manager.stopMediaPlayer();
		Music_Manager.game_stop();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// In play the game music resumes. On the mid panel neither player restarts, so a level-up
		// or game-over sound is not replayed. Any other screen, such as the mode menu, gets the
		// menu music back.
		if (CurrentLayout == GameConstants.GamePlayLayout)
			Music_Manager.game_Start();
		else if (CurrentLayout != GameConstants.MidLayoutFrame)
			Music_Manager.startMediaPlayer();
	}

	@Override
	protected void onDestroy() {
		// The players are released before the activity is torn down, including when the quit
		// dialog's yes calls finish.
		Music_Manager.release();
		super.onDestroy();
	}

	private void initVar() {
		// Resets the statics that a previous activity in the same process may have left on another
		// screen.
		CurrentLayout = GameConstants.mainBg;
		MidLayoutflag = false;
		simpleBg = findViewById(R.id.simple_bg);
		mainButtons = findViewById(R.id.ll_main);
		modeMenu = findViewById(R.id.ll_modemenu);
		gameText = findViewById(R.id.ll_gametext);
		midPanel = findViewById(R.id.ll_mid);
		time = findViewById(R.id.tv_time);
		score = findViewById(R.id.tv_score);
		midText = findViewById(R.id.tv_mid);
		midButton = findViewById(R.id.btn_mid);
		// Only these eight buttons are routed to onClick, so a new button must be added here to
		// react.
		int[] buttons = { R.id.btn_help, R.id.btn_mute, R.id.btn_mode1, R.id.btn_mode2, R.id.btn_mode3,
				R.id.btn_mode4, R.id.btn_closemenu, R.id.btn_mid };
		for (int id : buttons)
			findViewById(id).setOnClickListener(this);
	}

	@Override
	public void initHandler() {
		// The Handler binds to the looper of the thread running onCreate, the main thread.
		// Messages posted from the game's render thread are therefore handled on the thread that
		// owns the views.
		gameHandler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				// Any message id not listed is ignored, and the callback still returns true, so
				// Handler.handleMessage never runs.
				switch (msg.what) {
				case GameConstants.ShowModeMenu:
					showLayout(GameConstants.ModeMenulayout);
					break;
				case GameConstants.closeModeMenu:
					// Closing the menu also sets the game frame back to background, so the
					// aquarium scene is drawn again under the main buttons.
					showLayout(GameConstants.mainBg);
					GameFrame.CurrentFrame = GameConstants.background;
					break;
				case GameConstants.ShowSimpleBG:
					simpleBg.setVisibility(View.VISIBLE);
					break;
				case GameConstants.HideSimpleBG:
					simpleBg.setVisibility(View.GONE);
					break;
				case GameConstants.GamePlay:
					showLayout(GameConstants.GamePlayLayout);
					// Entering play swaps the menu player for the game player.
					Music_Manager.stopMediaPlayer();
					Music_Manager.game_Start();
					break;
				case GameConstants.checktime:
					// Copies the time and score statics into the views. The score goes through
					// R.string.score, which the tests read as "Score: 20" for a score of 20.
					time.setText(FishObjectManager.time);
					score.setText(getString(R.string.score, FishObjectManager.score));
					break;
				case GameConstants.HideText:
					gameText.setVisibility(View.GONE);
					break;
				case GameConstants.levelup:
				case GameConstants.gameover:
					// Both ids share one path, and the message id chooses which panel text, sound
					// and save step showMidPanel uses.
					showMidPanel(msg.what == GameConstants.levelup);
					break;
				case GameConstants.confirm:
					confirm();
					break;
				}
				return true;
			}
		});
	}

	@Override
	public Handler getHandler() {
		return gameHandler;
	}

	/**
	 * Each of the four panels is shown only when its id matches. A layout id outside these four
	 * hides all of them. simpleBg is not touched here.
	 */
	private void showLayout(int layout) {
		CurrentLayout = layout;
		show(mainButtons, layout == GameConstants.mainBg);
		show(modeMenu, layout == GameConstants.ModeMenulayout);
		show(gameText, layout == GameConstants.GamePlayLayout);
		show(midPanel, layout == GameConstants.MidLayoutFrame);
	}

	private static void show(View view, boolean shown) {
		view.setVisibility(shown ? View.VISIBLE : View.GONE);
	}

	/* Level up or game over: the mid panel with level and score, and an ad when one is loaded */

	private void showMidPanel(boolean levelUp) {
		// Stored before the panel appears, so a mid button click always sees the panel it was
		// shown with.
		this.levelUp = levelUp;
		MidLayoutflag = true;
		Music_Manager.game_stop();
		int mode = GameConstants.CurrentplayMode;
		// The level is read before it is saved. For example, finishing level 1 of mode 1 saves
		// level 2, while the panel text still shows 1.
		int level = Preference_Manager.getLevel(mode);
		if (levelUp) {
			Music_Manager.levelup_start();
			Preference_Manager.putScore(mode, FishObjectManager.score, level + 1, FishObjectManager.initObject);
		} else
			Music_Manager.game_OverStart();
		// R.string.level_up and R.string.game_over both take the level just played and the score
		// as format arguments.
		midText.setText(getString(levelUp ? R.string.level_up : R.string.game_over, level, FishObjectManager.score));
		midButton.setText(levelUp ? R.string.next_level : R.string.mode_menu);
		// The texts are set before the panel becomes visible.
		showLayout(GameConstants.MidLayoutFrame);
		// An ad is shown only if one is loaded. Each shown ad adds 1 to the saved count, so one
		// game over with a loaded ad leaves the count at 1.
		if (Preference_Manager.interstitial.isLoaded()) {
			Preference_Manager.interstitial.show();
			Preference_Manager.putad(Preference_Manager.getad() + 1);
		}
	}

	/* Back key: leave the app from the main screen, or quit the game in play */

	private void confirm() {
		// Captured once, so the dialog's buttons act on the screen that was up when back was
		// pressed, even if CurrentLayout changes meanwhile.
		final boolean inPlay = CurrentLayout == GameConstants.GamePlayLayout;
		MidLayoutflag = inPlay;
		// The dialog is not cancelable, so it can close only through yes or no, the only paths
		// that clear MidLayoutflag during play.
		new AlertDialog.Builder(this).setMessage(inPlay ? R.string.confirm_quit : R.string.confirm_exit)
				.setCancelable(false)
				.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Outside play, yes finishes the activity, and onDestroy then releases the
						// music.
						if (!inPlay) {
							finish();
							return;
						}
						// Leaving play swaps back to the menu music and shows the main buttons.
						// animationBack then runs for about 30 frames until the game frame becomes
						// background.
						MidLayoutflag = false;
						Music_Manager.game_stop();
						Music_Manager.startMediaPlayer();
						showLayout(GameConstants.mainBg);
						GameFrame.CurrentFrame = GameConstants.animationBack;
					}
				}).setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Outside play, no simply closes the dialog. In play it clears the flag
						// and resumes the game timer.
						if (inPlay) {
							MidLayoutflag = false;
							FishObjectManager.timer.resume();
						}
					}
				}).show();
	}

	/**
	 * A locked mode only shows a toast and leaves the menu and game frame as they were. An
	 * unlocked mode is stored both in GameConstants and in the preferences. Its menu is hidden
	 * directly rather than through showLayout, so CurrentLayout stays ModeMenulayout until the
	 * GamePlay message arrives.
	 */
	private void startMode(int mode, boolean bought) {
		if (!bought) {
			Toast.makeText(this, R.string.mode_locked, Toast.LENGTH_SHORT).show();
			return;
		}
		GameConstants.CurrentplayMode = mode;
		Preference_Manager.setGameMode(mode);
		modeMenu.setVisibility(View.GONE);
		GameFrame.CurrentFrame = GameConstants.loadtexture;
	}

	@Override
	public void onClick(View v) {
		// The button sound plays on every click, including locked modes and the mute button, and
		// before mute is toggled.
		Music_Manager.play_button();
		switch (v.getId()) {
		case R.id.btn_mode1:
			// Mode 1 is always open. Modes 2 to 4 each depend on their own purchase flag.
			startMode(GameConstants.playMode1, true);
			break;
		case R.id.btn_mode2:
			startMode(GameConstants.playMode2, Preference_Manager.isFull1());
			break;
		case R.id.btn_mode3:
			startMode(GameConstants.playMode3, Preference_Manager.isFull2());
			break;
		case R.id.btn_mode4:
			startMode(GameConstants.playMode4, Preference_Manager.isFull3());
			break;
		case R.id.btn_closemenu:
			// Goes through the handler, the same path the game's own close message takes.
			gameHandler.sendEmptyMessage(GameConstants.closeModeMenu);
			break;
		case R.id.btn_mid:
			MidLayoutflag = false;
			// After a level up only the mid panel is hidden, and the textures load for the next
			// level. CurrentLayout stays MidLayoutFrame until the game posts GamePlay. After game
			// over the mode menu comes back with menu music.
			if (levelUp) {
				show(midPanel, false);
				GameFrame.CurrentFrame = GameConstants.loadtexture;
			} else {
				showLayout(GameConstants.ModeMenulayout);
				Music_Manager.startMediaPlayer();
			}
			break;
		case R.id.btn_help:
			startActivity(new Intent(this, HelpScreen.class));
			break;
		case R.id.btn_mute:
			// Mute is read after the task runs, so the saved value and the button state are the
			// new setting.
			if (Music_Manager.Mute)
				Music_Manager.UnMute_Task();
			else
				Music_Manager.Mute_Task();
			Preference_Manager.setMute(Music_Manager.Mute);
			v.setActivated(Music_Manager.Mute);
			break;
		}
	}

	/* Sends a button event through the tracker kept when the activity was created */

	public void Google_Analytics(String category, String action, String label) {
		// The event's numeric value is left null, and only category, action and label are sent.
		tracker.send(MapBuilder.createEvent(category, action, label, null).build());
	}
}
