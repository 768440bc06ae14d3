/*
 * Tests the race screen in Robolectric on a 480x800 screen. start() seeds the SETTING_INFOS
 * preferences with a stage and score, builds GameActivity and draws its GameView once. Tests then
 * touch, draw or pick options-menu items and read the view's fields and the saved preferences. As
 * the tests use them, status 0 is before the start key, 1 the race, 2 a player win and 3 a
 * computer win. The tests draw before reading a saved score. A timer thread moves the countdown
 * and the computer, so waitFor polls while draining the main looper.
 */
package k.microcells.running;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;

import com.adwo.adsdk.AdwoAdView;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class GameActivityTest {
	SharedPreferences prefs;
	ActivityController<GameActivity> controller;
	GameActivity activity;
	GameView view;

	/** Saves the stage (0: none) and score, opens the game screen and draws it once. */
	private void start(int stage, int score) {
		// Mode 0 is MODE_PRIVATE, and commit() writes synchronously, so the activity reads these
		// values when it is created.
		prefs = RuntimeEnvironment.getApplication().getSharedPreferences("SETTING_INFOS", 0);
		SharedPreferences.Editor editor = prefs.edit().putInt("ScoreData", score);
		// Leaving StageData out makes the game start at stage 1, as raceFromStartKeyToWin checks.
		if (stage > 0)
			editor.putInt("StageData", stage);
		editor.commit();
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
		view = activity.gameView;
		draw();
	}

	@After
	public void stopTimer() {
		// view stays null if start() failed before setting it.
		if (view != null)
			view.isThreadStart = false;
		// Two tests echo logs to System.out; resetting the stream stops that in later tests.
		ShadowLog.stream = null;
	}

	private Bitmap draw() {
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	private void touch(float x, float y) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
	}

	private void tapLeft() {
		// Touches 40 px right of and 48 px below the pad's top-left corner.
		touch(view.leftRect_x1 + 40, view.leftRect_y1 + 48);
	}

	private void tapRight() {
		touch(view.rightRect_x1 + 40, view.rightRect_y1 + 48);
	}

	/** Lets the timer thread run, idling the main looper, until the condition holds. */
	private void waitFor(BooleanSupplier condition, boolean drawing) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
			if (drawing)
				draw();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	private int savedScore() {
		// Returns -1 when no score is saved.
		return prefs.getInt("ScoreData", -1);
	}

	@Test
	public void gameScreenShowsSavedStageAndScore() {
		start(3, 40);
		assertEquals(3, activity.myStage);
		assertEquals(40, activity.myScore);
		// Stage 3's road totals 9 + 11 + 6 = 26 steps.
		assertEquals(26, view.totalStep);
		// stage 3's road: 9 down, 11 right, 6 up from (120, 120); the red end point is drawn there
		assertEquals(286, view.finalPoint_x);
		assertEquals(211, view.finalPoint_y);
		assertEquals(Color.RED, draw().getPixel(286, 211));
		// Both racers start 26 px left of startPoint_x.
		assertEquals(view.startPoint_x - 26, view.myAndroid_x);
		assertEquals(view.myAndroid_x, view.computer_x);
		AdwoAdView ad = activity.adview;
		assertEquals(activity.mainLayout, ad.getParent());
		// The ad view sits in the main layout with its bottom on the screen's 800 px edge.
		assertEquals(800, ad.getBottom());
	}

	@Test
	public void raceFromStartKeyToWin() throws InterruptedException {
		start(0, 20);
		assertEquals(1, activity.myStage);
		// With no stage saved the game is at stage 1, whose road has 22 steps.
		assertEquals(22, view.totalStep);
		touch(view.start_x + 100, view.start_y + 40);
		assertTrue(view.hit_start);
		Set<Integer> shown = new HashSet<Integer>();
		// Records every countdown number seen until the race starts, drawing a frame each round.
		waitFor(() -> {
			shown.add(view.show_number);
			return view.status == 1;
		}, true);
		assertTrue(shown.containsAll(Set.of(1, 2, 3)));
		// Waiting for three computer steps shows the timer moves the computer while the player
		// taps.
		waitFor(() -> view.computer_step >= 3, false);
		// Each left-right pair is two steps, so 22 steps take 11 pairs, which is faster than the
		// timer moves the computer.
		while (view.step < view.totalStep) {
			tapLeft();
			tapRight();
		}
		assertEquals(2, view.status);
		assertTrue(view.computer_step < view.totalStep);
		draw();
		// Winning adds 10, so 20 is saved as 30. The second draw shows the win is saved once, not
		// on every frame.
		assertEquals(30, savedScore());
		draw();
		assertEquals(30, savedScore());
	}

	@Test
	public void padsMustAlternate() {
		start(1, 0);
		// Setting status 1 skips the countdown.
		view.status = 1;
		tapLeft();
		assertEquals(1, view.step);
		// The first step of stage 1 moves the runner by DOWN_x from its start.
		assertEquals(view.startPoint_x - 26 + view.DOWN_x, view.myAndroid_x);
		tapLeft();
		// A second left tap and a touch outside both pads leave step at 1; only the other pad
		// counts.
		touch(10, 10);
		assertEquals(1, view.step);
		tapRight();
		assertEquals(2, view.step);
	}

	@Test
	public void computersLastStepLosesTenNeverBelowZero() {
		start(1, 25);
		view.status = 1;
		// With the computer one step from the end, this computerMove finishes its race.
		view.computer_step = view.totalStep - 1;
		view.computer_Move = true;
		view.computerMove();
		assertEquals(3, view.status);
		draw();
		// Losing takes 10, so 25 becomes 15, saved once however many frames are drawn.
		assertEquals(15, savedScore());
		draw();
		assertEquals(15, savedScore());
		activity.myScore = 5;
		// initBitmap resets the race with the score now at 5, so the next loss would give -5, and
		// the test expects it held at 0.
		view.initBitmap();
		draw();
		view.status = 1;
		view.computer_step = view.totalStep - 1;
		view.computerMove();
		draw();
		assertEquals(0, savedScore());
	}

	@Test
	public void restartStartsTheStageOver() {
		start(2, 0);
		view.status = 1;
		tapLeft();
		tapRight();
		// Restarting after two steps puts stage 2 back at step 0, status 0 and the start position.
		shadowOf(activity).clickMenuItem(R.id.option_restart);
		assertEquals(0, view.step);
		assertEquals(0, view.status);
		assertEquals(view.startPoint_x - 26, view.myAndroid_x);
		assertEquals(26, view.totalStep);
	}

	@Test
	public void previousStageIsSavedAndLoaded() {
		start(4, 30);
		shadowOf(activity).clickMenuItem(R.id.option_pre);
		// Going from stage 4 to 3 is saved and keeps the score; stage 3 has 26 steps.
		assertEquals(3, prefs.getInt("StageData", 0));
		assertEquals(30, savedScore());
		assertEquals(26, view.totalStep);
	}

	@Test
	public void nextStageIsSavedAndLoaded() {
		start(1, 0);
		shadowOf(activity).clickMenuItem(R.id.option_next);
		assertEquals(2, prefs.getInt("StageData", 0));
		// Stage 2's road also has 26 steps.
		assertEquals(26, view.totalStep);
	}

	@Test
	public void stagesStayWithinOneToTen() {
		start(0, 0);
		// At stage 1, option_pre refuses with a message.
		shadowOf(activity).clickMenuItem(R.id.option_pre);
		assertEquals("你已在第1关，要加油哦。", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		activity.myStage = 10;
		shadowOf(activity).clickMenuItem(R.id.option_next);
		// At stage 10, option_next refuses with a message naming stage 10. Neither refusal writes
		// StageData, which start(0, 0) left unset.
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("第10关"));
		assertFalse(prefs.contains("StageData"));
	}

	@Test
	public void appRecommendationsReachTheAdService() {
		start(1, 0);
		// Echoes logs to the console; the assertion reads ShadowLog's own record either way.
		ShadowLog.stream = System.out;
		shadowOf(activity).clickMenuItem(R.id.option_recom);
		// AppConnect.showMore writes exactly this line, so finding it shows the menu item reached
		// it.
		assertEquals("showMore", ShadowLog.getLogsForTag("AppConnect").get(0).msg);
	}

	@Test
	public void feedbackReachesTheAnalyticsService() {
		start(1, 0);
		ShadowLog.stream = System.out;
		shadowOf(activity).clickMenuItem(R.id.option_feedback);
		assertEquals("openFeedbackActivity", ShadowLog.getLogsForTag("MobclickAgent").get(0).msg);
	}

	@Test
	public void exitAsksFirst() throws InterruptedException {
		start(1, 0);
		touch(view.start_x + 100, view.start_y + 40);
		// The start key starts the timer thread.
		Thread timer = view.timeThread;
		assertTrue(timer.isAlive());
		shadowOf(activity).clickMenuItem(R.id.option_exit);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.exit_titile), shadowOf(dialog).getTitle());
		// The negative button dismisses the dialog and leaves the activity running.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
		shadowOf(activity).clickMenuItem(R.id.option_exit);
		// The same dialog object is shown again.
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(activity.getString(R.string.quit_message), ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
		FirstActivityTest.trapExit();
		try {
			// The test expects destroy to call System.exit(0) after a confirmed exit, so the exit
			// is trapped here.
			controller.destroy();
			fail("no exit");
		} catch (RuntimeException e) {
			assertEquals("exit 0", FirstActivityTest.exitOf(e));
		} finally {
			System.setSecurityManager(null);
		}
		// The timer thread must end within a second of destroy.
		timer.join(1000);
		assertFalse(timer.isAlive());
	}
}
