/*
 * Drives the splash-and-menu activity in Robolectric on a 480x800 screen and reads the
 * LoginScreen's fields. The activity's loader thread advances the loading bar and shows the menu.
 * It then acts on the item a touch stores in gotoView and resets it to 0. The tests poll those
 * fields with waitFor while draining the main looper, and touch and draw the screen directly. Each
 * test calls start() so the @After can stop the loader; trapExit installs a SecurityManager that
 * the caller must remove.
 */
package k.microcells.running;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class FirstActivityTest {
	ActivityController<FirstActivity> controller;
	FirstActivity activity;
	LoginScreen screen;

	private void start() {
		controller = Robolectric.buildActivity(FirstActivity.class).setup();
		activity = controller.get();
		screen = activity.screen;
	}

	@After
	public void stopLoader() {
		// Every test calls start(), so activity is set; stopping the loader keeps its thread from
		// running on into the next test.
		activity.loginScreenGoThread.setFlag(false);
	}

	/** Makes System.exit throw a SecurityException that names its status; the caller resets it. */
	static void trapExit() {
		// checkPermission allows everything, so only exits are blocked.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
	}

	/** The message of the trapped exit that e was thrown for. */
	static String exitOf(Throwable e) {
		// Walks the cause chain because the exit can arrive wrapped; e must hold a
		// SecurityException somewhere, or the walk reaches null.
		while (!(e instanceof SecurityException))
			e = e.getCause();
		return e.getMessage();
	}

	/** Lets the loader thread run, idling the main looper, until the condition holds. */
	private void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Gives up after 20 seconds; each 50 ms pause lets the background thread move, and idle()
		// runs what it posted.
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// One more idle runs work posted just as the condition turned true.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Bitmap draw() {
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		return bitmap;
	}

	private void touch(float x, float y) {
		screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
	}

	/** Touches the middle of menu item 1 to 4. */
	private void touchItem(int item) {
		// Items are 75 px apart from menu_y, so item n is hit 90 px right of menu_x and 31 px
		// below its top; item 3, for example, is at menu_y + 181.
		touch(screen.menu_x + 90, screen.menu_y + 75 * (item - 1) + 31);
	}

	/** Waits for the menu, touches an item, draws it pressed and lets the loader thread act on it. */
	private void pick(int item) throws InterruptedException {
		waitFor(() -> screen.showMenu);
		draw();
		touchItem(item);
		draw();
		// gotoView holds the touched item until the loader thread has acted on it and reset it to
		// 0.
		waitFor(() -> screen.gotoView == 0);
	}

	@Test
	public void splashFillsTheLoadingBar() throws InterruptedException {
		start();
		waitFor(() -> screen.loading_num >= 25);
		// Stopping and joining the loader freezes loading_num and BarWidth before they are
		// checked.
		activity.loginScreenGoThread.setFlag(false);
		activity.loginScreenGoThread.join();
		shadowOf(Looper.getMainLooper()).idle();
		int percent = screen.loading_num;
		// The bar grows in steps of 5 and is twice the percent wide; 30, for example, gives a
		// BarWidth of 60.
		assertEquals(0, percent % 5);
		assertEquals(2 * percent, screen.BarWidth);
		Bitmap shown = draw();
		int blue = screen.myBlueBar.getPixel(0, 8);
		// The filled part starts at bar_x + 2 and is 2 * percent wide, so bar_x + 2 + percent lies
		// inside it and 4 px past its end does not. Row 8 of the screen bar is compared with row 8
		// of the blue image.
		assertEquals(blue, shown.getPixel(screen.bar_x + 2 + percent, screen.bar_y + 8));
		assertNotEquals(blue, shown.getPixel(screen.bar_x + 2 + 2 * percent + 4, screen.bar_y + 8));
		// With both values reset to 0, even the bar's first column is not blue.
		screen.loading_num = 0;
		screen.BarWidth = 0;
		assertNotEquals(blue, draw().getPixel(screen.bar_x + 2, screen.bar_y + 8));
	}

	@Test
	public void menuShowsAtFullAndDrawsTheTouchedItemPressed() throws InterruptedException {
		start();
		waitFor(() -> screen.showMenu);
		assertEquals(100, screen.loading_num);
		// Menu item n is drawn at menu_x, menu_y + 75 * (n - 1). Item 2 shows shuoming1 until it
		// is touched and shuoming2 after.
		assertEquals(screen.shuoming1.getPixel(10, 31), draw().getPixel(screen.menu_x + 10, screen.menu_y + 75 + 31));
		touchItem(2);
		assertEquals(screen.shuoming2.getPixel(10, 31), draw().getPixel(screen.menu_x + 10, screen.menu_y + 75 + 31));
		// The touch stores the item in gotoView; the loader thread clears it and menu_hit once it
		// has acted.
		assertEquals(2, screen.gotoView);
		waitFor(() -> screen.gotoView == 0);
		assertEquals(0, screen.menu_hit);
	}

	@Test
	public void startOpensTheGame() throws InterruptedException {
		start();
		pick(1);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(GameActivity.class.getName(), intent.getComponent().getClassName());
		assertTrue(activity.isFinishing());
		// Destroying the activity must end the loader thread within a second.
		controller.destroy();
		activity.loginScreenGoThread.join(1000);
		assertFalse(activity.loginScreenGoThread.isAlive());
	}

	@Test
	public void instructionsShowTheReadme() throws InterruptedException {
		start();
		pick(2);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.readmeTitle), shadowOf(dialog).getTitle());
		assertEquals(activity.getString(R.string.readme), shadowOf(dialog).getMessage());
	}

	@Test
	public void rankIsComingSoon() throws InterruptedException {
		start();
		pick(3);
		assertEquals("积分排名功能即将开放,敬请期待!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	@Test
	public void quitExitsTheProcess() throws InterruptedException {
		start();
		// The exit runs in a main-looper task inside pick's idle(), so the exception reaches this
		// thread.
		trapExit();
		try {
			pick(4);
			fail("no exit");
		} catch (RuntimeException e) {
			assertEquals("exit 0", exitOf(e));
		} finally {
			// Removed in finally so that no later test runs with exits blocked.
			System.setSecurityManager(null);
		}
	}

	@Test
	public void menuTouchBoxes() throws InterruptedException {
		start();
		// Before the menu shows, a touch selects nothing.
		touch(240, 240);
		assertEquals(0, screen.menu_hit);
		waitFor(() -> screen.showMenu);
		draw();
		for (int item = 1; item <= 4; item++) {
			touchItem(item);
			assertEquals(item, screen.menu_hit);
		}
		screen.menu_hit = 0;
		// These touches miss: 5 px left of the menu, 69 px below its top (before item 2 at 75),
		// and 300 px below it (past item 4, which starts at 225).
		touch(screen.menu_x - 5, screen.menu_y + 31);
		touch(screen.menu_x + 90, screen.menu_y + 69);
		touch(screen.menu_x + 90, screen.menu_y + 300);
		assertEquals(0, screen.menu_hit);
	}

	@Test
	public void loaderHandsThePickedItemToTheHandler() throws InterruptedException {
		start();
		waitFor(() -> screen.showMenu);
		List<Integer> sent = new ArrayList<Integer>();
		// A recording handler on the main looper captures the message each item sends instead of
		// acting on it.
		activity.myHandler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				sent.add(msg.what);
			}
		};
		for (int item = 1; item <= 4; item++) {
			// Setting gotoView directly stands in for a touch.
			screen.gotoView = item;
			waitFor(() -> screen.gotoView == 0);
		}
		// Item n is sent as message n + 2; item 1, for example, is sent as 3.
		assertEquals(List.of(3, 4, 5, 6), sent);
	}
}
