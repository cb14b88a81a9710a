/* Stand-in for the device and the system around the app, for Robolectric: the GL thread's part (the surface
 * once with the view's size, then frames, each followed by the main looper; a paused or finishing graphics
 * gets its frame at once), the touch screen, the back key, the media decoder, and starting and finishing
 * the activities that the app starts. */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.welritia.crazyaquagame.FishObjectManager;
import com.welritia.crazyaquarium.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.opengles.GL10;

public final class Device {

	private static final List<AndroidGraphics> graphics = new CopyOnWriteArrayList<AndroidGraphics>();
	private static final Set<AndroidGraphics> surfaced = ConcurrentHashMap.newKeySet();
	private static final Object frameLock = new Object();
	private static final GL20 gl = GlStandIn.create();
	private static Thread glThread;
	private final Deque<ActivityController<? extends Activity>> activities = new ArrayDeque<ActivityController<? extends Activity>>();

	static void made(AndroidGraphics made) {
		graphics.add(made);
	}

	/* Starts the app as the launcher does, and draws its first frame */
	public static Device start() {
		graphics.clear();
		surfaced.clear();
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		if (glThread == null) {
			glThread = new Thread(Device::pauseAndDestroy, "GL stand-in");
			glThread.setDaemon(true);
			glThread.start();
		}
		Device device = new Device();
		device.activities.push(Robolectric.buildActivity(MainActivity.class).setup());
		device.frames(1);
		return device;
	}

	/* AndroidGraphics waits for the GL thread when it pauses or is destroyed */
	private static void pauseAndDestroy() {
		while (true) {
			for (AndroidGraphics waiting : graphics)
				if (flag(waiting, pause) || flag(waiting, destroy))
					synchronized (frameLock) {
						waiting.onDrawFrame((GL10) gl);
					}
			try {
				Thread.sleep(2);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	private static final Field pause = field("pause"), destroy = field("destroy");

	private static Field field(String name) {
		try {
			Field field = AndroidGraphics.class.getDeclaredField(name);
			field.setAccessible(true);
			return field;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	private static boolean flag(AndroidGraphics of, Field field) {
		try {
			return field.getBoolean(of);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	public Activity front() {
		return activities.isEmpty() ? null : activities.peek().get();
	}

	public AndroidGraphics graphics() {
		return (AndroidGraphics) ((AndroidApplication) front()).getGraphics();
	}

	public void frames(int count) {
		for (int i = 0; i < count && !activities.isEmpty(); i++) {
			AndroidGraphics drawn = graphics();
			synchronized (frameLock) {
				if (surfaced.add(drawn)) {
					View view = drawn.getView();
					view.requestFocus();
					drawn.setGL20(gl);
					drawn.onSurfaceChanged((GL10) gl, view.getWidth(), view.getHeight());
				}
				drawn.onDrawFrame((GL10) gl);
			}
			idle();
		}
	}

	/* A tap at window x, y: down and up, then one frame */
	public void tap(float x, float y) {
		Activity activity = front();
		long time = SystemClock.uptimeMillis();
		activity.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
		idle();
		frames(1);
	}

	public void tap(View view) {
		float[] point = center(view);
		tap(point[0], point[1]);
	}

	public void tapCell(int row, int col) {
		float[] point = cell(row, col);
		tap(point[0], point[1]);
	}

	/* The back key, down and up, then one frame */
	public void back() {
		Activity activity = front();
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle();
		frames(1);
	}

	/* Answers the dialog in front with its yes or no button */
	public void answer(boolean yes) {
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(yes ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		frames(1);
	}

	/* The app goes to the background and comes back */
	public void pause() {
		AndroidGraphics paused = graphics();
		activities.peek().pause();
		CountDownLatch glThreadDone = new CountDownLatch(1);
		((android.opengl.GLSurfaceView) paused.getView()).queueEvent(glThreadDone::countDown);
		try {
			glThreadDone.await(1, TimeUnit.SECONDS);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		synchronized (frameLock) {
			// a pause that the GL stand-in took is over once its frame is
		}
		idle();
	}

	public void resume() {
		activities.peek().resume();
		frames(1);
	}

	public float[] center(View view) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		return new float[] { at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f };
	}

	/* The window point of a board cell: row 0 is the bottom row of the GL view */
	public float[] cell(int row, int col) {
		View view = graphics().getView();
		int[] at = new int[2];
		view.getLocationInWindow(at);
		float x = FishObjectManager.marginLeft + (col + 0.5f) * FishObjectManager.texwt;
		float y = FishObjectManager.marginBottom + (row + 0.5f) * FishObjectManager.texht;
		return new float[] { at[0] + x, at[1] + view.getHeight() - y };
	}

	private void idle() {
		shadowOf(Looper.getMainLooper()).idle();
		settle();
	}

	/* The system's part: an activity the app started comes to the front; a finished one leaves it */
	private void settle() {
		ActivityController<? extends Activity> top = activities.peek();
		if (top == null)
			return;
		Intent next = shadowOf(top.get()).getNextStartedActivity();
		if (next != null) {
			top.pause();
			activities.push(Robolectric.buildActivity(activityClass(next), next).setup());
			top.stop();
			idle();
		} else if (top.get().isFinishing()) {
			top.pause();
			activities.pop();
			if (!activities.isEmpty())
				activities.peek().restart().resume();
			top.stop().destroy();
			idle();
		}
	}

	private static Class<? extends Activity> activityClass(Intent intent) {
		try {
			return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}
}
