/*
 * Animates one fish that swims across the screen. The constructor cuts spriteCounter frames,
 * stacked vertically in one texture, into sprites and picks a random size, starting edge, height
 * and speed. Each draw call shows one frame and moves every frame sprite by the same speed. Once
 * the fish has passed the far edge, FishOnBoard turns false and it is no longer drawn or moved.
 */
package com.welritia.crazyaquagame;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.Random;

public class CurrentFish {
	

int spriteCounter,RegionHeight,RegionWidth;
Texture currentFishTexture;



TextureRegion FishRegion;
	
	/**
	 * Holds at most 17 frames, so spriteCounter must not exceed 17.
	 */
	Sprite FishSprite[]=new Sprite[17];
	
   	float  sizeheight,sizewidth;
   


   	int maincounter,fish;
	
	int fpsCounter=0;
	Random rand=new Random();
	
	float x,y;
	
	
	float  width,height;
	
	public CurrentFish(int sprtCounter,int RegW,int RegH, float w,float h, Texture fishTexture, int dir)
	{
		
		width=w;
		height=h;

		RegionHeight=RegH;
		RegionWidth=RegW;
		
		spriteCounter=sprtCounter;
		
		currentFishTexture=fishTexture;
	    
		LoadFishSprites();
		
		direction=dir;
		
		// nextInt(10)+8 gives 8 to 17 percent of the screen height, so at height 1000 the fish is
		// 80 to 170 tall; the width keeps the region's aspect ratio.
		sizeheight=height*(rand.nextInt(10)+8)/100;
		sizewidth=sizeheight*RegionWidth/RegionHeight;
		
		if(direction==GameConstants.Left)
		{
			x=width;
			// Requires height to exceed RegionHeight, since nextInt rejects a bound that is not
			// positive.
			y=rand.nextInt((int)height-RegionHeight);	
		
			// Speed is 0.5 to 2.5 per draw call, and negative when the fish starts at the right
			// edge.
			speed=-(rand.nextFloat()*2+.5f);
		}
		else
		{
			x=-sizewidth;
			y=rand.nextInt((int)height-RegionHeight);	
			speed=(rand.nextFloat()*2+.5f);
		}
		FishOnBoard=true;
		
		for(int n=0;n<spriteCounter;n++){
		
			FishSprite[n].setPosition(x,y);
			FishSprite[n].setBounds(x,y,sizewidth,sizeheight);	
		}
	}
	
	
	
	
	/* Loading the Entire Current Fish Sprites */
	
	private void LoadFishSprites()
	{
	for(int n=0;n<spriteCounter;n++){
		
			// Frame n sits RegionHeight*n down the texture.
			FishRegion=new TextureRegion(currentFishTexture,0,RegionHeight*n,RegionWidth,RegionHeight);
			FishSprite[n]=new Sprite(FishRegion);
		
		}

	}
    
public void draw(SpriteBatch batch){
	
			
			maincounter++;
			// The shown frame advances once every 5 draw calls and wraps to 0 after the last one.
			if(maincounter>4)
			{
				maincounter=0;
				
				fpsCounter++;
				
				if(fpsCounter>spriteCounter-1){
					fpsCounter=0;
				}
			}
			
			if(FishOnBoard){
				FishSprite[fpsCounter].draw(batch);
				
				// All frame sprites move together, so the next frame shown is at the same place.
				for(int n=0;n<spriteCounter;n++){
				
					FishSprite[n].translateX(speed);
				}
			}
		
			// x is only set in the constructor, so it tells which edge the fish started at; the
			// fish leaves once its first sprite has fully crossed the opposite edge.
			if(x==-sizewidth&&FishSprite[0].getX()>width&&FishOnBoard)
			{
				FishOnBoard=false;
			}	
			else if(x==width&&FishSprite[0].getX()<-(sizewidth+5)&&FishOnBoard)
			{
				FishOnBoard=false;
			}
			
	}


	float speed=1;
	int direction=2;
	
	
	public boolean FishOnBoard=false;
	
	
	
	
	
	
}
