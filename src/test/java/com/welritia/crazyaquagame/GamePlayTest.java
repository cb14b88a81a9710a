/*
 * Plays the game end to end on a Device. Each test opens a mode, overwrites the static 5 by 9
 * board in FishObjectManager.objectsArray with planted values, and taps two cells. It then checks
 * which cells the match took, read from ROW and COL up to matchCounter, along with score, refill,
 * timer and level. Cells are "row,col" strings in sets, so results compare without regard to
 * order. The test reads and writes the same statics in FishObjectManager, Time_Manager and
 * GameConstants that the app uses, so each test must set the board after play has reached
 * GamePlay.
 */
package com.welritia.crazyaquagame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.graphics.Texture;
import com.welritia.crazyaquarium.MainActivity;
import com.welritia.crazyaquarium.Preference_Manager;
import com.welritia.crazyaquarium.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.HashSet;
import java.util.Set;

import host.Device;

/* Play through the running app: a known board is set on a running game and its cells are tapped */

@RunWith(RobolectricTestRunner.class)
public class GamePlayTest {

	Device device;
	FishObjectManager board;
	/**
	 * Object values read from the game after play. setBoard keeps both out of its filler.
	 */
	int pair, keeper;

	/* Opens the mode menu, starts a mode and runs the 40-step animation into GamePlay */
	void play(int mode) {
		// A new Device per test, so statics are reset by a fresh MainActivity start.
		device = Device.start();
		// A tap on the game view at this point opens the mode menu.
		device.tap(160, 200);
		// Index 0 is filler, so mode n picks btn_mode n; for example, play(3) taps btn_mode3.
		device.tap(device.front().findViewById(new int[] { 0, R.id.btn_mode1, R.id.btn_mode2, R.id.btn_mode3, R.id.btn_mode4 }[mode]));
		device.frames(41);
		assertEquals(GameConstants.GamePlay, GameFrame.CurrentFrame);
		// Reaches the running FishObjectManager through the libGDX application listener; its
		// TotalObjectList is the queue that refills cleared cells.
		board = ((GameFrame) ((AndroidApplication) device.front()).getApplicationListener()).gameplay.fishobjects;
		pair = FishObjectManager.array[0];
		keeper = FishObjectManager.array[1];
	}

	/* A board with no pair and no power (four other values in a checker of two by two), but a keeper
	 * pair at the top left that nothing here clears, so the game goes on */
	void setBoard(boolean withKeeper) {
		// Takes the first four values counting up from 0, skipping pair and keeper. For example,
		// with pair 2 and keeper 0 the loop skips 0 and 2 and gives {1, 3, 4, 5}.
		int[] others = new int[4];
		for (int value = 0, n = 0; n < 4; value++)
			if (value != pair && value != keeper)
				others[n++] = value;
		// The index 2*(i%2)+j%2 lays a two by two checker. Even rows alternate others[0] and
		// others[1], odd rows alternate others[2] and others[3], so no cell equals any of its
		// eight neighbours. For example, cell (1,4) gets others[2].
		for (int i = 0; i < 5; i++)
			for (int j = 0; j < 9; j++)
				FishObjectManager.objectsArray[i][j] = others[2 * (i % 2) + j % 2];
		if (withKeeper)
			FishObjectManager.objectsArray[4][0] = FishObjectManager.objectsArray[4][1] = keeper;
	}

	/* Taps two cells; returns the cells the match takes, then lets the wash animation run out */
	Set<String> match(int row0, int col0, int row1, int col1) {
		device.tapCell(row0, col0);
		device.tapCell(row1, col1);
		Set<String> cells = new HashSet<String>();
		// Read right after the second tap, before the wash frames run.
		for (int i = 0; i < FishObjectManager.matchCounter; i++)
			cells.add(FishObjectManager.ROW[i] + "," + FishObjectManager.COL[i]);
		device.frames(33);
		return cells;
	}

	static Set<String> row(int row, int from, int to) {
		Set<String> cells = new HashSet<String>();
		// Inclusive at both ends and in either direction, so row(2, 4, 0) gives the same five
		// cells as row(2, 0, 4).
		for (int col = Math.min(from, to); col <= Math.max(from, to); col++)
			cells.add(row + "," + col);
		return cells;
	}

	static Set<String> column(int col, int from, int to) {
		Set<String> cells = new HashSet<String>();
		for (int row = Math.min(from, to); row <= Math.max(from, to); row++)
			cells.add(row + "," + col);
		return cells;
	}

	static Set<String> cells(String... cells) {
		return new HashSet<String>(java.util.Arrays.asList(cells));
	}

	@Test
	public void matchingPairIsWashedAwayAndTheBoardRefillsInOrder() {
		play(1);
		setBoard(true);
		// The pair is diagonal, one row and one column apart. The expected refill puts the next
		// two queued objects at row 0, columns 7 and 8, and advances the count by two.
		FishObjectManager.objectsArray[1][3] = FishObjectManager.objectsArray[2][4] = pair;
		int next = FishObjectManager.currentObjectCount;
		assertEquals(cells("1,3", "2,4"), match(1, 3, 2, 4));
		assertEquals(20, FishObjectManager.score);
		assertEquals(board.TotalObjectList.get(next), FishObjectManager.objectsArray[0][7]);
		assertEquals(board.TotalObjectList.get(next + 1), FishObjectManager.objectsArray[0][8]);
		assertEquals(next + 2, FishObjectManager.currentObjectCount);
		// More frames let the checktime message reach the text views.
		device.frames(12);
		assertEquals("Score: 20", ((android.widget.TextView) device.front().findViewById(R.id.tv_score)).getText().toString());
		assertTrue(((android.widget.TextView) device.front().findViewById(R.id.tv_time)).getText().toString().startsWith("Time: 01:"));
	}

	@Test
	public void differentObjectsFarCellsAndOneCellTwiceStay() {
		play(1);
		setBoard(true);
		// The two pair cells are three columns apart. The three taps below try different objects,
		// cells too far apart, and the same cell twice, and none of them may change board or
		// score.
		FishObjectManager.objectsArray[2][2] = FishObjectManager.objectsArray[2][5] = pair;
		int[][] before = copy();
		match(2, 2, 2, 3);
		match(2, 2, 2, 5);
		match(2, 2, 2, 2);
		assertEquals(0, FishObjectManager.score);
		assertTrue(java.util.Arrays.deepEquals(before, FishObjectManager.objectsArray));
		assertTrue(shadowOf(Music_Manager.spool).wasResourcePlayed(R.raw.button));
	}

	static int[][] copy() {
		// Each row is cloned, so later writes to the board do not reach the snapshot.
		int[][] copy = new int[5][];
		for (int i = 0; i < 5; i++)
			copy[i] = FishObjectManager.objectsArray[i].clone();
		return copy;
	}

	/* The duck takes its neighbour and one more like it; score and timer do the same and add 200 or 5 s */
	@Test
	public void duckScoreAndTimerPowers() {
		play(1);
		// Every pair value still waiting in the refill queue is turned into keeper, so a refill
		// can never bring in another pair that a later power in this test would take.
		for (int i = FishObjectManager.currentObjectCount; i < board.TotalObjectList.size(); i++)
			if (board.TotalObjectList.get(i).equals(pair))
				board.TotalObjectList.set(i, keeper);
		setBoard(true);
		FishObjectManager.objectsArray[2][3] = 10;
		FishObjectManager.objectsArray[2][4] = FishObjectManager.objectsArray[0][2] = pair;
		assertEquals(cells("2,3", "2,4", "0,2"), match(2, 3, 2, 4));
		// The duck match takes three cells for 130 points, while the score power adds 330 on top,
		// giving 460.
		assertEquals(130, FishObjectManager.score);

		setBoard(true);
		FishObjectManager.objectsArray[2][3] = 11;
		FishObjectManager.objectsArray[2][4] = FishObjectManager.objectsArray[0][2] = pair;
		// The taps are in reverse order, pair first and power second, so the power also works from
		// either side.
		match(2, 4, 2, 3);
		assertEquals(130 + 330, FishObjectManager.score);

		setBoard(true);
		FishObjectManager.objectsArray[2][3] = 12;
		FishObjectManager.objectsArray[2][4] = FishObjectManager.objectsArray[0][2] = pair;
		match(2, 3, 2, 4);
		assertEquals(95, Time_Manager.total);
	}

	@Test
	public void twoPowersTakeTheWholeBoard() {
		play(1);
		setBoard(true);
		FishObjectManager.objectsArray[2][3] = 10;
		FishObjectManager.objectsArray[2][4] = 11;
		// Two adjacent powers take every cell: 5 rows times 9 columns is 45.
		assertEquals(45, match(2, 3, 2, 4).size());
	}

	@Test
	public void modeTwoRowAndColumn() {
		Preference_Manager.setFull1();
		// Mode 2 opens only after its purchase flag is set.
		play(2);
		setBoard(true);
		FishObjectManager.objectsArray[2][3] = 13;
		FishObjectManager.objectsArray[3][3] = pair;
		// Power 13 takes all nine cells of its row plus the partner below, 10 cells for 200
		// points. Power 14 takes the five cells of its column plus the partner.
		Set<String> expected = row(2, 0, 8);
		expected.add("3,3");
		assertEquals(expected, match(2, 3, 3, 3));
		assertEquals(200, FishObjectManager.score);

		setBoard(true);
		FishObjectManager.objectsArray[2][3] = 14;
		FishObjectManager.objectsArray[2][4] = pair;
		expected = column(3, 0, 4);
		expected.add("2,4");
		assertEquals(expected, match(2, 4, 2, 3));
	}

	@Test
	public void modeThreeElephantAndRandom() {
		Preference_Manager.setFull2();
		play(3);
		setBoard(true);
		FishObjectManager.objectsArray[2][3] = 13;
		FishObjectManager.objectsArray[2][4] = FishObjectManager.objectsArray[0][0] = FishObjectManager.objectsArray[1][7] = pair;
		// Here power 13 takes the tapped pair and every other pair cell on the board, 4 cells for
		// 140 points.
		assertEquals(cells("2,3", "2,4", "0,0", "1,7"), match(2, 3, 2, 4));
		assertEquals(140, FishObjectManager.score);

		setBoard(true);
		FishObjectManager.objectsArray[2][3] = 14;
		FishObjectManager.objectsArray[2][4] = pair;
		int[][] before = copy();
		Set<String> taken = match(2, 3, 2, 4);
		assertTrue(taken.containsAll(cells("2,3", "2,4")));
		// The random power's count can vary between 7 and 8. Every taken cell other than the power
		// was a plain object, meaning below 10, before the match.
		assertTrue(taken.size() == 7 || taken.size() == 8);
		for (String cell : taken)
			assertTrue(cell.equals("2,3") || before[cell.charAt(0) - '0'][cell.charAt(2) - '0'] < 10);
	}

	/* L: the power's row or column, and from it half of an edge column or row; T: a whole edge */
	@Test
	public void modeFourLAndT() {
		Preference_Manager.setFull3();
		play(4);
		setBoard(true);
		FishObjectManager.objectsArray[2][4] = 13;
		FishObjectManager.objectsArray[3][3] = pair;
		Set<String> taken = match(2, 4, 3, 3);
		Set<Set<String>> shapes = new HashSet<Set<String>>();
		// Lists the eight L shapes: row 2 plus column 0 or 8 from row 2 to the top or bottom, or
		// column 4 plus row 0 or 4 from column 4 to either end.
		for (int edge : new int[] { 0, 8 })
			for (int end : new int[] { 0, 4 })
				shapes.add(shape(row(2, 0, 8), column(edge, 2, end)));
		for (int edge : new int[] { 0, 4 })
			for (int end : new int[] { 0, 8 })
				shapes.add(shape(column(4, 0, 4), row(edge, 4, end)));
		// The set itself is the failure message, so a miss shows the shape that was taken.
		assertTrue(taken + "", shapes.contains(taken));

		setBoard(true);
		FishObjectManager.objectsArray[2][4] = 14;
		FishObjectManager.objectsArray[3][3] = pair;
		taken = match(3, 3, 2, 4);
		shapes.clear();
		for (int edge : new int[] { 0, 8 })
			shapes.add(shape(row(2, 0, 8), column(edge, 0, 4)));
		for (int edge : new int[] { 0, 4 })
			shapes.add(shape(column(4, 0, 4), row(edge, 0, 8)));
		assertTrue(taken + "", shapes.contains(taken));
	}

	static Set<String> shape(Set<String> line, Set<String> edge) {
		// Changes the line set in place. This works because row and column build a new set on each
		// call.
		line.addAll(edge);
		line.add("3,3");
		return line;
	}

	/* An emptied board: the mid panel says level up, the level is saved, and its button starts the next
	 * with the last game's textures let go */
	@Test
	public void clearedBoardLevelsUp() {
		play(1);
		int textures = Texture.getNumManagedTextures();
		// With the refill queue used up and no count left, clearing the last pair empties the
		// level. The filler 99 is a value the taps never touch.
		FishObjectManager.currentObjectCount = FishObjectManager.TotalObjects;
		FishObjectManager.remainingObjectCount = 0;
		for (int[] row : FishObjectManager.objectsArray)
			java.util.Arrays.fill(row, 99);
		FishObjectManager.objectsArray[4][0] = FishObjectManager.objectsArray[4][1] = pair;
		match(4, 0, 4, 1);
		device.frames(30);
		assertEquals(GameConstants.MidLayoutFrame, MainActivity.CurrentLayout);
		assertTrue(MainActivity.MidLayoutflag);
		// The level just played is saved as one higher.
		assertEquals(2, Preference_Manager.getLevel(1));
		assertTrue(shadowOf(Music_Manager.spool).wasResourcePlayed(R.raw.levelchange));

		device.tap(device.front().findViewById(R.id.btn_mid));
		device.frames(41);
		assertEquals(GameConstants.GamePlay, GameFrame.CurrentFrame);
		// After the next level loads, the timer and object count are reset for it. The managed
		// texture count equals the count before, so the previous level's textures have been
		// released.
		assertEquals(120, Time_Manager.total);
		assertEquals(62 + 10, FishObjectManager.TotalObjects);
		assertEquals(textures, Texture.getNumManagedTextures());
	}

	/* No pair and no power: game over on the mid panel, an ad is shown and counted, its button shows the menu */
	@Test
	public void noPairLeftIsGameOver() {
		play(1);
		// Without the keeper no move is left, so the game ends without any tap.
		setBoard(false);
		device.frames(31);
		View mid = device.front().findViewById(R.id.ll_mid);
		assertEquals(View.VISIBLE, mid.getVisibility());
		assertTrue(shadowOf(Music_Manager.spool).wasResourcePlayed(R.raw.gameover));
		// One shown ad means the saved ad count is 1.
		assertEquals(1, Preference_Manager.getad());
		assertTrue(ShadowLog.getLogsForTag("InterstitialAd").stream().anyMatch(log -> log.msg.startsWith("shown")));

		device.tap(device.front().findViewById(R.id.btn_mid));
		assertEquals(GameConstants.ModeMenulayout, MainActivity.CurrentLayout);
		assertEquals(View.VISIBLE, device.front().findViewById(R.id.ll_modemenu).getVisibility());
		assertEquals(View.GONE, mid.getVisibility());
	}

	@Test
	public void timeRunningOutIsGameOver() {
		play(1);
		setBoard(true);
		// Setting the timer to zero makes the game end within the next frames.
		Time_Manager.total = 0;
		device.frames(45);
		assertTrue(FishObjectManager.timer.over);
		assertEquals(GameConstants.MidLayoutFrame, MainActivity.CurrentLayout);
	}
}
