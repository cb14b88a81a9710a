/*
 * Keeps game progress and settings in one SharedPreferences file, and sets up crash reporting and
 * a shared interstitial ad when the process starts. onCreate assigns the static preferences and
 * editor, so every static getter and setter depends on it having run first. Scores, levels and
 * object counts are kept per game mode. Modes 1 to 4 map to the key prefixes Free, Buy1, Buy2 and
 * Buy3, and each writer commits at once.
 */
package com.welritia.crazyaquarium;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import io.fabric.sdk.android.Fabric;

public class Preference_Manager extends MultiDexApplication{
    /**
     * Shared editor reused by every setter; it is assigned only in onCreate.
     */
    static SharedPreferences.Editor prefEditor;
    static SharedPreferences preferences;
    /**
     * Last mode passed to setGameMode; getGameMode reads the stored value, not this field.
     */
    static int gamemode = 0;
    /**
     * Launch count, raised by one and saved on each onCreate.
     */
    static int counter;
    /**
     * Shared interstitial, created in initAdMob and reloaded by its listener.
     */
    public static InterstitialAd interstitial;
    
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing here, before onCreate, lets classes from secondary dex files load once the
        // app's own code starts.
        MultiDex.install(this);
    }
    
    @Override
    public void onCreate() {
	super.onCreate();
	
	 Fabric.with(this, new Crashlytics());
	preferences = getSharedPreferences("CrazyAquaPreferences", Context.MODE_PRIVATE);
	prefEditor = preferences.edit();
	
	// The default 1 means the first launch stores 2; a stored 5 becomes 6.
	counter = preferences.getInt("Counter", 1);
	counter++;
	prefEditor.putInt("Counter", counter);
	prefEditor.commit();
	 initAdMob();
    }
    
    /**
     * Writes level, score and object count under the given mode's keys. A mode outside 1 to 4 only
     * prints a message, and the commit then has nothing new to write.
     */
    public static void putScore(int gamemode,long score,int level,int objects){
    	
    	if(gamemode==1){
    		prefEditor.putInt("FreeLevel", level);
    		prefEditor.putLong("FreeScore", score);
    		prefEditor.putInt("FreeObject", objects);
    	}else if(gamemode==2){
    		prefEditor.putInt("Buy1Level", level);
    		prefEditor.putLong("Buy1Score", score);
    		prefEditor.putInt("Buy1Object", objects);
    	}else if(gamemode==3){
    		prefEditor.putInt("Buy2Level", level);
    		prefEditor.putLong("Buy2Score", score);
    		prefEditor.putInt("Buy2Object", objects);
    	}else if(gamemode==4){
    		prefEditor.putInt("Buy3Level", level);
    		prefEditor.putLong("Buy3Score", score);
    		prefEditor.putInt("Buy3Object", objects);
    	}else System.out.println("Invalid Game Mode at PUT SCORE FUNCTION IN PREFERENCE_MANAGER");
    	// commit() writes synchronously on the calling thread; its success result is ignored.
    	prefEditor.commit();
    
    }

    public static void putlevel(int gamemode,int totallevel) {
	
    	if(gamemode==1){
    		prefEditor.putInt("FreeTotalLevel", totallevel);
    	}else if(gamemode==2){
    		prefEditor.putInt("Buy1TotalLevel", totallevel);
    	}else if(gamemode==3){
    		prefEditor.putInt("Buy2TotalLevel", totallevel);
    	}else if(gamemode==4){
    		prefEditor.putInt("Buy3TotalLevel", totallevel);
    	}else System.out.println("Invalid Game Mode at PUT Level FUNCTION IN PREFERENCE_MANAGER");
	prefEditor.commit();
    }    
   
    
    /**
     * Returns 1 when nothing is saved for a valid mode, but the initial 0 for an invalid mode.
     */
    public static int getTotalLevel(int gamemode) {
    	int level=0;
    	if(gamemode==1){
    		level=(preferences.getInt("FreeTotalLevel", 1));
    	}else if(gamemode==2){
    		level=(preferences.getInt("Buy1TotalLevel", 1));
    	}else if(gamemode==3){
    		level=(preferences.getInt("Buy2TotalLevel", 1));
    	}else if(gamemode==4){
    		level=(preferences.getInt("Buy3TotalLevel", 1));
    	}else System.out.println("someproblem is there");
	return level;
    }
    
    /**
     * Returns 0 both when no score was saved and when the mode is invalid.
     */
    public static long getScore(int gamemode) {
    	long score=0;
    if(gamemode==1){
    	score=(preferences.getLong("FreeScore", 0));
	}else if(gamemode==2){
		score=(preferences.getLong("Buy1Score", 0));	
	}else if(gamemode==3){
		score=(preferences.getLong("Buy2Score", 0));	
	}else if(gamemode==4){
		score=(preferences.getLong("Buy3Score", 0));	
	}else System.out.println("some problem is there");
	
	return score;
    }
    /**
     * Last saved level for the mode, 1 if none; an invalid mode yields 0.
     */
    public static int getLevel(int gamemode) {
        int level=0;
    	if(gamemode==1){
    	 level=(preferences.getInt("FreeLevel", 1));
    	}else if(gamemode==2){
   		   	level=(preferences.getInt("Buy1Level", 1));	
    	}else if(gamemode==3){
    		   	level=(preferences.getInt("Buy2Level", 1));	
       	}else if(gamemode==4){
       		   	level=(preferences.getInt("Buy3Level", 1));	
          	}else System.out.println("someproblem is there");
	return level;
    }
    
    /**
     * Saved object count, 4 when absent; an invalid mode yields 0.
     */
    public static int getObject(int gamemode){
    	int object=0;
    	if(gamemode==1){
    		object=(preferences.getInt("FreeObject", 4));
    	}else if(gamemode==2){
    		object=(preferences.getInt("Buy1Object", 4));
    	}else if(gamemode==3){
    		object=(preferences.getInt("Buy2Object", 4));
    	}else if(gamemode==4){
    		object=(preferences.getInt("Buy3Object", 4));
    	}else System.out.println("someproblem is there");
    	return object;
    	
    }
    
    /**
     * Sets the static field and persists the mode so it survives restarts.
     */
    public static void setGameMode(int mode){
    	gamemode = mode;
		prefEditor.putInt("GameMode", mode);
		prefEditor.commit();
  }
    public static int getGameMode(){
    	// Defaults to mode 1 when no mode has been saved.
    	return preferences.getInt("GameMode", 1);
}

    /**
     * FULL1 to FULL3 are independent flags, false until set; each set or Disable call commits
     * immediately.
     */
    public static void setFull1(){
    	prefEditor.putBoolean("FULL1", true);
    	prefEditor.commit();
    }
    public static Boolean isFull1(){
    	return preferences.getBoolean("FULL1", false);
    }
    public static void DisableFull1(){
    	prefEditor.putBoolean("FULL1", false); prefEditor.commit();
    }
    
    public static void setFull2(){
    	prefEditor.putBoolean("FULL2", true);
    	prefEditor.commit();
    }
    public static Boolean isFull2(){
    	return preferences.getBoolean("FULL2", false);
    }
    public static void DisableFull2(){
    	prefEditor.putBoolean("FULL2", false); prefEditor.commit();
    }
    
    public static void setFull3(){
    	prefEditor.putBoolean("FULL3", true);
    	prefEditor.commit();
    }
    public static Boolean isFull3(){
    	return preferences.getBoolean("FULL3", false);
    }
    public static void DisableFull3(){
    	prefEditor.putBoolean("FULL3", false); prefEditor.commit();
    }
   
    /**
     * Stores the mute flag; getMute reports false until this is first called.
     */
    public static void setMute(boolean t){
    	prefEditor.putBoolean("MUTE", t);
    	prefEditor.commit();
    }
    public static boolean getMute(){
    return preferences.getBoolean("MUTE", false);	
    }
    
    /**
     * Replaces any earlier count under "ad"; getad returns 0 before the first call.
     */
    public static void putad(int adcount)
    {
	 prefEditor.putInt("ad", adcount);
	 prefEditor.commit();   	
    }
    public static int getad()
    {
	return preferences.getInt("ad", 0);
    }
    
    /**
     * Creates the interstitial with the ad unit id from string resources and requests the first
     * ad.
     */
    void initAdMob()
	{
	  
		  interstitial = new InterstitialAd(this);
	  
	  interstitial.setAdUnitId(getResources().getString(R.string.full_ad_id));
	  AdRequest adRequest = new AdRequest.Builder().build();
	  interstitial.loadAd(adRequest);
	  // The listener keeps an ad pending: a failed load and a closed ad each start a new request,
	  // so a fresh ad is fetched after every show. A load that keeps failing is retried with no
	  // delay.
	  interstitial.setAdListener(new ToastAdListener(this)
	  {
		  @Override
		public void onAdLoaded()
		{
			super.onAdLoaded();
		}
		  
		@Override
		public void onAdFailedToLoad(int errorCode) 
		{
			super.onAdFailedToLoad(errorCode);
			interstitial.loadAd(new AdRequest.Builder().build());
		}

		@Override
		public void onAdClosed()
		{
			super.onAdClosed();
			 interstitial.loadAd(new AdRequest.Builder().build());
		}
	  });
	}
    
   
}
