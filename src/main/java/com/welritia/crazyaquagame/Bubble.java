/*
 * Animates one rising bubble. A 25-frame strip is cut into sprites that all share one random spot
 * on the bottom edge and one random size. Each draw call lifts every sprite 5 units but draws only
 * the current frame, which advances once per six calls; after the last frame the bubble is placed
 * anew.
 */
package com.welritia.crazyaquagame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.Random;

/* Bubble Frame Works */

public class Bubble {


	Texture bubbleTexture;
	TextureRegion bubbleTextureRegion;

	/**
	 * One sprite per 17-pixel-wide frame of the strip, so spriteCounter must not exceed this
	 * length.
	 */
	Sprite bubbleSprite[]=new Sprite[25];
	int spriteCounter=25;

	boolean bubbleOnBoard=false;



	private int maincounter;


	Random rand=new Random();

	float  width,height;
	private int fpsCounter;

	float  sizeheight,sizewidth;


	public Bubble(float w,float h)
	{

		width=w;
		height=h;
		LoadBubbleTexture();
		LoadBubbleSprites();
		LoadBubble();

	}

	

	/* Loading Bubble Texture */

	private void LoadBubbleTexture(){
	
	    	bubbleTexture=new Texture(Gdx.files.internal("images/bubble1.png"));
	    	bubbleTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
	}

    private void LoadBubbleSprites() {
		
    	for(int n=0;n<spriteCounter;n++){
			
    		bubbleTextureRegion=new TextureRegion(bubbleTexture,n*17, 0, 17, 56);
    		bubbleSprite[n]=new Sprite(bubbleTextureRegion);
    	
    	}
	}


    /*  Placing Current Bubble at the Bottom of The Screen with a Random Size */

	private void LoadBubble(){

		// nextInt(20)+6 gives 6 to 25, so the height is 6% to 25% of screen height (800*10/100 =
		// 80), and the width keeps the 17:56 frame ratio.
		sizeheight=height*(rand.nextInt(20)+6)/100;
		sizewidth=sizeheight*17/56;
		// Screen width must exceed 17, because nextInt needs a positive bound.
		int x=rand.nextInt((int)width-17);

		float y=0;
		
		for(int n=0;n<spriteCounter;n++){
		
			bubbleSprite[n].setBounds(x,y,sizewidth,sizeheight);	
		}
		
	}
	
	
    public void draw(SpriteBatch batch){
    	
    	
    	    maincounter++;
  			
    		// One frame lasts six calls, so 25 frames take 150 calls before LoadBubble respawns
    		// the bubble.
    		if(maincounter>5){
				
				maincounter=0;
				
				fpsCounter++;
				
				if(fpsCounter>24){	
					
					fpsCounter=0;
					LoadBubble();

				}
			}
    		
    		for(int n=0;n<spriteCounter;n++)
    		{
    			bubbleSprite[n].translateY(5);
    		}
    		
			bubbleSprite[fpsCounter].draw(batch);

		}
	}
