/*
 * Sets up one round of play. It loads the frame texture into the static gamebg sprite, creates a
 * FishObjectManager for the chosen mode and tells the Android side with a GamePlay message; draw,
 * drawbg and handletouch then forward to these. marginTop and Frameheight are static, so each new
 * instance overwrites them for every reader.
 */
package com.welritia.crazyaquagame;

import android.os.Message;

import com.welritia.crazyaquarium.MainActivity;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class GamePlay {

int fpsCounter;
float width,height;

TextureRegion gameRegion;

Texture gameTexture;

  public static Sprite gamebg;
	
	FishObjectManager fishobjects;
	int playmode;
	public static float marginTop;
	public static float Frameheight;
	
    public GamePlay(float w, float h, int mode) {
		
    	width=w;
    	height=h;
    	playmode=mode;
    	// The top margin is 5 percent of the width: at 800 by 480 it is 40, which leaves a frame
    	// 440 high.
    	marginTop=width*5f/100;
    	Frameheight=height-marginTop;

    	initBasics();
    	
    	Message msg=new Message();
    	msg.what=GameConstants.GamePlay;
    	MainActivity.gameHandler.sendMessage(msg);
	}
    


	/* General Functions */
	
	private void initBasics() {
		
		LoadGameTexture();
	   	LoadGameSprite();  
    	
    	fishobjects=new FishObjectManager(width,height,playmode);
		
	}
    
    
    private void LoadGameTexture(){
    	

    	gameTexture=new Texture(Gdx.files.internal("images/frame.png"));
    	gameTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
    	// This region covers the whole texture from its origin.
    	gameRegion=new TextureRegion(gameTexture, gameTexture.getWidth(),gameTexture.getHeight());
      }
    
    private void LoadGameSprite(){
    	
    	gamebg=new Sprite(gameRegion);
    	// Anchored at the bottom-left, which leaves the marginTop strip above it empty.
    	gamebg.setBounds(0,0,width,Frameheight);
    	
     }
    
    public void draw(SpriteBatch batch){
    		
    	
    	
    	gamebg.draw(batch);
    	fishobjects.draw(batch);
    	
		}
    
    public void handletouch(float x, float y) {    	
    	fishobjects.handletouch(x,y);
	}

	public void drawbg(SpriteBatch batch) {
	    gamebg.draw(batch);
	}

	/* Lets go of this game's textures; GameFrame calls it before it builds the next game */
	public void dispose() {
	    gameTexture.dispose();
	    fishobjects.dispose();
	}
    

 
	
 
	
}
