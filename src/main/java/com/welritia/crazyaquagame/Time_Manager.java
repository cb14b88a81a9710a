/*
 * Counts down from total seconds using wall-clock milliseconds. Each call to calculate splits the
 * remaining time into the display digits m1, m2, s1 and s2, and also works out the elapsed mins
 * and seconds. Call calculate every frame. pause and resume move start_time so that paused time is
 * left out of the count.
 */
package com.welritia.crazyaquagame;

public class Time_Manager {
	public static short m1=0,m2=0,s1=0,s2=0;
	public static int total = 45;
	public double current_time;
	public double start_time;
	public double timegone = 0;
	public double pauseTime = 0;
	public int seconds = 0;
	public int mins = 0;
	public int rem = 0;
	boolean over = false;
	Time_Manager()
	{
		 start_time = System.currentTimeMillis();
	}

	public void calculate()
	{
		current_time = System.currentTimeMillis();
		timegone = current_time - start_time;
		
		if(!over)
		{
		// For example, with 10500 ms gone and total 45, this gives 45 - 10.5 = 34.5, which the
		// cast truncates to 34.
		rem = (int) (total - (timegone/1000));
		// With rem 34 the digits come out as m1 0, m2 0, s1 3 and s2 4, which shows 00 34.
		m1 = (short) ((rem/60)/10);
		m2 = (short) ((rem/60)%10);	
		s1 = (short) ((rem%60)/10);
		s2 = (short) ((rem%60)%10);
		mins = (int) ((timegone/1000)/60);
	    seconds = (int) ((timegone/1000)%60);
		
		}
		/*stop updating once the count-down reaches 00 00.*/
		if(rem == 0)
		{
			over = true;
		}
	}
	public void pause() 
	{
		calculate();
		pauseTime = current_time;
	}

	public void resume()
	{
		current_time = System.currentTimeMillis();
		System.out.println("Resume Called");
		if (pauseTime != 0)
		{
			// Moving the start later by the length of the pause means, for example, that a 3000 ms
			// pause adds 3000 ms to start_time.
			start_time = start_time + (current_time-pauseTime);
			System.out.println(pauseTime + " pt st" + start_time);
		}
		pauseTime = 0;
	}
}
