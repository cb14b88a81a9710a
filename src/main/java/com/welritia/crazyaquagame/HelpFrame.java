/*
 * Draws the animated aquarium backdrop for the help screen every frame: the plain background, then
 * water, fish and bubbles in one batch. After the first frame since create or the last resume, it
 * posts a single help message to HelpScreen.helpHandler. helpflag keeps later frames from sending
 * that message again.
 */
package com.welritia.crazyaquagame;

import android.os.Message;

import com.welritia.crazyaquarium.HelpScreen;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.FPSLogger;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.Random;

/* Help Screen Background Frame */

public class HelpFrame implements ApplicationListener {
	
	
public SpriteBatch batch;

Water water;
Fish fish;
Bubble bubble;
public float w,h;
private Texture bg;
private Sprite background,bgplain;


public Random rand;


GamePlay gameplay;
/**
 * Stays false until the help message is sent; resume clears it so the next frame sends the message
 * again.
 */
boolean helpflag=false;
public static int CurrentFrame;

public FPSLogger fpslogger;

public OrthographicCamera camera;

@Override
public void create() {

fpslogger=new FPSLogger();

w=Gdx.graphics.getWidth();
h=Gdx.graphics.getHeight();

camera=new OrthographicCamera(w,h);
camera.setToOrtho(false,w,h);

initBasics();
CurrentFrame=GameConstants.background;

}

/* Loading Basic Elements on the Screen */

private void initBasics(){

batch=new SpriteBatch();

water=new Water(w,h);
fish=new Fish(w,h);
bubble=new Bubble(w,h);

// Only the plain background is loaded for this screen.
bg = new Texture(Gdx.files.internal("images/bgplain.jpg"));
bg.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

bgplain=new Sprite(bg);
bgplain.setSize(w,h);
bgplain.setPosition(0,0);

}

@Override
public void dispose() {

}
@Override
public void pause() {


}
@Override
public void render() {


// Clears to white before the scene is drawn.
Gdx.gl.glClearColor(1, 1, 1, 1);
Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);


/* Main Frame */


batch.begin();
bgplain.draw(batch);
water.draw(batch);
fish.draw(batch); 
bubble.draw(batch);

batch.end();

// Sent after the first frame is drawn, so the backdrop is already on screen when help is
// requested.
if (!helpflag) {
	Message msg = new Message();
	msg.what = GameConstants.help;
	HelpScreen.helpHandler.sendMessage(msg);
	helpflag = true;
}
}

/* Animation Variables */

AnimationManager animationmanager[][]=new AnimationManager[FishObjectManager.ROWS][FishObjectManager.COLS];
private int animateCounter=0;

@Override
public void resize(int width, int height) {

}
@Override
public void resume() {

// Resuming re-arms the help message for the next render.
helpflag=false;

}


}
