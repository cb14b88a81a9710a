/*
 * Activity that shows nine help pages one at a time, with previous, next and close buttons. The
 * pages sit over a libGDX HelpFrame drawn in an embedded view. onCreate binds the views first,
 * then creates the static handler, builds the libGDX view and shows page 1. Other code can post
 * GameConstants.help to helpHandler to hide the bg layout. The menu music pauses and resumes with
 * the activity, and an interstitial ad is requested on three out of four launches.
 */
package com.welritia.crazyaquarium;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welritia.crazyaquagame.GameConstants;
import com.welritia.crazyaquagame.HelpFrame;
import com.welritia.crazyaquagame.Music_Manager;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class HelpScreen extends AndroidApplication implements View.OnClickListener{
	
	/**
	 * Page index counted from 1, with valid values 1 to 9.
	 */
	int currentpage = 1;
	LinearLayout page1,page2,page3,page4,page5,page6,page7,page8,page9;
	FrameLayout bg,bg_container;
	ImageButton prev,next,close;
	TextView help1,help2,help3_1,help3_2,help4_1,help4_2,help5,help6,help7,help8,help9;
	Typeface face;
	 private  PowerManager.WakeLock wL;
	 private  PowerManager pM;
	 Context context;
     MainActivity main;
     View bg_view;
     HelpFrame background;
     /**
      * Static so other code can post to it, and set to null in onDestroy so it stops pointing at
      * this activity.
      */
     public static Handler helpHandler;
     private InterstitialAd interstitial;
	 String adId = "ca-app-pub-0000000000000000/0000000000";
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		pM = (PowerManager) getSystemService(Context.POWER_SERVICE);
	    wL = pM.newWakeLock(PowerManager.FULL_WAKE_LOCK, "whatever");
		// The super call has to come before setContentView and the findViewById calls that follow.
		super.onCreate(savedInstanceState);
		   
		setContentView(R.layout.helpscreen);
		main = new MainActivity();
		// initVar must run before viewpage, because viewpage and setInvisible use the views it
		// binds.
		initVar();
		initHandler();
		initScreen();
		viewpage(currentpage);
		loadAdvertisement();
		
	}
	
	
	@Override
	protected void onStart() {
		super.onStart();
		
		EasyTracker.getInstance(this).activityStart(this);
		
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		
			EasyTracker.getInstance(this).activityStop(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		helpHandler = null;
	}
	
	/**
	 * Hides everything, then shows both arrows and the chosen page. Page 1 hides prev and page 9
	 * hides next, so clicks cannot step outside 1 to 9. A page outside that range matches no case
	 * and leaves only the arrows showing.
	 */
	private void viewpage(int page)
	{
		setInvisible();
		next.setVisibility(LinearLayout.VISIBLE);
		prev.setVisibility(LinearLayout.VISIBLE);
		switch(page)
		{
		case 1:
			page1.setVisibility(LinearLayout.VISIBLE);
			prev.setVisibility(LinearLayout.GONE);
			break;
		case 2:
			page2.setVisibility(LinearLayout.VISIBLE);
			break;
		case 3: 
			page3.setVisibility(LinearLayout.VISIBLE);break;
		case 4:
			page4.setVisibility(LinearLayout.VISIBLE);
			break;
		case 5:
			page5.setVisibility(LinearLayout.VISIBLE);break;
		case 6:
			page6.setVisibility(LinearLayout.VISIBLE);break;
		case 7:
			page7.setVisibility(LinearLayout.VISIBLE);break;
		case 8:
			page8.setVisibility(LinearLayout.VISIBLE);break;
		case 9:
			page9.setVisibility(LinearLayout.VISIBLE);
			next.setVisibility(LinearLayout.GONE);break;
		}
		
	
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Pauses the menu music while the activity is not visible; onResume restarts it unless
		// Mute is set.
		Music_Manager.stopMediaPlayer();
	}	
	
	@Override
	protected void onResume() {
		super.onResume();
		Music_Manager.startMediaPlayer();
	}

	private void initVar() {
		bg = findViewById(R.id.helpbg);
		// This layer is shown at first and hidden once the handler receives the help message.
		bg.setVisibility(View.VISIBLE);
		face = Typeface.createFromAsset(getAssets(), "fonts/comic.ttf");
		page1 = findViewById(R.id.ll_helppage1);
		page2 = findViewById(R.id.ll_helppage2);
		page3 = findViewById(R.id.ll_helppage3);
		page4 = findViewById(R.id.ll_helppage4);
		page5 = findViewById(R.id.ll_helppage5);
		page6 = findViewById(R.id.ll_helppage6);
		page7 = findViewById(R.id.ll_helppage7);
		page8 = findViewById(R.id.ll_helppage8);
		page9 = findViewById(R.id.ll_helppage9);
		prev = findViewById(R.id.btn_helpprev);
		next = findViewById(R.id.btn_helpnext);
		close = findViewById(R.id.btn_closehelp);
		// Every help text view gets the same font and the colour rgb(0, 109, 178).
		help1 = findViewById(R.id.tv_help1);help1.setTypeface(face);help1.setTextColor(Color.rgb(0, 109, 178));
		help2 = findViewById(R.id.tv_help2);help2.setTypeface(face);help2.setTextColor(Color.rgb(0, 109, 178));
		help3_1 = findViewById(R.id.tv_help3_1);help3_1.setTypeface(face);help3_1.setTextColor(Color.rgb(0, 109, 178));
		help3_2 = findViewById(R.id.tv_help3_2);help3_2.setTypeface(face);help3_2.setTextColor(Color.rgb(0, 109, 178));
		help4_1 = findViewById(R.id.tv_help4_1);help4_1.setTypeface(face);help4_1.setTextColor(Color.rgb(0, 109, 178));
		help4_2 = findViewById(R.id.tv_help4_2);help4_2.setTypeface(face);help4_2.setTextColor(Color.rgb(0, 109, 178));
		help5 = findViewById(R.id.tv_help5);help5.setTypeface(face);help5.setTextColor(Color.rgb(0, 109, 178));
		help6 = findViewById(R.id.tv_help6);help6.setTypeface(face);help6.setTextColor(Color.rgb(0, 109, 178));
		help7 = findViewById(R.id.tv_help7);help7.setTypeface(face);help7.setTextColor(Color.rgb(0, 109, 178));
		help8 = findViewById(R.id.tv_help8);help8.setTypeface(face);help8.setTextColor(Color.rgb(0, 109, 178));
		help9 = findViewById(R.id.tv_help9);help9.setTypeface(face);help9.setTextColor(Color.rgb(0, 109, 178));
		prev.setOnClickListener(this);
		next.setOnClickListener(this);
		close.setOnClickListener(this);
		// Everything starts hidden; viewpage then shows the current page and its arrows.
		setInvisible();
	}

	private void setInvisible() {
		
		page1.setVisibility(LinearLayout.GONE);
		page2.setVisibility(LinearLayout.GONE);
		page3.setVisibility(LinearLayout.GONE);
		page4.setVisibility(LinearLayout.GONE);
		page5.setVisibility(LinearLayout.GONE);
		page6.setVisibility(LinearLayout.GONE);
		page7.setVisibility(LinearLayout.GONE);
		page8.setVisibility(LinearLayout.GONE);
		page9.setVisibility(LinearLayout.GONE);
		prev.setVisibility(LinearLayout.GONE);
		next.setVisibility(LinearLayout.GONE);
	}
	
	private void initScreen() {
		
		context = this;
		initBGComponent();
		initBG();
		bg_container = findViewById(R.id.helpbg_container);
		// Puts the libGDX view built by initBG into the container.
		bg_container.addView(getBackGroundScreen());
		
	}

	private void initBG() {
		
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();  
		// initializeForView returns an Android View that renders HelpFrame, so initBGComponent
		// must run first or background would be null here.
		bg_view = initializeForView(background, cfg);
		
	}

	private void initBGComponent() {
		
		background = new HelpFrame();
		
	}

	private View getBackGroundScreen() {
		return bg_view;
	}

		@Override
	public void onClick(View v) {
			
		// The click sound plays before the switch, so it plays for close as well.
		Music_Manager.play_button();
		switch(v.getId())
		{
		case R.id.btn_helpnext:
			main.Google_Analytics("Button", "Click", "HelpScreen Next Click");
			// Step the index first, then redraw. On page 9 the next button is gone, so the index
			// cannot go past 9.
			currentpage++;
			viewpage(currentpage);break;
		case R.id.btn_helpprev:
			main.Google_Analytics("Button", "Click", "HelpScreen Previous Click");
			currentpage--;
			viewpage(currentpage);break;
		case R.id.btn_closehelp:
			// Closing ends the activity, and onDestroy then clears the static handler.
			finish();break;
		}
	}
	
	private void initHandler()
	{
		// The handler is created on the main thread in onCreate, so its callback runs there and
		// may change views.
		helpHandler = new Handler(new Handler.Callback()
		{
			@Override
			public boolean handleMessage(Message msg)
			{
				if(msg.what == GameConstants.help)
				{
					bg.setVisibility(View.GONE);
				}
				// Returning false lets the Handler also call its own handleMessage.
				return false;
			}
		});
	}
	
	void loadAdvertisement()
	{
		Random ad_random = new Random();
		// nextInt(4) returns 0 to 3 and only 2 skips the ad, so an ad is requested with a 3 in 4
		// chance.
		int load = ad_random.nextInt(4);
		if(load!=2)
		{
		initAdMob();
		}
	}
	
	void initAdMob()
	{
		
			interstitial = new InterstitialAd(HelpScreen.this);
		  
		  interstitial.setAdUnitId(adId);
		  AdRequest adRequest = new AdRequest.Builder().build();
		  interstitial.loadAd(adRequest);
		  // The listener shows the ad as soon as it has loaded.
		  interstitial.setAdListener(new ToastAdListener(this)
		  {
			  @Override
			public void onAdLoaded()
			{
				super.onAdLoaded();
				  // Checks again that the ad is ready before calling show.
				  if (interstitial.isLoaded()) 
				  {
					  interstitial.show();
				  }
			}
			  
			@Override
			public void onAdFailedToLoad(int errorCode) 
			{
				// A failure is only passed on to ToastAdListener, and no ad is shown.
				super.onAdFailedToLoad(errorCode);
				
			}
		  });
	}

}
