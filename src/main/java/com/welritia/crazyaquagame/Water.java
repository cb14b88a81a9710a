/*
 * Plays a 29-frame water animation cut from one texture, each frame a 600 by 40 strip taken top to
 * bottom, drawn at a random spot with y below a quarter of the height. Each pass through all
 * frames ends by choosing a new spot.
 */
package com.welritia.crazyaquagame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.Random;

public class Water {
TextureRegion waterregion;
Texture water;
Random rand = new Random();
Sprite watersprite[] = new Sprite[29];
float width,height;
/**
 * Static, so every Water instance shares and advances one frame index.
 */
static int watercounter=0;
private int maincounter,fpsCounter;
public Water(float w, float h) {
	width = w;
	height = h;
	LoadWaterSprite();
}

private void LoadWaterSprite() {
	water = new Texture(Gdx.files.internal("images/water.png"));
	water.setFilter(TextureFilter.Linear, TextureFilter.Linear);
	// nextInt needs a positive bound, so width must be at least 2 and height at least 4.
	int x = rand.nextInt((int) (width - (width/4)));
	int y = rand.nextInt((int) (height/4));
	for(int i=0;i<29;i++)
	{
	waterregion = new TextureRegion(water,0,i*40,600,40);	
	watersprite[i] = new Sprite(waterregion);
	watersprite[i].setBounds(x, y, width/4, 40);
	}
}

public void draw(SpriteBatch spriteBatch)
{
	maincounter++;
	// The frame advances on every sixth call: counts 1 to 5 do nothing, then 6 exceeds 5 and
	// resets the count.
	if(maincounter>5)
	{
		maincounter=0;
	   watercounter++;
	}
	if(watercounter<29)
	watersprite[watercounter].draw(spriteBatch);
	else
	{
		// After frame 28, one call draws nothing, picks a new spot and restarts from frame 0.
		int x = rand.nextInt((int) (width - (width/4)));
		int y = rand.nextInt((int) (height/4));
	for(int i=0;i<29;i++)
	{	watersprite[i].setBounds(x, y, width/2, 40);	}
		watercounter=0;	
	}
}
}
