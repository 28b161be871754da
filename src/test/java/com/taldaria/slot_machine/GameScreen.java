package com.taldaria.slot_machine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** Starts the game as the host does and works its screen: clicks, keys and the passing of time. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameScreen {
	MainActivity gra;

	@Before
	public void start() {
		// setup() takes the activity through create, start and resume, so every test begins on the
		// start screen as a launch shows it.
		gra = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Taps the views in turn; a hidden or disabled view can't be tapped. */
	void click(int... ids) {
		for (int id : ids) {
			View view = gra.findViewById(id);
			// The failure message is the view's resource name, so a failed tap says which view was
			// hidden or disabled.
			assertTrue(gra.getResources().getResourceEntryName(id), view.isShown() && view.isEnabled());
			view.performClick();
		}
	}

	/** Presses and releases a key; true when the game took the press. */
	boolean key(int keyCode) {
		// Only the down event's result is returned, but the up is still sent so each press is a
		// full press and release.
		boolean taken = gra.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		gra.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		return taken;
	}

	/**
	 * Lets the time pass. Robolectric runs a view animation only while its start time stays what it
	 * was at setAnimation, and the game restarts its shared animations with setAnimation(a) then
	 * a.start(), which a device runs from the next frame; so an animation that has ended gets the
	 * start time that a.start() gives it before the game can use it again.
	 */
	void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		// Only MainActivity's own fields are seen, and only those declared exactly as Animation; a
		// field declared as a subclass of Animation is passed over.
		for (Field field : MainActivity.class.getDeclaredFields()) {
			if (field.getType() == Animation.class) {
				Animation animation = ReflectionHelpers.getField(gra, field.getName());
				if (animation.hasEnded()) {
					animation.setStartTime(Animation.START_ON_FIRST_FRAME);
				}
			}
		}
	}

	String text(int id) {
		return ((TextView) gra.findViewById(id)).getText().toString();
	}

	boolean shown(int id) {
		return gra.findViewById(id).getVisibility() == View.VISIBLE;
	}

	boolean enabled(int id) {
		return gra.findViewById(id).isEnabled();
	}

	/** Spin, Bet, Lines and the prize-table button are all enabled, or all disabled. */
	void assertGameButtons(boolean on) {
		for (int id : new int[] {R.id.imageViewSpin, R.id.imageViewBet, R.id.imageViewLines, R.id.imageViewUstawiacz}) {
			assertEquals(on, enabled(id));
		}
	}

	/** The saved high-score table, "nick score" a row in Idik order. */
	List<String> scores() {
		List<String> rows = new ArrayList<>();
		// The database name and the Info table have to match the ones the game writes its scores
		// to.
		SQLiteDatabase baza = gra.openOrCreateDatabase("wyniki", Context.MODE_PRIVATE, null);
		try (Cursor cursor = baza.rawQuery("SELECT Nick, Punkty FROM Info ORDER BY Idik", null)) {
			while (cursor.moveToNext()) {
				rows.add(cursor.getString(0) + " " + cursor.getInt(1));
			}
		} finally {
			baza.close();
		}
		return rows;
	}

	/** A spin whose reels come from a Random with the given seed, run to its end. */
	void spinSeeded(long seed) {
		// The Random is swapped in before the tap, so the spin draws every reel from the seed.
		gra.r = new Random(seed);
		click(R.id.imageViewSpin);
		// Every spin in these tests gets 2500 ms before its result is read.
		idle(2500);
	}

	/** The game's own press sequence, after which the next spin fills every cell with symbol 6. */
	void loadAllSixes() {
		// From bet 1 on 1 line this sequence ends at bet 250 on 5 lines; from bet 50 on 5 lines it
		// ends at bet 20 on 3 lines.
		for (int i = 0; i < 5; i++) {
			click(R.id.imageViewBet, R.id.imageViewBet, R.id.imageViewLines);
		}
		click(R.id.imageViewBet);
	}
}
