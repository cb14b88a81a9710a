/*
 * Keeps all of the app's audio in static fields. It holds two looping MediaPlayer background
 * tracks, nine libGDX Sound effects and a SoundPool with three more clips. The constructor fills
 * every field, so it has to run before any static method here is called. Each start and play
 * method first checks the shared Mute flag. Mute_Task and UnMute_Task flip that flag and pause or
 * resume the menu track, and release frees every player and sound.
 */
package com.welritia.crazyaquagame;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.welritia.crazyaquarium.R;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;

public class Music_Manager {

	/**
	 * These stay null until the constructor runs, which is why the menu and game stop methods test
	 * for null first.
	 */
	public static MediaPlayer GamePlayer,MenuPlayer;
	public static SoundPool spool;
	/**
	 * libGDX sounds loaded from the internal assets folder under music/.
	 */
	public static Sound boardclear,power,matched,unmatched,connecter,lt,rowcolumn,wateranim,scoretime;
	/**
	 * Sample ids returned by spool.load; spool.play takes them to choose which clip to play.
	 */
	public static int button,level_change,gameover;
	/**
	 * Mute_Task sets this and UnMute_Task clears it, and every start and play method reads it
	 * before making any sound.
	 */
	public static Boolean Mute = false;
	Context mcontext;
	/**
	 * The Gdx.files and Gdx.audio calls need a running libGDX application, so build this object
	 * after the libGDX backend has started.
	 */
	public  Music_Manager(Context context)
	{
		MenuPlayer = MediaPlayer.create(context, R.raw.bgmenu);
		MenuPlayer.setLooping(true);
		
		GamePlayer = MediaPlayer.create(context, R.raw.bgplay);
		GamePlayer.setLooping(true);
		
		
		boardclear = Gdx.audio.newSound(Gdx.files.internal("music/allboardclear.ogg"));
		power = Gdx.audio.newSound(Gdx.files.internal("music/introducepower.ogg"));
		matched = Gdx.audio.newSound(Gdx.files.internal("music/positive.ogg"));
		unmatched = Gdx.audio.newSound(Gdx.files.internal("music/negative.ogg"));
		connecter = Gdx.audio.newSound(Gdx.files.internal("music/connecter.ogg"));
		lt = Gdx.audio.newSound(Gdx.files.internal("music/lt.ogg"));
		rowcolumn = Gdx.audio.newSound(Gdx.files.internal("music/rowcolumn.ogg"));
		scoretime = Gdx.audio.newSound(Gdx.files.internal("music/scoretime.ogg"));
		wateranim = Gdx.audio.newSound(Gdx.files.internal("music/wateranim.ogg"));
		// Up to 10 streams can play at once on the music stream; the last argument is the
		// sample-rate converter quality.
		spool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);	
		// SoundPool.load works in the background, so a play issued right after it may stay silent
		// until loading finishes.
		button = spool.load(context, R.raw.button, 1);
		level_change = spool.load(context, R.raw.levelchange, 1);
		gameover = spool.load(context, R.raw.gameover, 1);
	}
	
	public static void startMediaPlayer()
	{ 
		if(!Mute)
		{
		if(MenuPlayer!=null)
		MenuPlayer.start();
		}
	}
	public static void stopMediaPlayer()
	{    
		if(MenuPlayer!=null)
		MenuPlayer.pause();
		      
	}
	public static void game_Start()
	{

		if(!Mute)
		{
		GamePlayer.start();	
		}
	}
	
	public static void game_stop()
	{
		if(GamePlayer!=null)
			GamePlayer.pause();
	}
	
	public static void game_OverStart()
	{
		// Priority 1, loop 0 plays the clip once, and rate 1.0 plays it at normal speed.
		if(!Mute)
		spool.play(gameover, 100f, 100f, 1, 0, 1.0f);
		
	}
	
	public static void levelup_start()
	{
		if(!Mute)
			spool.play(level_change, 100f, 100f, 1, 0, 1.0f);		
		
	}
	
	public static void play_matched()
	{
		if(!Mute)
			matched.play(1.0f);
	}
	
	public static void play_unmatched()
	{
		if(!Mute)
			unmatched.play(1.0f);
	}
	
	public static void play_addpower()
	{
		if(!Mute)
			power.play(1.0f);
	}
	public static void play_boardclear()
	{
		if(!Mute)
			boardclear.play(1.0f);
	}
	public static void play_connecter()
	{
		if(!Mute)
			connecter.play(1.0f);
	}
	public static void play_lt()
	{
		if(!Mute)
			lt.play(1.0f);
	}
	public static void play_rowcolumn()
	{
		if(!Mute)
			rowcolumn.play(1.0f);
	}
	public static void play_scoretime()
	{
		if(!Mute)
			scoretime.play(1.0f);
	}
	
	public static void play_button()
	{
		if(!Mute)
		spool.play(button, 100f, 100f, 1, 0, 1.0f);
	}
	public static void play_wateranim()
	{
		if(!Mute)
			wateranim.play(1.0f);
	}
	
	public static void Mute_Task()
	{
		Mute = true;
		// A pause rather than a stop keeps the playback position, so startMediaPlayer resumes from
		// the same point.
		stopMediaPlayer();
	}
	
	public static void UnMute_Task()
	{
		Mute = false;
		startMediaPlayer();
	}
	public static void release()
	{
		System.out.println("Release called");
		if(MenuPlayer!=null)
		{	
			System.out.println("Media player not null");
			// The player is stopped only while it is playing, and then released to free its native
			// resources.
			if(MenuPlayer.isPlaying())
				MenuPlayer.stop();
			
			MenuPlayer.release();
		}
		if(GamePlayer!=null)
		GamePlayer.release();
		
		spool.release();
		// The sounds are disposed but the static fields still point at them, so no play method may
		// run after release unless the constructor runs again.
		boardclear.dispose();power.dispose();matched.dispose();unmatched.dispose();connecter.dispose();lt.dispose();rowcolumn.dispose();scoretime.dispose();wateranim.dispose();
		
	}
}
