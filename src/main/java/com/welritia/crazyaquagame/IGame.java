/*
 * Exposes an Android Handler through getHandler, with initHandler to set it up.
 */
package com.welritia.crazyaquagame;

import android.os.Handler;

public interface IGame {

	public void initHandler();

	public Handler getHandler();
	
}
