/*
 * Runs the main screen as a state machine on the static CurrentFrame: each render call draws the
 * aquarium scene for the current state and may move to the next one. touchUp and the back key
 * switch states or post Messages to MainActivity.gameHandler for the Android layouts. Entering
 * loadtexture builds a fresh GamePlay and one AnimationManager per cell of FishObjectManager's
 * grid. The animation state then flies every cell sprite from the bottom-right corner into place
 * over totalsteps frames before GamePlay takes over. animationBack slides the shared
 * GamePlay.gamebg off screen and returns to background, and FishObjectManager.timer follows app
 * pause and resume only during GamePlay.
 */
package com.welritia.crazyaquagame;

import android.os.Message;

import com.welritia.crazyaquarium.MainActivity;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.FPSLogger;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;

import java.util.Random;

/* Main Game Frame Works */

public class GameFrame implements ApplicationListener,InputProcessor {
	
	
public SpriteBatch batch;

Water water;
Fish fish;
Bubble bubble;
public float w,h;
private Texture bg;
private Sprite background,bgplain;


public Random rand;


GamePlay gameplay;

public static int CurrentFrame;

public FPSLogger fpslogger;

public OrthographicCamera camera;

@Override
public void create() {

fpslogger=new FPSLogger();

w=Gdx.graphics.getWidth();
h=Gdx.graphics.getHeight();

// Registers this object so keyDown and touchUp receive input.
Gdx.input.setInputProcessor(this);
camera=new OrthographicCamera(w,h);
// A y-up camera with its origin at the bottom-left, the same space touchUp converts touches into.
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

bg=new Texture(Gdx.files.internal("images/bg.jpg"));
bg.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

background=new Sprite(bg);
background.setSize(w,h);
background.setPosition(0,0);


// The bg field is reassigned here; the background sprite keeps the first texture it was built
// with.
bg=new Texture(Gdx.files.internal("images/bgplain.jpg"));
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

if(CurrentFrame==GameConstants.GamePlay){
FishObjectManager.timer.pause();
}

}
@Override
public void render() {


Gdx.gl.glClearColor(1, 1, 1, 1);
Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);


/* Main Frame */

if(CurrentFrame==GameConstants.background)
{
batch.begin();
background.draw(batch);
water.draw(batch);
fish.draw(batch); 
bubble.draw(batch); 

batch.end();
}
else if(CurrentFrame==GameConstants.ModeMenuframe)
{
batch.begin();
bgplain.draw(batch);
water.draw(batch);
fish.draw(batch); 
bubble.draw(batch); 

batch.end();
}

else if(CurrentFrame==GameConstants.loadtexture)
{
// Asks the Android side to show the simple background while this frame builds the game.
Message msg=new Message();
msg.what = GameConstants.ShowSimpleBG;
MainActivity.gameHandler.sendMessage(msg);

// Frees the previous round's textures before the next round is created.
if(gameplay!=null)
gameplay.dispose();
gameplay=new GamePlay(w,h,GameConstants.CurrentplayMode);

for(int i=0;i<FishObjectManager.ROWS;i++)
{
	for(int j=0;j<FishObjectManager.COLS;j++)
	{
		// Each cell flies from (w, 0) to its grid slot, and AnimationManager's last point equals
		// the destination: w 800 and slot x 100 give a step of 17.5, x[0] 782.5 and x[39] 100.
		animationmanager[i][j]=new AnimationManager(w, 0, FishObjectManager.marginLeft+j*FishObjectManager.texwt, FishObjectManager.marginBottom+i*FishObjectManager.texht);
	}
}



// Leaving loadtexture at once means the building above happens in a single frame.
CurrentFrame=GameConstants.animation;

}

/* All Frame Animation */

else if(CurrentFrame==GameConstants.animation)
{
batch.begin();
bgplain.draw(batch);

water.draw(batch);
fish.draw(batch); 
bubble.draw(batch); 

gameplay.drawbg(batch);
Message msg=new Message();

msg.what = GameConstants.HideSimpleBG;
MainActivity.gameHandler.sendMessage(msg);

for(int i=0;i<FishObjectManager.ROWS;i++)
{
	for(int j=0;j<FishObjectManager.COLS;j++)
	{
		// Every cell starts at step 0 and advances once per frame, so all of them end together
		// after totalsteps frames.
		if(animationmanager[i][j].step<AnimationManager.totalsteps)
		{
			FishObjectManager.OnBoardObjectsSprite[i][j].setPosition(animationmanager[i][j].x[animationmanager[i][j].step], animationmanager[i][j].y[animationmanager[i][j].step]);
			FishObjectManager.OnBoardObjectsSprite[i][j].draw(batch);
		animationmanager[i][j].step++;
		}
	}
}

// Cell [4][8] stands for the whole grid, so the grid needs at least 5 rows and 9 columns.
if(animationmanager[4][8].step>=AnimationManager.totalsteps)
{
	for(int i=0;i<FishObjectManager.ROWS;i++){
		for(int j=0;j<FishObjectManager.COLS;j++){
			animationmanager[i][j].step=0;
		}
	}
	CurrentFrame=GameConstants.GamePlay;
}

batch.end();
}

else if(CurrentFrame==GameConstants.GamePlay)
{
batch.begin();
bgplain.draw(batch);

gameplay.draw(batch);


batch.end();
}


/* Animation When Game Play finishes or Close game in mode menu */
else if(CurrentFrame==GameConstants.animationBack)
{
batch.begin();
bgplain.draw(batch);

water.draw(batch);
fish.draw(batch); 
bubble.draw(batch); 
animateCounter++;
// Counts 30 frames: calls 1 to 4 raise gamebg by a fiftieth of its height each, call 5 holds
// still, and calls 6 to 29 lower it by a twentieth each, so at height 1000 it rises 80 and drops
// 1200, ending below the screen.
if(animateCounter==30)
{
CurrentFrame=GameConstants.background;
animateCounter=0;
}
else
{
if(animateCounter<5)
{
	GamePlay.gamebg.translateY(GamePlay.gamebg.getHeight()/50);
}
else if(animateCounter>5&&animateCounter<30)
{
	GamePlay.gamebg.translateY(-(GamePlay.gamebg.getHeight()/20));
}

GamePlay.gamebg.draw(batch);
}
// This state needs a GamePlay built by an earlier loadtexture.
gameplay.drawbg(batch);

batch.end();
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

if(CurrentFrame==GameConstants.GamePlay){
FishObjectManager.timer.resume();
}

}

@Override
public boolean keyDown(int keycode) {
if(keycode==Keys.BACK)
{
CheckCurrentFrame();
}
return false;
}

private void CheckCurrentFrame() {

Message msg=new Message();

// Chooses the message from the Android layout now showing; in the game layout the timer is paused
// before confirm is sent. A layout matching no case still sends a message whose what stays 0.
switch(MainActivity.CurrentLayout){

case GameConstants.mainBg :
msg.what=GameConstants.confirm;
break;
case GameConstants.ModeMenulayout:
msg.what=GameConstants.closeModeMenu;
break;
case GameConstants.GamePlayLayout:
msg.what=GameConstants.confirm;
FishObjectManager.timer.pause();
break;
case GameConstants.help:
msg.what=GameConstants.closehelp;
break;
}

MainActivity.gameHandler.sendMessage(msg);
}

@Override
public boolean keyTyped(char character) {
return false;
}
@Override
public boolean keyUp(int keycode) {
return false;
}
@Override
public boolean mouseMoved(int screenX, int screenY) {
return false;
}
@Override
public boolean scrolled(float amountX, float amountY) {
return false;
}
@Override
public boolean touchDown(int screenX, int screenY, int pointer, int button) {
return false;
}
@Override
public boolean touchDragged(int screenX, int screenY, int pointer) {

return false;
}
@Override
public boolean touchUp(int screenX, int screenY, int pointer, int button) {

// Touch coordinates are y-down screen pixels; unproject turns them into the camera's y-up world
// space that gameplay uses.
Vector3 touchPos = new Vector3();
touchPos.set(Gdx.input.getX(),Gdx.input.getY(),0);
camera.unproject(touchPos);



// Touches are ignored while MidLayoutflag is set.
if(!MainActivity.MidLayoutflag)
{
if(CurrentFrame==GameConstants.background)
{
	Message msg=new Message();
	msg.what = GameConstants.ShowModeMenu;
	MainActivity.gameHandler.sendMessage(msg);
	Music_Manager.play_button();

// Once in ModeMenuframe, later taps do nothing in this method.
CurrentFrame=GameConstants.ModeMenuframe;

}
else if(CurrentFrame==GameConstants.GamePlay)
{
gameplay.handletouch(touchPos.x, touchPos.y);
}
}
return false;
}

}
