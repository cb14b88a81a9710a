/*
 * Keeps five to nine animated fish on screen. It loads a texture for each of five species in two
 * directions, then fills each slot with a CurrentFish of random species and direction.
 * setSizeDetail writes the frame count and frame size into shared fields that the next constructor
 * call reads. On each draw, a slot whose fish has left the board is refilled in place of being
 * drawn.
 */
package com.welritia.crazyaquagame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.Random;

/* Fish Frame Works */

public class Fish {
	
	int FishNumber;
	int spriteCounter,RegionHeight,RegionWidth;
	Texture fishTexture[][]=new Texture[5][5];

	
	Sprite FishSprite[][][]=new Sprite[5][2][17];
	/**
	 * Ten slots, while FishNumber is 5 to 9, so only the first FishNumber slots are filled and
	 * read.
	 */
	CurrentFish OnBoardFish[]=new CurrentFish[10];
	TextureRegion FishRegion;
	
	
	Random rand=new Random();
	
	
	float  width,height;
	
	
	public Fish(float w,float h)
	{
		
		width=w;
		height=h;
		
	    FishNumber=rand.nextInt(5)+5;
		
		LoadFishTexture();
		LoadCurrentFishes();

	}
	
	
	/* Load Current Fishes Out of Screen */
	
	private void LoadCurrentFishes() {
		
		for(int i=0;i<FishNumber;i++){
			int fish=rand.nextInt(5);
			int direction=rand.nextInt(2);
			// setSizeDetail must run first, because it writes the shared fields that the
			// constructor on the next line reads.
			setSizeDetail(fish);
			OnBoardFish[i]=new CurrentFish(spriteCounter,RegionWidth,RegionHeight,width,height,fishTexture[fish][direction],direction);
		}
	}

	
	
	/* Loading Fish Texture */
	
	private void LoadFishTexture(){
	
	for(int i=0;i<5;i++)
	{
		for(int j=0;j<2;j++)
		{
			// The second number in the file name is the direction, so only the first two columns
			// of the 5x5 array receive textures.
			fishTexture[i][j]=new Texture(Gdx.files.internal("images/fish"+String.valueOf(i+1)+"_"+String.valueOf(j+1)+".png"));
			fishTexture[i][j].setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		}
	}

	
	}



	/*  Loading Current Fish Out of The Screen */
	
	private void newCurrentFish(int n){
		int fish=rand.nextInt(5);
		int direction=rand.nextInt(2);
		setSizeDetail(fish);
		OnBoardFish[n]=new CurrentFish(spriteCounter,RegionWidth,RegionHeight,width,height,fishTexture[fish][direction],direction);

	}

	
	
	
	/* Function to Set the frame height and width, and total frame numbers for current fishes */
	
	private void setSizeDetail(int i) {

switch(i)
{ 
// Species 2 has 17 frames and the others have 14; each frame's width and height keep a ratio of
// about 4:3.
case 0: spriteCounter=14;RegionWidth=127;RegionHeight=95;break;
case 1: spriteCounter=14;RegionWidth=136;RegionHeight=102;break;
case 2: spriteCounter=17;RegionWidth=137;RegionHeight=103;break;
case 3: spriteCounter=14;RegionWidth=91;RegionHeight=69;break;
case 4: spriteCounter=14;RegionWidth=95;RegionHeight=71;break;
}

}
	
	
	/* Function for Continously Loading of Current Fishes on Screen */
	
public void draw(SpriteBatch batch){
		
	for(int i=0;i<FishNumber;i++)
	{
		// A refilled slot is drawn starting with the next call.
		if(OnBoardFish[i].FishOnBoard==false)
		{
			newCurrentFish(i);
		}
		else
		{
			OnBoardFish[i].draw(batch);
		}
	}
		
	}
	
	
	

}
