/* The start: launches the app on the device stand-in under Robolectric, runs each step of -Dplay
 * ("tap X Y", "frames N", "back", "yes", "no", "pause", "resume", separated by ";") and prints the
 * screen after each: mvn -q test -Dtest=Play -Dplay="tap 240 400; frames 60" */
package host;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welritia.crazyaquagame.FishObjectManager;
import com.welritia.crazyaquagame.GameConstants;
import com.welritia.crazyaquagame.GameFrame;
import com.welritia.crazyaquarium.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Each step's first word picks a Device call and the words after it are its numbers; an unknown or
 * empty first word is skipped with no print. After each step, print writes the screen size, the
 * static layout and frame state, each shown view with an id together with its text and tap point,
 * the latest toast, any open dialog and, during play, the 5 by 9 board with its cell coordinates.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {

	@Test
	public void play() {
		Device device = Device.start();
		print(device, "start");
		for (String step : System.getProperty("play", "").split(";")) {
			String[] words = step.trim().split("\\s+");
			switch (words[0]) {
			case "tap":
				device.tap(Float.parseFloat(words[1]), Float.parseFloat(words[2]));
				break;
			case "frames":
				device.frames(Integer.parseInt(words[1]));
				break;
			case "back":
				device.back();
				break;
			case "yes":
			case "no":
				device.answer(words[0].equals("yes"));
				break;
			case "pause":
				device.pause();
				break;
			case "resume":
				device.resume();
				break;
			default:
				continue;
			}
			print(device, step.trim());
		}
	}

	private static void print(Device device, String step) {
		StringBuilder out = new StringBuilder("\n== " + step + "\n");
		Activity front = device.front();
		if (front == null) {
			System.out.println(out.append("the app has ended"));
			return;
		}
		View content = front.findViewById(android.R.id.content);
		out.append(String.format("screen %dx%d  CurrentLayout %d  CurrentFrame %d  MidLayoutflag %b  front %s%n",
				content.getWidth(), content.getHeight(), MainActivity.CurrentLayout, GameFrame.CurrentFrame,
				MainActivity.MidLayoutflag, front.getLocalClassName()));
		views(device, content, out);
		out.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing())
			out.append("dialog: ").append(((TextView) dialog.findViewById(android.R.id.message)).getText())
					.append("  (yes / no)\n");
		if (GameFrame.CurrentFrame == GameConstants.GamePlay && front instanceof MainActivity) {
			out.append("board (99 empty), top row first:\n");
			for (int row = 4; row >= 0; row--) {
				out.append(String.format("  row %d y=%.0f:", row, device.cell(row, 0)[1]));
				for (int col = 0; col < 9; col++)
					out.append(String.format(" %2d", FishObjectManager.objectsArray[row][col]));
				out.append('\n');
			}
			out.append("  columns x:");
			for (int col = 0; col < 9; col++)
				out.append(String.format(" %.0f", device.cell(0, col)[0]));
			out.append('\n');
		}
		System.out.print(out);
	}

	/* Each shown view with an id: its name, its text and the point to tap it */
	private static void views(Device device, View view, StringBuilder out) {
		if (!view.isShown())
			return;
		if (view.getId() != View.NO_ID && !(view instanceof ViewGroup)) {
			String name;
			try {
				name = view.getResources().getResourceEntryName(view.getId());
			} catch (Resources.NotFoundException e) {
				name = String.valueOf(view.getId());
			}
			float[] point = device.center(view);
			out.append(String.format("  %-14s", name));
			if (view instanceof TextView)
				out.append(" \"").append(((TextView) view).getText().toString().replace('\n', ' ')).append('"');
			out.append(String.format(" at %.0f %.0f%n", point[0], point[1]));
		}
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				views(device, ((ViewGroup) view).getChildAt(i), out);
	}
}
