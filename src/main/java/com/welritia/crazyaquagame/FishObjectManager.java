/*
 * Runs a 5-by-9 pair-matching board. A shuffled queue of values, built per level, is dealt into
 * the grid: 99 marks an empty cell, values below 10 select an object sprite, and values from 10 up
 * select power[value-10]. The constructor sizes cells from screen margins and loads every sprite
 * before ReloadObjects deals the first board, so those loads must come first. Each draw call
 * positions and draws the cells, plays any pending clear animation, compacts the grid, ticks the
 * timer and checks for level up or game over, reporting both through MainActivity.gameHandler.
 * Taps go through handletouch into CheckMatch, whose handlers list the cells to clear in ROW/COL
 * and set ObjectAnimation; animateframe then clears, scores and refills once the animation ends.
 */
package com.welritia.crazyaquagame;

import android.os.Message;

import com.welritia.crazyaquarium.MainActivity;
import com.welritia.crazyaquarium.Preference_Manager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.FPSLogger;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class FishObjectManager {
	
		FPSLogger fps = new FPSLogger();
		float touchx, touchy;	
		SpriteBatch batch;
		/**
		 * Size of the value queue when the level starts, copied from TotalObjects in
		 * initObjectArrayList; nothing below changes it later.
		 */
		public static int StartingObjects;
		/**
		 * One sprite reference per cell, swapped between shared sprites by value, so many cells
		 * can point at the same Sprite instance; draw resets size and position on every frame
		 * because of this sharing.
		 */
		public static Sprite[][] OnBoardObjectsSprite = new Sprite[5][9];
		TextureRegion gameRegion;
		Texture objectTexture,selectobjectTexture,animTexture;
		public static int simpleObjects;
		
		/**
		 * Width and height of one board cell in screen units; every cell position is marginLeft +
		 * col*texwt and marginBottom + row*texht, so row 0 is drawn lowest.
		 */
		public static float texwt ,texht;
		Sprite[] objects = new Sprite[10],selectobjects = new Sprite[10];

		public static int playmode;
		float width, height;
		public static float marginLeft=0,marginRight,marginTop,marginBottom;
		float framewidth,frameheight,objectwidth,objectheight,animwidth,animheight,stepx,stepy,hover;
		/**
		 * ROW/COL are parallel cell lists: entries 0 and 1 hold the two tapped cells, and the
		 * handlers append the cells to clear from index 2 up to matchCounter; 46 slots cover all
		 * 45 cells plus the one slot handleElephantPower may skip.
		 */
		public static int ROW[] = new int[46],COL[] = new int[46],ObjectCount,currentObjectCount,remainingObjectCount,MatchedObject=0,matchCounter,CurrentSprite=0;
		public static long score;
		
		public static Time_Manager timer;
		public static String time;
		
		
		public static final int ROWS = 5,COLS = 9;
		public static  int NoOfObjects,NoOfPowers;
		
		/**
		 * Board values: 99 is empty, 0-9 index objects/selectobjects, and 10 or more index
		 * power/selectpower after subtracting 10.
		 */
		public static int[][] objectsArray = new int[ROWS][COLS];
		/**
		 * initObject is how many base object types a game uses, initialObjectCount fills the 45
		 * cells, levelObjects adds queue entries per level, and powers is the number of power
		 * entries in the queue; array keeps the chosen types at 0-3 and the power values at 10-12.
		 */
		public static int initObject = 4,array[] = new int[20],initialObjectCount=45 ,levelObjects =10, TotalObjects = 46 , powers = 6 ;	
		Random rand = new Random();
		/**
		 * Raw list of Integer values dealt in order; currentObjectCount is the read cursor and
		 * remainingObjectCount is what is still undealt.
		 */
		ArrayList TotalObjectList;
		Sprite power[] = new Sprite[5],selectpower[] = new Sprite[5],generalanim[] = new Sprite[GameConstants.GeneralAnimSprites],poweranim[] = new Sprite[GameConstants.PowerAnimSprites] ,alloutanim[] = new Sprite[GameConstants.AllOutAnimSprites];
		boolean ObjectHoverFlag = false,ObjectAnimation=false, hoverdirection= false,powerUsed=false;
		/**
		 * selected holds the values of the first and second tapped cells; singleCounter counts how
		 * many of each chosen base type sit on the board, so an odd count can be evened out
		 * through the queue.
		 */
		public static int selected[] = new int[2],singleCounter[] = new int[10];
	    /**
	     * 13 is the first value of the mode-specific powers, which map to power[3] and power[4] in
	     * LoadPowerSprite.
	     */
	    public static int BuyPowerValue=13,waterShotDirection[] = new int[2];
	    Sprite watershot[] = new Sprite[4];
	    /**
	     * Row or column of the second arm in the T and L powers, used to place the second water
	     * stroke.
	     */
	    public static int rowX,colY;
	    float watershotHeight;
	    float watershotWidth;
	    /**
	     * WaterShot draws the stroke along ROW[2]/COL[2]; the T and L flags add a second stroke
	     * along rowX/colY, from a screen edge for T and from the corner cell for L.
	     */
	    boolean WaterShot=false,WaterShotForT=false,WaterShotForL=false;
	    /**
	     * levelup and gameOver act as defaults that each check resets to true at its end; the two
	     * Flag fields lock out the other outcome once one has started.
	     */
	    boolean levelup=true,gameOver=true,LevelUpFlag=false,GameOverFlag=false;
	    /**
	     * Frame counter for the end-of-level background animation shared by CheckLevelUp and
	     * CheckGameOver; it is reset at 30.
	     */
	    public static int animateCounter =0;
	    Message msg = new Message();
	    /**
	     * Frames since the last timer update; draw updates the timer when this exceeds 10.
	     */
	    long fpsCounter = 0;
	    
	     
	    public FishObjectManager(float w, float h,int playmode) {
			this.width = w;
			this.height = h;
			// The mode comes from GameConstants.CurrentplayMode, not from the argument, and it is
			// stored in the static field.
			this.playmode  = GameConstants.CurrentplayMode;
			// Margins are percentages of the screen; for an 800-pixel width, left is 76 and right
			// is 68, leaving a 656-pixel frame and cells about 72.9 wide.
			marginLeft = width * 9.5f / 100;
			marginRight = width *8.5f/100;
			marginTop = height * 18 / 100;
			marginBottom = height * 6 / 100;
			framewidth = width - (marginLeft +marginRight);
			frameheight = height - (marginTop + marginBottom);
			objectwidth = (framewidth / 9);
			objectwidth = objectwidth -(0/100)*objectwidth;
			objectheight =(frameheight / 5);
			objectheight  =  objectheight -(0/100)*objectheight;
			texwt = framewidth / 9;
			texht = frameheight / 5;
			
			// Animation frames are drawn 35% larger than a cell, which is why animateframe shifts
			// them back by half of that, 17.5%, on each axis.
			animwidth = texwt + (texwt * 35) / 100;
			animheight = texht + (texht * 35) / 100;
			// A water stroke is two cells long and travels the screen plus its own length in 31
			// steps; with width 800 and texwt 72.9, stepx is about 30.5, so a Right stroke
			// starting at -145.8 reaches 800 after 31 frames.
			stepx = (width + (texwt*2))/31;
			stepy = (height + (texht*2))/31;
			
			// Loads all textures and deals the first board; hover then starts the pulse at scale
			// 1.
			initBasics();
			hover = 1;
		}
	
	/**
	 * Rebuilds the queue and the board for the current level: picks types, fills and shuffles the
	 * queue, then deals 45 values from it, and it must run in this order because each step reads
	 * what the one before wrote.
	 */
	public void ReloadObjects(int playmode){
			TotalObjectList = new ArrayList();
			LoadRandomObject(playmode);
			initObjectArrayList();
			InitObjectsSpriteArray();
	}

	
	/**
	 * Deals the first 45 queue values in row-major order; with the level-1 queue of 62 entries, 17
	 * remain undealt afterwards.
	 */
	private void InitObjectsSpriteArray() {
		for(int i=0;i<ROWS;i++){
		for(int j=0;j<COLS;j++){
			
			objectsArray[i][j] = getobjectvalue();
			System.out.print(" "+objectsArray[i][j]);
			if(objectsArray[i][j] >= 10)
					OnBoardObjectsSprite[i][j] = power[objectsArray[i][j] - 10];
			else{
					OnBoardObjectsSprite[i][j] = objects[objectsArray[i][j]];
			}
			
		}
		System.out.println(" ");
		}
		System.out.println("InitObjectsSpriteArray() Total Objects :" + TotalObjects + " Object Count : " + ObjectCount);
	}


	/**
	 * Chooses initObject distinct base types by redrawing until an unused one appears: from 0-6 in
	 * mode 1, otherwise from 0-9.
	 */
	public void LoadRandomObject(int playmode){
		
		int value = 0,i;
		if(playmode == GameConstants.playMode1)
			value = 7;
		else
			value = 10;
		
		boolean[] allocated = new boolean[10];
		for(i=0;i<10;i++)
			allocated[i] = false;
		for(i = 0;i< initObject;i++){
				array[i] = rand.nextInt(value);
				while(allocated[array[i]] == true){
					array[i] = rand.nextInt(value);
				}
				allocated[array[i]] = true;
		}
		
		// In modes other than 1, array[10] gets a random 10-12 and the loop then stores 13 and 14
		// in array[11] and array[12], because n is advanced only after each store; mode 1 stores
		// 10, 11, 12.
		int n = rand.nextInt(3)+10;
		for(i=0;i<3;i++){
			if(playmode != GameConstants.playMode1){
			array[i + 10] = n;n = BuyPowerValue + i;
			}
			else
				array[i + 10] = 10 + i;
		}
		
		
		// Resets the cursor so the next dealt value is the first entry of the new queue.
		currentObjectCount = 0;
	}
	
	
	
	public void initObjectArrayList(){
		
		// Timer length grows 30 seconds per level: level 1 gives 90, level 3 gives 150.
		Time_Manager.total = 90 + (30*(Preference_Manager.getLevel(GameConstants.CurrentplayMode)-1));
		
		// Level 1 gives 45 + 11 + 6 = 62 entries; simpleObjects is then 56 and the local
		// ObjectCount below is 28.
		TotalObjects = initialObjectCount + ((Preference_Manager.getLevel(GameConstants.CurrentplayMode) * levelObjects ) +1) +powers;
		StartingObjects = ObjectCount = TotalObjects;
		score = 0;
		System.out.println("initObjectArrayList() Total Objects :" + TotalObjects + " Object Count : " + ObjectCount);
		simpleObjects = TotalObjects - powers;
		// This local shadows the static ObjectCount and holds half of the ordinary entries.
		int ObjectCount = simpleObjects/2;
		
		// The first pass adds random picks from the chosen types, and the second pass copies those
		// same values, so every ordinary value appears an even number of times and can be cleared
		// in pairs.
		for(int i=0;i<2;i++){
		for(int j=0;j<ObjectCount;j++){
			if(i==0)
				TotalObjectList.add(array[rand.nextInt(initObject)]);
				else
					TotalObjectList.add(TotalObjectList.get(j));
			
		}
		}
	
		// Two power entries are added per step, six in all; outside mode 1 the first two are
		// independent random 10-12 values and may differ, while the rest come from array[11] and
		// array[12].
		for (int i=0;i<3;i++){
			if(i==0 && playmode != GameConstants.playMode1){
				TotalObjectList.add(rand.nextInt(3)+10); 
				TotalObjectList.add(rand.nextInt(3)+10); 
				}
			else
				{
				TotalObjectList.add( array[10 + i]);
				TotalObjectList.add(array[10 + i]);
				}
		}
		
		for(int i=0;i<5;i++)
			Collections.shuffle(TotalObjectList);
	}
	
	
	/**
	 * Order matters: LoadObjectSprite cuts regions from objectTexture, which LoadPowerTexture then
	 * overwrites, and ReloadObjects needs the objects and power sprites already made.
	 */
	private void initBasics() {
		
		timer = new Time_Manager();
		LoadObjectTexture(playmode);
		LoadObjectSprite();
		LoadPowerTexture(playmode);
		LoadPowerSprite();
		LoadAnimTextureSprite();
		LoadWaterShotTextureSprite();	
		ReloadObjects(playmode);
	
	}
	
	
	/**
	 * Frames 0-1 come from the horizontal strip and 2-3 from the vertical one; the direction value
	 * is later used directly as the index, matching nextInt(2) in handleRowPower and nextInt(2)+2
	 * in handleColumnPower.
	 */
	private void LoadWaterShotTextureSprite() {
		objectTexture = new Texture(Gdx.files.internal("images/horizontal.png"));
		objectTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		for(int i=0;i<2;i++){
			gameRegion = new TextureRegion(objectTexture,i*128,0,128,50);
			watershot[i] = new Sprite(gameRegion);
			watershot[i].setSize(texwt , texht);
				}
		
		objectTexture = new Texture(Gdx.files.internal("images/vertical.png"));
		objectTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		for(int i=0;i<2;i++){
			gameRegion = new TextureRegion(objectTexture,i*50,0,50,128);
			watershot[i + 2] = new Sprite(gameRegion);
			watershot[i + 2].setSize(texwt , texht);
				}
	}
	
	/**
	 * Each strip stacks its frames vertically, so frame i starts at i times the frame height.
	 */
	private void LoadAnimTextureSprite() {
		
		animTexture = new Texture(Gdx.files.internal("images/general.png"));
		animTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		for(int i=0;i<GameConstants.GeneralAnimSprites;i++){
			gameRegion = new TextureRegion(animTexture, 0, i * 85, 93, 85);
			generalanim[i] = new Sprite(gameRegion);
			generalanim[i].setSize(texwt , texht);
				}
	
		animTexture = new Texture(Gdx.files.internal("images/poweranim.png"));
		animTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		for(int i=0;i<GameConstants.PowerAnimSprites;i++){
			gameRegion = new TextureRegion(animTexture, 0, i * 66, 93, 66);
			poweranim[i] = new Sprite(gameRegion);
			poweranim[i].setSize(texwt , texht);
				}
	
		animTexture = new Texture(Gdx.files.internal("images/allout.png"));
		animTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		for(int i=0;i<GameConstants.AllOutAnimSprites;i++){
			gameRegion = new TextureRegion(animTexture, 0, i * 78, 87, 78);
			alloutanim[i] = new Sprite(gameRegion);
			alloutanim[i].setSize(texwt , texht);
				}
		
	}

	/**
	 * Returns the next queued value and advances the cursor; ArrayList.get throws once the cursor
	 * passes the end, so callers check currentObjectCount < TotalObjects first.
	 */
	private int getobjectvalue(){
		int objectvalue = (int) TotalObjectList.get(currentObjectCount);
		currentObjectCount++;
		remainingObjectCount = TotalObjects - currentObjectCount;
		return objectvalue;
	}
	
	/**
	 * Outside mode 1, fills power[3] and power[4] from the mode's own sheet, so values 13 and 14
	 * show mode-specific powers; in mode 1 those slots stay null.
	 */
	private  void LoadPowerSprite() {
	if(playmode != GameConstants.playMode1){
		
		objectTexture = new Texture(Gdx.files.internal("images/power" + playmode + ".png"));
		objectTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		selectobjectTexture = new Texture(Gdx.files.internal("images/power" + playmode + "_1.png"));
		selectobjectTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		for(int i = 3;i<5;i++){
			gameRegion = new TextureRegion(objectTexture, 0, (i-3) * 98, 98 , 98);
			power[i] = new Sprite(gameRegion);
			
			gameRegion = new TextureRegion(selectobjectTexture, 0, (i-3) * 98, 98 , 98);
			selectpower[i] = new Sprite(gameRegion);
			
			}
		
		}
		}

	/**
	 * Fills power[0..2], shared by every mode, from the first power sheet, along with their
	 * highlighted versions.
	 */
	private void LoadPowerTexture(int playmode) {
		
			objectTexture = new Texture(Gdx.files.internal("images/power1.png"));
			objectTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			selectobjectTexture = new Texture(Gdx.files.internal("images/power1_1.png"));
			selectobjectTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		
			NoOfPowers = 3;
		
		for(int i=0;i<NoOfPowers;i++){
			gameRegion = new TextureRegion(objectTexture, 0, i * 98, 98 , 98);
			power[i] = new Sprite(gameRegion);
		
			gameRegion = new TextureRegion(selectobjectTexture, 0, i * 98, 98 , 98);
			selectpower[i] = new Sprite(gameRegion);
		
		}
		
	}

	private void LoadObjectTexture(int playmode) {
			
			objectTexture = new Texture(Gdx.files.internal("images/Object"+ playmode + ".png"));
			objectTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			selectobjectTexture = new Texture(Gdx.files.internal("images/Object"+ playmode + "_1.png"));
			selectobjectTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
	
	}

	/**
	 * Cuts one 98x98 region per object type from the sheets loaded by LoadObjectTexture; in mode 1
	 * slots 7-9 stay null.
	 */
	private  void LoadObjectSprite() {
		
		if(playmode == GameConstants.playMode1)
			NoOfObjects = 7;
		else
			NoOfObjects = 10;
		
		
		for(int i = 0;i < NoOfObjects;i++){
			gameRegion = new TextureRegion(objectTexture, 0, i * 98, 98 , 98);
			objects[i] = new Sprite(gameRegion);
		
			gameRegion = new TextureRegion(selectobjectTexture, 0, i * 98, 98 , 98);
			selectobjects[i] = new Sprite(gameRegion);
		
			}
		
		}
	
	
	/**
	 * Refills empty cells after a clear. Once the queue is exhausted, it counts each base type on
	 * the board and appends one more of any type with an odd count, raising TotalObjects and
	 * ObjectCount, so every type can still be paired off.
	 */
	public void InputNewObjectsInArray(){
		
		for(int i=0;i<initObject;i++)
			 singleCounter[i] =0;
			
		
		for(int m=0;m<ROWS;m++){
		for(int k=0;k<COLS;k++){
		// remainingObjectCount does not change inside these loops, so counting happens only when
		// nothing is left to deal.
		if(remainingObjectCount <=0){
			for(int i=0;i<initObject;i++){
				if( objectsArray[m][k] == array[i] )
					singleCounter[i]++;
			}
		}
		}
		}
		
		
		
		for(int i=0;i<initObject;i++){
			if(remainingObjectCount <=0 && singleCounter[i] % 2 != 0 ){
				TotalObjectList.add(array[i]);
				TotalObjects++;
				ObjectCount++;
			}
			}
			
			
		
	
		System.out.println("InputNewObjectsInArray() Total Objects :" + TotalObjects + " Object Count : " + ObjectCount);
		
		// Empty cells are filled in row-major order from row 0; after UpdateView has compacted the
		// grid, the empty cells sit toward the end of row 0.
		for(int i=0;i<ROWS;i++){
			for(int j=0;j<COLS;j++){
				if(currentObjectCount <TotalObjects){
				if(objectsArray[i][j] == 99){
						objectsArray[i][j] = getobjectvalue();
						if(objectsArray[i][j] >= 10 && objectsArray[i][j] <= 20 )
							Music_Manager.play_addpower();
					}
				}
			}
		}
	   	}


	/**
	 * Per-frame entry point: lays out and draws every cell, advances the clear animation, updates
	 * the timer and, when no animation runs, checks for level up and game over.
	 */
	public void draw(SpriteBatch batch) {
		this.batch = batch;
		for(int i=0;i<ROWS;i++){
			for(int j=0;j < COLS;j++){
				OnBoardObjectsSprite[i][j].setSize(objectwidth, objectheight);
				OnBoardObjectsSprite[i][j].setPosition(marginLeft + j * texwt ,marginBottom + i * texht);
				
				// The selected-cell handling sits inside the cell loop, so animatehover runs 45
				// times per frame and the pulse grows by 0.045 per frame.
				if(ObjectHoverFlag){
					if(objectsArray[ROW[0]][COL[0]] != 99){
						
						if(objectsArray[ROW[0]][COL[0]] >= 10)
							OnBoardObjectsSprite[ROW[0]][COL[0]] = selectpower[objectsArray[ROW[0]][COL[0]] - 10];
						else
							OnBoardObjectsSprite[ROW[0]][COL[0]] = selectobjects[objectsArray[ROW[0]][COL[0]]];
						animatehover(ROW[0],COL[0],1.2f);
					}
				}
					else{
						if(!ObjectHoverFlag && objectsArray[ROW[0]][COL[0]] != 99)
						{
							if(objectsArray[ROW[0]][COL[0]] >= 10)
								OnBoardObjectsSprite[ROW[0]][COL[0]] = power[objectsArray[ROW[0]][COL[0]] - 10];
							else
								OnBoardObjectsSprite[ROW[0]][COL[0]] = objects[objectsArray[ROW[0]][COL[0]]];
												
						}
					}
				
				
				
				// animateframe may finish the animation on its first call and clear
				// ObjectAnimation, and the rest of the cells are then drawn normally in the same
				// loop.
				if(ObjectAnimation){
					animateframe(i,j,batch);
				}
				else if(ObjectAnimation == false && objectsArray[i][j] != 99){
					OnBoardObjectsSprite[i][j].draw(batch);
				}
				
								
			}
			
		}
		
		// CurrentSprite advances once per frame and serves as the animation frame index.
		if(ObjectAnimation)
			CurrentSprite++;
		
		
				
	    // Runs every 11th frame: the counter reaches 11, is reset to 0 and incremented to 1, then
	    // needs 10 more frames.
	    if(fpsCounter>10){
				
	    	if(!MainActivity.MidLayoutflag)
				timer.calculate();//calculate the live time
	    	time= "Time: "+timer.m1+timer.m2+":"+timer.s1+timer.s2;
		      
	    	 Message msg = new Message();
	   	     msg.what = GameConstants.checktime;
	   	     MainActivity.gameHandler.sendMessage(msg);
	   	     fpsCounter = 0;
	    	}
			
	    	
	    	fpsCounter++;
	    	
			// One compaction pass per frame plus a sprite refresh, so the grid keeps settling even
			// outside the checks.
			UpdateView();
			UpdateSprite();
			
			if(!ObjectAnimation){
				// CheckLevelUp runs first; if it fires it sets GameOverFlag, so a board emptied by
				// a level up is never taken for a game over.
				if(!LevelUpFlag)
					CheckLevelUp();
				
				if(!GameOverFlag)
					CheckGameOver();
				
			}

			
	}

	/**
	 * During the animation, replaces each listed cell's sprite with a fresh copy of the current
	 * animation frame and draws the water strokes; once CurrentSprite reaches PowerAnimSprites it
	 * clears, scores and refills the listed cells and resets all match state.
	 */
	private void animateframe(int i, int j,SpriteBatch batch2){
		if(CurrentSprite < GameConstants.PowerAnimSprites){
			OnBoardObjectsSprite[i][j].setPosition(marginLeft + j * texwt ,marginBottom + i * texht);
			
		for(int val = 0;val<matchCounter;val++){
			if(i == (ROW[val]) && j== (COL[val]) ){
					if(objectsArray[i][j] >= 10){
						// Power cells get 148.5% of a cell's size but use the same 17.5% offset as
						// the other frames.
						OnBoardObjectsSprite[i][j] = new Sprite(poweranim[CurrentSprite]);
						OnBoardObjectsSprite[i][j].setSize(animwidth + (animwidth*10)/100, animheight  + (animheight*10)/100);
						OnBoardObjectsSprite[i][j].setPosition(marginLeft + j * texwt- ((texwt * 17.5f)/100), marginBottom + i * texht - ((texht * 17.5f)/100));
	        				}
					else{
						if(powerUsed){
		        				// General and all-out strips can be shorter than the power strip,
		        				// whose length sets the animation, so past their end they hold one
		        				// fixed frame.
		        				if(CurrentSprite<GameConstants.AllOutAnimSprites)
		        					OnBoardObjectsSprite[i][j] = new Sprite(alloutanim[CurrentSprite]);
		        				else
		        					OnBoardObjectsSprite[i][j] = new Sprite(alloutanim[25]);
		        					
		        			
		        				OnBoardObjectsSprite[i][j].setSize(animwidth , animheight );
		        		      	OnBoardObjectsSprite[i][j].setPosition(marginLeft + j * texwt - ((texwt * 17.5f)/100), marginBottom + i * texht - ((texht * 17.5f)/100));
		        		}
					else if(powerUsed == false){
		        				if(CurrentSprite<GameConstants.GeneralAnimSprites)
		        					OnBoardObjectsSprite[i][j] = new Sprite(generalanim[CurrentSprite]);
		        				else
		        					OnBoardObjectsSprite[i][j] = new Sprite(generalanim[21]);
		        					
		        				OnBoardObjectsSprite[i][j].setSize(animwidth , animheight );
		        						OnBoardObjectsSprite[i][j].setPosition(marginLeft + j * texwt- ((texwt * 17.5f)/100), marginBottom + i * texht - ((texht * 17.5f)/100));
	        						}
	        				}
							     
				}
		}
		if(objectsArray[i][j]!=99)
				OnBoardObjectsSprite[i][j].draw(batch2);
		
		if(WaterShot){
			
				switch(waterShotDirection[0]){

				// Left enters at the right screen edge and moves left; Right starts two cells off
				// the left edge; Down and Up do the same vertically from the top and bottom.
				case GameConstants.Left: 
						watershot[waterShotDirection[0]].setSize(texwt * 2 , texht);
						watershot[waterShotDirection[0]].setPosition(width - (CurrentSprite * stepx), marginBottom + ROW[2] * texht);
						break;
				case GameConstants.Right: 
						watershot[waterShotDirection[0]].setSize(texwt * 2 , texht);
						watershot[waterShotDirection[0]].setPosition(-texwt*2 + (CurrentSprite * stepx), marginBottom + ROW[2] * texht);
						break;
				case GameConstants.Down: 
						watershot[waterShotDirection[0]].setSize(texwt , texht * 2);
						watershot[waterShotDirection[0]].setPosition(marginLeft + COL[2]* texwt, height - (CurrentSprite * stepy));
						break;
						
				case GameConstants.Up: 
						watershot[waterShotDirection[0]].setSize(texwt , texht * 2);
						watershot[waterShotDirection[0]].setPosition(marginLeft + COL[2]* texwt, -texht*2 + (CurrentSprite * stepy));
						break;
				}
			watershot[waterShotDirection[0]].draw(batch2);
		}
		
		if(WaterShotForT){
			switch(waterShotDirection[1]){
			case GameConstants.Left: 
					watershot[waterShotDirection[1]].setSize(texwt * 2 , texht);
					watershot[waterShotDirection[1]].setPosition(width - (CurrentSprite * stepx), marginBottom + rowX * texht);
					break;
			case GameConstants.Right: 
					watershot[waterShotDirection[1]].setSize(texwt * 2 , texht);
					watershot[waterShotDirection[1]].setPosition(-texwt*2 + (CurrentSprite * stepx), marginBottom + rowX * texht);
					break;
			case GameConstants.Down: 
					watershot[waterShotDirection[1]].setSize(texwt , texht * 2);
					watershot[waterShotDirection[1]].setPosition(marginLeft + colY* texwt, height - (CurrentSprite * stepy));
					break;
					
			case GameConstants.Up: 
					watershot[waterShotDirection[1]].setSize(texwt , texht * 2);
					watershot[waterShotDirection[1]].setPosition(marginLeft + colY* texwt, -texht*2 + (CurrentSprite * stepy));
					break;
			}
		watershot[waterShotDirection[1]].draw(batch2);
	}	
		
		
		
		// The L stroke starts at the corner where the two arms meet (column COL[2] or row ROW[2])
		// and runs outward along rowX or colY.
		if(WaterShotForL){
			switch(waterShotDirection[1]){
			case GameConstants.Left: 
					watershot[waterShotDirection[1]].setSize(texwt * 2 , texht);
					watershot[waterShotDirection[1]].setPosition(marginLeft + COL[2]* texwt - (CurrentSprite * stepx), marginBottom + rowX * texht);
					break;
			case GameConstants.Right: 
					watershot[waterShotDirection[1]].setSize(texwt * 2 , texht);
					watershot[waterShotDirection[1]].setPosition(marginLeft + COL[2]* texwt + (CurrentSprite * stepx) , marginBottom + rowX * texht);
					break;
			case GameConstants.Down: 
					watershot[waterShotDirection[1]].setSize(texwt , texht * 2);
					watershot[waterShotDirection[1]].setPosition(marginLeft + colY* texwt,  marginBottom + ROW[2] * texht  -(CurrentSprite * stepy));
					break;
					
			case GameConstants.Up: 
					watershot[waterShotDirection[1]].setSize(texwt , texht * 2);
					watershot[waterShotDirection[1]].setPosition(marginLeft + colY* texwt,  marginBottom + ROW[2] * texht  + (CurrentSprite * stepy) );
					break;
			}
		watershot[waterShotDirection[1]].draw(batch2);
	}	
		
		}
	else
		{
			// Each cell is set to 99 as it is counted, so a cell listed twice scores only once.
			// For example, a row power at (2,3) tapped with an object at (2,4) scores 110 + 10 + 7
			// × 10 = 190 on a full row.
			for(int val = 0;val<matchCounter;val++){
				if(objectsArray[ROW[val]][COL[val]] != 99){
					MatchedObject++;
					score+= 10;
					if(val < 2 && objectsArray[ROW[val]][COL[val]] >= 10 ){
							score+= 100;
							System.out.println("Val < 2 , Power found, Score : " + score);
					}
				}
				objectsArray[ROW[val]][COL[val]] = 99;
				}
			// One UpdateView pass can leave neighbouring empty cells unsettled, so it is repeated
			// once per listed cell before refilling.
			for(int loop = 0;loop<matchCounter;loop++)
				UpdateView();
			
			ObjectCount = ObjectCount - MatchedObject;
			InputNewObjectsInArray();	
			ObjectAnimation = false;
			WaterShot=false;WaterShotForT = false;WaterShotForL = false;
			matchCounter = 0;MatchedObject = 0;CurrentSprite = 0;
			
			}
		
	}

	/**
	 * Settles the board, then ends the game when neither a power nor an adjacent equal pair
	 * (including diagonals) remains, or when the timer has run out.
	 */
	public void CheckGameOver() {
		for(int i=0;i<ROWS;i++){
			for(int j=0;j<COLS;j++){
					UpdateView();
					UpdateSprite();
			}
		}
	
	
		// The labelled break stops the scan at the first playable cell; if none is found, gameOver
		// keeps its default of true.
		scan:
		for(int i=ROWS-1;i>=0;i--){
			for(int j=0;j<COLS;j++){
				if((objectsArray[i][j] >= 10 && objectsArray[i][j] <= 20)){
					gameOver = false;
					break scan;
				}
				for(int m = i-1;m<=i+1;m++){
					for(int k = j-1;k<=j+1;k++){
						if(m<ROWS && m >= 0 && k >= 0 && k < COLS && !(i == m && j==k)){
							if((objectsArray[i][j] == objectsArray[m][k]) && (objectsArray[i][j]) != 99 && objectsArray[m][k] != 99){
								gameOver = false;
								break scan;
							}
						}
						}
					}
				
				}
			}
		
		if(gameOver || timer.over){
			System.out.println("Game Over :" + gameOver);
			// Blocks CheckLevelUp, because the board cleared below would otherwise be taken for a
			// level up.
			LevelUpFlag = true;
			
			for(int i=ROWS-1;i>=0;i--){
				for(int j=0;j<COLS;j++){
					objectsArray[i][j] = 99;
				}
			}
			
			HideTextViews();
			
			animateCounter++;
		
			// Frames 1-4 raise the background by 1/50 of its height and frames 6-29 lower it by
			// 1/20, a net drop of 1.12 heights; at frame 30 the layout switches and the game-over
			// message is sent.
			if(animateCounter == 30){
				MainActivity.CurrentLayout = GameConstants.MidLayoutFrame;
				GameFrame.CurrentFrame = GameConstants.ModeMenuframe;
				MidLayout(GameConstants.gameover);
				GameOverFlag = true;
				time = null;
				animateCounter = 0;
			}
			else if(animateCounter < 5){
				GamePlay.gamebg.translateY(GamePlay.gamebg.getHeight()/50);
			}
			else if(animateCounter > 5 && animateCounter <30){
				GamePlay.gamebg.translateY(-(GamePlay.gamebg.getHeight()/20));
			}
		}
		gameOver = true;
	}

	



	/**
	 * Settles the board, then counts a level as won when every cell is empty, or when only a power
	 * is left in the first cell after compaction; that power is then removed.
	 */
	public void CheckLevelUp() {
	
		for(int i=0;i<ROWS;i++){
			for(int j=0;j<COLS;j++){
					UpdateView();
					UpdateSprite();
			}
		}
		
		scan:
		for(int i=0;i<ROWS;i++){
			for(int j=0;j<COLS;j++){
			// This test does not depend on i or j, so in effect it runs once; 99 also passes >=
			// 10, so an empty first pair of cells ends the scan the same way.
			if((objectsArray[4][0] >= 10 && objectsArray[4][1] == 99)){
				levelup = true;
				objectsArray[4][0] = 99;
				break scan;
			
			}
			if((objectsArray[i][j] != 99))
				levelup = false;
			}
		
		}
				
		if(levelup){
			GameOverFlag = true;
			System.out.println("LevelUp");
			HideTextViews();
			
			animateCounter++;
		
			if(animateCounter == 30){
				GameFrame.CurrentFrame = GameConstants.ModeMenuframe;
				MainActivity.CurrentLayout = GameConstants.MidLayoutFrame;
				MidLayout(GameConstants.levelup);
				
				LevelUpFlag = true;
				animateCounter = 0;
			}
			else if(animateCounter < 5){
				GamePlay.gamebg.translateY(GamePlay.gamebg.getHeight()/50);
			}
			else if(animateCounter > 5 && animateCounter <30){
				GamePlay.gamebg.translateY(-(GamePlay.gamebg.getHeight()/20));
			}
		
		}
		
		// Restores the default so the next call starts by assuming a level up.
		levelup = true;
		
	}
	
	private void HideTextViews() {
		Message msg = new Message();
   	     msg.what = GameConstants.HideText;
   	     MainActivity.gameHandler.sendMessage(msg);
	}

	

	/**
	 * One compaction pass in the order row 4 col 0 through row 0 col 8: empty cells swap with
	 * their right neighbour, and a row's first cell moves into an empty last cell of the row
	 * above, so objects drift toward row 4 col 0 and empty cells toward row 0 col 8.
	 */
	private void UpdateView(){
		
			for(int m=ROWS-1;m>=0;m--){
			 for(int k=0;k<COLS;k++){
			   if(k==0 && (m+1 < ROWS) && objectsArray[m+1][8] == 99) {
				 int temp;
				 temp  = objectsArray[m+1][8];
				 objectsArray[m+1][8] = objectsArray[m][k];
				 objectsArray[m][k] = temp;
			   }
			if(objectsArray[m][k] == 99 && (k+1 < COLS)){
			
					 int temp;
					 temp  = objectsArray[m][k];
					 objectsArray[m][k] = objectsArray[m][k+1];
					 objectsArray[m][k+1] = temp;
				 
			}
			}
			}
	}
	
	/**
	 * Points every non-empty cell at the normal sprite for its value; empty cells keep their old
	 * sprite because draw skips them.
	 */
	public void UpdateSprite(){
		
		for(int i=0;i<ROWS;i++){
			for(int j=0;j<COLS;j++){
				if(objectsArray[i][j] != 99){
					if(objectsArray[i][j] >= 10)
						OnBoardObjectsSprite[i][j] = power[objectsArray[i][j] - 10];
					else
						OnBoardObjectsSprite[i][j] = objects[objectsArray[i][j]];
				}
				else if(objectsArray[i][j] == 99){
				}
				
			}
		}
		
	}
	
	
	/**
	 * Pulses the selected cell from scale 1 up to value and back down in steps of 0.001, then
	 * stops near 1 until hoverdirection is reset by a new selection.
	 */
	private void animatehover(int i, int j, float value) {
		if(hoverdirection == false){
			
			if(hover < value){
				OnBoardObjectsSprite[i][j].setPosition(marginLeft + j * texwt ,marginBottom + i * texht);
				OnBoardObjectsSprite[i][j].setScale(hover);
				hover += 0.001f;
			}
			else 
				hoverdirection = true;
		}else{
			
			if(hover > 1 ){
				OnBoardObjectsSprite[i][j].setPosition(marginLeft + j * texwt ,marginBottom + i * texht);
				OnBoardObjectsSprite[i][j].setScale(hover);
				hover -= 0.001f;
			}
			
		}
	}
	
	/**
	 * Ignores taps during an animation; the bounds are strict, so a tap exactly on a cell border
	 * hits nothing, and empty cells cannot be selected.
	 */
	public void handletouch(float touchX, float touchY){
		if(!ObjectAnimation){
		touchx = touchX;
		touchy = touchY;
		for(int i=0;i<ROWS;i++){
			for(int j=0;j<COLS;j++){
				if(touchx > (marginLeft + j * texwt) &&  touchx < ((marginLeft + (j * texwt + texwt))) && touchy > (marginBottom + i * texht) && touchy < ((marginBottom + (i * texht + texht)))){
                   if(objectsArray[i][j] != 99){
					// The first tap stores its value and position at index 0; the second stores
					// them at index 1 and clears the hover before CheckMatch runs. Tapping the
					// same cell twice just deselects it, because CheckMatch rejects identical
					// positions.
					if(!ObjectHoverFlag){
						
						selected[0] = objectsArray[i][j];
						ROW[0] = i;
						COL[0] = j;
						ObjectHoverFlag  = true;
						hoverdirection = false;
					}
					else if(ObjectHoverFlag){
							
							selected[1] = objectsArray[i][j];
							ROW[1] = i;
							COL[1] = j;
							ObjectHoverFlag  = false;
							CheckMatch();
							}
                             }
                }
				}
            }
		
		}
		}
	
	/**
	 * Acts only on two distinct non-empty cells within one row and one column of each other,
	 * diagonals included. Powers are dispatched first; the duck, timer and score handlers get the
	 * index of the other tile, the mode-specific ones get the power's index.
	 */
	public void CheckMatch() {
		
		powerUsed = false;
		
		if(!(ROW[1] == ROW[0] && COL[1] == COL[0])){	
	    if(ROW[1] >= (ROW[0] - 1) && ROW[1] <= (ROW[0] + 1) && COL[1] >= (COL[0] - 1) && COL[1] <= (COL[0] + 1) && selected[0] != 99 && selected[1] != 99){
    //ALL PLAYMODES COMMON POWER OBJ
	  if(selected[0] == GameConstants.duckPower || selected[1] == GameConstants.duckPower){ //DUCK
			  Music_Manager.play_scoretime();
			  System.out.println("Duck Power Match");
			  	if(selected[0]== GameConstants.duckPower)
				  handleDuckPower(1,selected[1]);
		  	else
		  		handleDuckPower(0,selected[0]);
		  		
			  
		  	}
	  else if(selected[0] == GameConstants.timerPower || selected[1] == GameConstants.timerPower){ //TIMER
		  Music_Manager.play_scoretime();
		  System.out.println("Timer Power Match");  
		  	if(selected[0]== GameConstants.timerPower)
		  		handleDuckPower(1,selected[1]);
		  	else
		  		handleDuckPower(0,selected[0]);
		  	// Timer and score powers clear cells like the duck power and then add their own bonus.
		  	IncreaseTimerSeconds();
		  	}
	  else if(selected[0] == GameConstants.scoreupPower || selected[1] == GameConstants.scoreupPower){ //SCORE
		  Music_Manager.play_scoretime();
		  System.out.println("Duck Power Match");
		  	if(selected[0] == GameConstants.scoreupPower)
			  handleDuckPower(1,selected[1]);
		  	else
		  		handleDuckPower(0,selected[0]);
		  	IncreaseScore();
	  	
			
	   }
	else{
	  if(playmode == GameConstants.playMode2){  	
  		if(selected[0] == GameConstants.rowPower|| selected[1] == GameConstants.rowPower){  //ROW
  			Music_Manager.play_rowcolumn();  
  			System.out.println("Row Power Match");
  			if(selected[0] == GameConstants.rowPower)
    			handleRowPower(0,selected[1]);
    		else
    			handleRowPower(1,selected[0]);
  			
  		}
  		else if(selected[0] == GameConstants.columnPower|| selected[1] == GameConstants.columnPower){
  			Music_Manager.play_rowcolumn();
  			System.out.println("Column Power Match");  			 
  			if(selected[0] == GameConstants.columnPower)
  			handleColumnPower(0,selected[1]);					 
  			else
  			handleColumnPower(1,selected[0]);
  		  } 
							
  			}
  		
		else if(playmode == GameConstants.playMode3){     
			{
	            if(selected[0] == GameConstants.elephantPower|| selected[1] == GameConstants.elephantPower){   //ELEPHANT
	            	Music_Manager.play_connecter();
	            	System.out.println("Elephant Power Match");  
	            	if(selected[0] == GameConstants.elephantPower)
	            	   handleElephantPower(0,selected[1]);
	            	else
	            	   handleElephantPower(1,selected[0]);   
	        	}
	             else if(selected[0] == GameConstants.randomPower|| selected[1] == GameConstants.randomPower){
	            	 Music_Manager.play_connecter();
	            	 System.out.println("Random Power Match");
	            	 if(selected[0] == GameConstants.randomPower)
	            	    handleRandomPower(0,selected[1]);
	            	 else
	            		handleRandomPower(1,selected[0]);         	 
	             }      		
			}
	  }
	
		else if(playmode == GameConstants.playMode4){     
			{
	            if(selected[0] == GameConstants.LPower|| selected[1] == GameConstants.LPower){  //L
	            	Music_Manager.play_lt();
	            	System.out.println("L Power Match");  
	            	if(selected[0] == GameConstants.LPower)
	            	   handleLPower(0,selected[1]);
	            	else
	            	   handleLPower(1,selected[0]);
	        	}
	             else if(selected[0] == GameConstants.TPower|| selected[1] == GameConstants.TPower){
	            	 Music_Manager.play_lt();
	            	 System.out.println("Random Power Match");
	            	 if(selected[0] == GameConstants.TPower)
	            	    handleTPower(0,selected[1]);
	            	 else
	            	    handleTPower(1,selected[0]);    	 
	             }      		
			}
		}
	  }
	  
	  
	  
	  //ALL PLAYMODES COMMON MATCH
	  if(selected[0] == selected[1]){
		if(selected[0] >= 10 && selected[1] >= 10){//All Out cases
		  	Music_Manager.play_boardclear();    
		    handleAllOut();
		    System.out.println("All Out");
	  	}
	  	else{
			Music_Manager.play_matched();
	  		handlematch();
     	    System.out.println("Simple Match");
	  	}
	  	}
	  	else if(selected[0] >= 10 && selected[1] >= 10){//All Out cases
          Music_Manager.play_boardclear();
	  	handleAllOut();
	  	System.out.println("All Out");
	  	}
	  	else if(selected[0] < 10 && selected[1] < 10 && selected[0] != selected[1]){
	  		Music_Manager.play_unmatched();
	    }
	  }
		
	}
}

	/**
	 * Only levelup and gameover are mapped; any other type would send a message with what left at
	 * 0.
	 */
	private void MidLayout(int Type) {
		Message msg = new Message();
   	     switch(Type){
   	     
   	     case GameConstants.levelup:
   	    	 msg.what = GameConstants.levelup;
   	    	 break;
   	     case GameConstants.gameover:
   	    	 msg.what = GameConstants.gameover;
   	    	 break;
   	    	 
   	     }
   	     
   	     MainActivity.gameHandler.sendMessage(msg);
	}
	
	private void IncreaseScore(){
		score+= 200;
		System.out.println("Increase Score Power " + score);
	}

	private void IncreaseTimerSeconds(){
		// Adds 5 seconds to the total length, not to the time already elapsed.
		Time_Manager.total+=5;
		System.out.println("Increase Time Power " + Time_Manager.total);
	}
	/**
	 * Clears the power's full row plus the full edge column 0 or 8, or its full column plus edge
	 * row 0 or 4, listing 2 + 9 + 5 = 16 entries either way; ROW[2]/COL[2] give the first stroke's
	 * line.
	 */
	private void handleTPower(int  count, int otherSelected){
		matchCounter = 2;
		
		int [] randomT = {0,0};
		
		randomT[0] = rand.nextInt(2);
		randomT[1] = rand.nextInt(2);
		
		if(randomT[0] == 0){
			for(int i=0;i<COLS;i++){
				ROW[matchCounter] = ROW[count];
				COL[matchCounter] = i;
				matchCounter++;
			}
			
			if(randomT[1] == 0){
				for(int i=0;i<ROWS;i++){
					ROW[matchCounter] = i;
					COL[matchCounter] = 0;
					matchCounter++;
				}
				colY = 0;
				waterShotDirection[1] = rand.nextInt(2)+2;
				waterShotDirection[0] = GameConstants.Left;
			}else{ 
				for(int i=0;i<ROWS;i++){
					ROW[matchCounter] = i;
					COL[matchCounter] = 8;
					matchCounter++;
				}
				colY = 8;
				waterShotDirection[1] = rand.nextInt(2)+2;
				waterShotDirection[0] = GameConstants.Right;
			}
			
		}
		else{
			for(int i=0;i<ROWS;i++){
				ROW[matchCounter] = i;
				COL[matchCounter] = COL[count];
				matchCounter++;
			}
			if(randomT[1] == 0){
				for(int i=0;i<COLS;i++){
					ROW[matchCounter] = 0;
					COL[matchCounter] = i;
					matchCounter++;
				}
				rowX = 0;
				waterShotDirection[1] = rand.nextInt(2);
				waterShotDirection[0] = GameConstants.Down;
			}else{ 
				for(int i=0;i<COLS;i++){
					ROW[matchCounter] = 4;
					COL[matchCounter] = i;
					matchCounter++;
				}
				rowX = 4;
				waterShotDirection[1] = rand.nextInt(2);
				waterShotDirection[0] = GameConstants.Up;
			}
			
			
			
		}
	
		ObjectAnimation = true;
		
		
		powerUsed = true;
		WaterShotForT = true;
		WaterShot = true;
	}
	
	/**
	 * Like the T power, but the second arm runs only from the crossing toward one board edge. With
	 * the power in row 2 and randomL[2] == 0, rows 2 to 4 of the edge column are added, giving 2 +
	 * 9 + 3 = 14 entries.
	 */
	private void handleLPower(int count, int otherSelected){
		matchCounter = 2;
		
		int [] randomL = {0,0,0};
		
		
		randomL[0] = rand.nextInt(2);
		randomL[1] = rand.nextInt(2);
		randomL[2] = rand.nextInt(2);
		
		if(randomL[0] == 0){
			for(int i=0;i<COLS;i++){
				ROW[matchCounter] = ROW[count];
				COL[matchCounter] = i;
				matchCounter++;
			}
			
			if(randomL[1] == 0){
			
				if(randomL[2] == 0){
					for(int i= ROW[count];i<ROWS;i++){
						ROW[matchCounter] = i;
						COL[matchCounter] = 0;
						matchCounter++;
					}
					colY = 0;
					waterShotDirection[1] = GameConstants.Up;
					waterShotDirection[0] = GameConstants.Left;
				}
				else{
					for(int i= ROW[count];i>=0;i--){
						ROW[matchCounter] = i;
						COL[matchCounter] = 0;
						matchCounter++;
					}
			    	colY = 0;
					waterShotDirection[1] = GameConstants.Down;
					waterShotDirection[0] = GameConstants.Left;
					
				}
			
			}
			else{ 	
			
				if(randomL[2] == 0){
					for(int i= ROW[count];i<ROWS;i++){
						ROW[matchCounter] = i;
						COL[matchCounter] = 8;
						matchCounter++;
					}
					colY = 8;
					waterShotDirection[1] = GameConstants.Up;
					waterShotDirection[0] = GameConstants.Right;
				}
				else{
					for(int i= ROW[count];i>=0;i--){
						ROW[matchCounter] = i;
						COL[matchCounter] = 8;
						matchCounter++;
					}
					colY = 8;
					waterShotDirection[1] = GameConstants.Down;
					waterShotDirection[0] = GameConstants.Right;
					
				}
				
			}
		}
		
		else{
			for(int i=0;i<ROWS;i++){
				ROW[matchCounter] = i;
				COL[matchCounter] = COL[count];
				matchCounter++;
			}
			if(randomL[1] == 0){

				if(randomL[2] == 0){
					for(int i= COL[count];i<COLS;i++){
						ROW[matchCounter] = 0;
						COL[matchCounter] = i;
						matchCounter++;
					}
					rowX = 0;
					waterShotDirection[1] = GameConstants.Right;
					waterShotDirection[0] = GameConstants.Down;
				}
				else{ 
					for(int i= COL[count];i>=0;i--){
						ROW[matchCounter] = 0;
						COL[matchCounter] = i;
						matchCounter++;
					}
					rowX = 0;
					waterShotDirection[1] = GameConstants.Left;
					waterShotDirection[0] = GameConstants.Down;
					
				}
				
			}
			else{ 
				if(randomL[2] == 0){
					for(int i= COL[count];i<COLS;i++){
						ROW[matchCounter] = 4;
						COL[matchCounter] = i;
						matchCounter++;
					}
					rowX = 4;
					waterShotDirection[1] = GameConstants.Right;
					waterShotDirection[0] = GameConstants.Up;
				}
				else{ 
					for(int i= COL[count];i>=0;i--){
						ROW[matchCounter] = 4;
						COL[matchCounter] = i;
						matchCounter++;
					}
					rowX = 4;
					waterShotDirection[1] = GameConstants.Left;
					waterShotDirection[0] = GameConstants.Up;
					
				}
				
			}		
			
					
	}
		ObjectAnimation = true;
		
		
		powerUsed = true;
		WaterShotForL = true;
		WaterShot = true;
}


	/**
	 * Lists the power's whole column after the tapped pair; the stroke is a random vertical frame,
	 * index 2 or 3.
	 */
	private void handleColumnPower(int count, int otherSelected){
		matchCounter = 2;
		for(int i=0;i<ROWS;i++){
			ROW[matchCounter] = i;
			COL[matchCounter] = COL[count];
			matchCounter++;
		}
		ObjectAnimation = true;
		powerUsed = true; 
		WaterShot = true;
		waterShotDirection[0] = rand.nextInt(2)+2;
	}
	
	/**
	 * Lists the power's whole row after the tapped pair; the stroke is a random horizontal frame,
	 * index 0 or 1.
	 */
	private void handleRowPower(int count, int otherSelected){
		matchCounter = 2;
		for(int i=0;i<COLS;i++){
			ROW[matchCounter] = ROW[count];
			COL[matchCounter] = i;
			matchCounter++;
		}
		ObjectAnimation = true;
		powerUsed = true; 
		WaterShot = true;
		waterShotDirection[0] = rand.nextInt(2);
	}

	/**
	 * Lists every cell holding the other tile's value. It relies on matchCounter being 0 on entry,
	 * as animateframe leaves it, and skips slot count the first time matchCounter reaches it, so
	 * the power's own entry stays in the list.
	 */
	private void handleElephantPower(int count, int otherSelected){
		singleCounter[0] = 0;
		for(int m=0;m<ROWS;m++){
			for(int k=0;k<COLS;k++){
				if(remainingObjectCount > 0){
					if(objectsArray[m][k] == otherSelected){
						singleCounter[0]++;            
					}
				}
				
				if(objectsArray[m][k] == otherSelected){
					if(matchCounter == count){
						matchCounter++;
						ROW[matchCounter] = m;
						COL[matchCounter] = k;
						matchCounter++;
					}
					else{
						ROW[matchCounter] = m;
						COL[matchCounter] = k;
						matchCounter++;
					}
				}
			}
        }            
		// An odd number of these values on the board while the queue still has entries would leave
		// one unpaired, so one queued copy is dropped; lastIndexOf returns an int, so this removes
		// by index.
		if(singleCounter[0] % 2 != 0 ){
			TotalObjectList.remove(TotalObjectList.lastIndexOf(otherSelected));
			TotalObjects--;
			ObjectCount--;
		}
		ObjectAnimation = true;
		powerUsed = true;
	}

	/**
	 * Picks up to six distinct random cells holding ordinary objects. Because the count is capped
	 * at the number of such cells and both powers and 99 fail the < 10 test, the redraw loop
	 * always finds a free cell.
	 */
	private void handleRandomPower(int count, int otherSelected){
		singleCounter[0] = 0;
		int counter = 0;
		int valuex,valuey;
		for(int m=0;m<ROWS;m++){
			for(int k=0;k<COLS;k++){
				if(!(m == ROW[count] && k == COL[count])){
					if((objectsArray[m][k] != 99 && objectsArray[m][k] < 10)){
						counter++;
						System.out.println("Value of Counter :" + counter);
					}
				}
			}
		}
		
		if(counter >= 6){
			counter = 6;
			System.out.println("Value of Counter :" + counter);
		}
		
		boolean[][] allocated = new boolean[ROWS][COLS];
		
		for(int m=0;m<ROWS;m++){
			for(int k=0;k<COLS;k++){
		  		allocated[m][k] = false;
		  	}
		}
		
		for(int i=0;i<counter;i++){
			valuex = rand.nextInt(5);
			valuey = rand.nextInt(9);
			
			while(objectsArray[valuex][valuey] >= 10 || allocated[valuex][valuey] ){	
				valuex = rand.nextInt(5);
				valuey = rand.nextInt(9);
				
				}		
			allocated[valuex][valuey] = true;
		}
				 
				 
				 
		// Chosen cells are written from index 2 in row-major order; if none were chosen,
		// matchCounter keeps its earlier value.
		counter = 2;
		for(int m=0;m<ROWS;m++){
			for(int k=0;k<COLS;k++){
				if(allocated[m][k] == true){
		  			ROW[counter] = m;
		  			COL[counter] = k;
		  			System.out.println("Value of ROW[" + counter+"] : " + ROW[counter] + " COL[" + counter + "] : " + COL[counter]);
		  			counter++;
		  			matchCounter = counter;
	      			}	
			 }
	     }
		ObjectAnimation = true;
		powerUsed = true;
	}

	/**
	 * count is the index of the non-power tile. While the queue still has entries, a queued copy
	 * of its value is removed to keep pairs even; when every copy has already been dealt, a
	 * matching cell on the board is added as ROW[2] instead.
	 */
	private void handleDuckPower(int count, int otherSelected){
		
		if(remainingObjectCount > 0){
			System.out.println("TextureManager.remainingObjectCount1" + remainingObjectCount);
			matchCounter = 2;
	            
		// For example, with the cursor at 50 and the last queued 3 at index 57, that copy is
		// removed, TotalObjects drops from 62 to 61, and only the tapped pair clears.
		if(TotalObjectList.lastIndexOf(otherSelected) < currentObjectCount){
			matchCounter = 3;
			for(int m=0;m<ROWS;m++){
				for(int k=0;k<COLS;k++){
					if(!(m==ROW[count] && k== COL[count])){
	                  	if(objectsArray[m][k] == otherSelected){
	                    			System.out.println("objects[m][k]"+objectsArray[m][k]); 
	                    			System.out.println("othervalue"+otherSelected);                    
	                          			ROW[2] = m; 
	                          			COL[2] = k;
	                          			// Setting both loop variables past their bounds, then
	                          			// breaking the inner loop, also ends the outer loop at the
	                          			// first match.
	                          			m = ROWS;
	                          			k = COLS;
	                          			break;
	                  			}
	          			}
	  				}
				}
	        }else { TotalObjectList.remove(TotalObjectList.lastIndexOf(otherSelected));
				TotalObjects--;
				ObjectCount--;
				}
			}
		else if(remainingObjectCount <= 0) {
			System.out.println("TextureManager.remainingObjectCount2" + remainingObjectCount);
			
			
			
			matchCounter = 3;
			for(int m=0;m<ROWS;m++){
				for(int k=0;k<COLS;k++){
					if(!(m==ROW[count] && k== COL[count])){
						if(objectsArray[m][k] == otherSelected){
							System.out.println("objects[m][k]"+objectsArray[m][k]); 
							System.out.println("othervalue"+otherSelected);                    
							ROW[2] = m; 
							COL[2] = k;
				                              	
							m = ROWS;
							k = COLS;
							break;
			                  			}
					}
				}
			}
		}
		
		ObjectAnimation = true;
		powerUsed = true;
	}

	/**
	 * Lists all 45 cells for clearing and, while the queue still has entries, drops one queued
	 * copy of each base type that appears an odd number of times on the board.
	 */
	private void handleAllOut(){
		matchCounter = 0;
		
		for(int i=0;i<initObject;i++)
			 singleCounter[i] =0;
		
			for(int m=0;m<ROWS;m++){
		  	for(int k=0;k<COLS;k++){
		  		if(remainingObjectCount > 0){
		  			for(int i=0;i<initObject;i++){
	                    if( objectsArray[m][k] == array[i] )
	                       singleCounter[i]++;
	            }
	     }
        ROW[matchCounter] = m;
        COL[matchCounter] = k;
        matchCounter++; 		
	      }	
	    }
		
		for(int i=0;i<initObject;i++){
			if(singleCounter[i] % 2 != 0 ){
				TotalObjectList.remove(TotalObjectList.lastIndexOf(array[i]));
				TotalObjects--;
				ObjectCount--;
			}
		}
		
	    powerUsed = true;
		ObjectAnimation = true;
		
	}

	/**
	 * A plain pair clears only the two tapped cells at indexes 0 and 1.
	 */
	private void handlematch(){
		matchCounter = 2;
		ObjectAnimation = true;
	}

	/**
	 * Disposes the texture behind each non-null sprite; the null check covers the unused slots,
	 * such as objects 7-9 and power 3-4 in mode 1.
	 */
	public void dispose(){
		for(Sprite[] sprites : new Sprite[][]{objects,selectobjects,power,selectpower,watershot,generalanim,poweranim,alloutanim})
			for(Sprite sprite : sprites)
				if(sprite != null)
					sprite.getTexture().dispose();
	}

	
	
	
}
