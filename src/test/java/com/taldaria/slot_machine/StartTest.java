/*
 * Finds the launcher activity through the manifest's launch intent rather than by class name,
 * starts it, and draws its window into a PNG. The native graphics mode makes the drawing produce
 * real pixels. The test then checks which buttons the start screen leaves enabled.
 */
package com.taldaria.slot_machine;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Starts the game as its host does, and writes the start screen to target/start-screen.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
	@Test
	public void launcherShowsTheStartScreen() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> launcher =
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

		View screen = activity.getWindow().getDecorView();
		// The bitmap takes its size from the decor view, which setup has already laid out.
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		// The target directory has to exist relative to the working directory, or FileOutputStream
		// throws.
		try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}

		assertTrue(activity.findViewById(R.id.imageViewPlay).isEnabled());
		assertTrue(activity.findViewById(R.id.imageViewSetName2).isEnabled());
		// Only the start-screen buttons are enabled, and Spin stays off until Play is tapped.
		assertFalse(activity.findViewById(R.id.imageViewSpin).isEnabled());
	}
}
