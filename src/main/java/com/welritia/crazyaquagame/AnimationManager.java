package com.welritia.crazyaquagame;

/* Precomputes the positions of a sprite moving from source to destination in totalsteps steps */

public class AnimationManager {
	
/**
 * totalsteps is static, so it is already 40 when each instance sizes these arrays.
 */
float x[]=new float[totalsteps];
float y[]=new float[totalsteps];	

public static int totalsteps=40;

int step=0;
float diffx,diffy,stepx,stepy;
	public AnimationManager(float srcx, float srcy, float destx, float desty) {
    
		diffx=srcx-destx;
	    diffy=desty-srcy;
	    
	    stepx=diffx/totalsteps;
	    stepy=diffy/totalsteps;
	    
	    // Entry i is the source moved i+1 steps, so the last entry equals the destination: srcx
	    // 800, destx 0 gives stepx 20, x[0] 780, x[39] 0.
	    x[0]=srcx-stepx;
	    y[0]=srcy+stepy;
	    
	    for(int i=1;i<totalsteps;i++)
	    {
	    	x[i]=x[i-1]-stepx;
	    	y[i]=y[i-1]+stepy;
	    }
    }
}
