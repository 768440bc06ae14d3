/*
 * Launches the splash-and-menu activity and lets its loader run in 100 ms slices until the bar
 * passes half, then until the menu shows. At each point it saves the whole window as splash.png
 * and menu.png under target/screens, relative to the working directory. The loader is stopped at
 * the end.
 */
package k.microcells.running;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

/** Starts the game as Android would and saves what the screen shows to target/screens/. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class GameStart {
	@Test
	public void start() throws Exception {
		FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
		while (activity.screen.loading_num < 50)
			runFor(100);
		save(activity.getWindow().getDecorView(), "splash");
		while (!activity.screen.showMenu)
			runFor(100);
		save(activity.getWindow().getDecorView(), "menu");
		activity.loginScreenGoThread.setFlag(false);
	}

	private static void runFor(long millis) throws InterruptedException {
		Thread.sleep(millis);
		// Sleeping lets the loader thread advance; idle() then runs what was posted to the main
		// looper.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void save(View view, String name) throws Exception {
		// The bitmap matches the decor view's laid-out size, which the configured qualifiers make
		// 480x800.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		File file = new File("target/screens/" + name + ".png");
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality argument of 100 is ignored.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("saved " + file.getAbsolutePath());
	}
}
