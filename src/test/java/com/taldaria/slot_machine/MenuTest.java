/*
 * Uses the menu key, the main menu, the saved score list, the name panel and the back key, and
 * reads the results from the visible text, from toasts and from the score table. zapisz_wynik
 * saves a score directly under the current nick, which is how scores are added to the table before
 * the game starts. Waits with idle let the panel animations finish before their text is read.
 */
package com.taldaria.slot_machine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.widget.EditText;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MenuTest extends GameScreen {
	/**
	 * The menu key must be consumed and must show the main menu. The wait lets the menu animation
	 * finish before any of its buttons are tapped.
	 */
	void openMenu() {
		assertTrue(key(KeyEvent.KEYCODE_MENU));
		assertTrue(shown(R.id.imageViewMainMenu));
		idle(500);
	}

	@Test
	public void menuKeyOpensAndClosesTheMainMenu() {
		click(R.id.imageViewPlay);
		openMenu();
		assertTrue(enabled(R.id.imageViewScore));
		assertTrue(enabled(R.id.imageViewSetName));
		assertGameButtons(false);

		assertTrue(key(KeyEvent.KEYCODE_MENU));
		assertFalse(shown(R.id.imageViewMainMenu));
		assertFalse(shown(R.id.imageViewScore));
		assertGameButtons(true);
	}

	@Test
	public void menuKeyIsTakenButOpensNothingOnTheStartScreenOrOverAPanel() {
		assertTrue(key(KeyEvent.KEYCODE_MENU));
		assertFalse(shown(R.id.imageViewMainMenu));

		click(R.id.imageViewPlay, R.id.imageViewUstawiacz);
		// With the prize table open, the key is consumed, but no menu opens and the game stays
		// locked.
		assertTrue(key(KeyEvent.KEYCODE_MENU));
		assertFalse(shown(R.id.imageViewMainMenu));
		assertFalse(enabled(R.id.imageViewSpin));
	}

	@Test
	public void scoreListShowsTheBestSixSavedScoresAndThisGamesPeak() {
		// Seven scores are saved. The list shows the six highest in descending order, so 100 is
		// left out.
		for (int wynik : new int[] {500, 900, 700, 100, 300, 800, 200}) {
			gra.zapisz_wynik(wynik);
		}
		click(R.id.imageViewPlay);
		openMenu();
		click(R.id.imageViewScore);
		assertFalse(shown(R.id.imageViewMainMenu));
		idle(600);
		int[] rows = {R.id.textViewScore1, R.id.textViewScore2, R.id.textViewScore3, R.id.textViewScore4, R.id.textViewScore5, R.id.textViewScore6};
		int[] best = {900, 800, 700, 500, 300, 200};
		for (int i = 0; i < 6; i++) {
			assertEquals("#" + (i + 1) + " PLAYER\t " + best[i], text(rows[i]));
		}
		// No spin has been made, so the peak of this game is the starting 1000.
		assertEquals("CURRENT GAME 1000", text(R.id.textViewScore8));

		click(R.id.imageViewPowrot2);
		assertEquals("", text(R.id.textViewScore1));
		assertFalse(shown(R.id.imageViewScore1));
		assertGameButtons(true);
	}

	@Test
	public void aNewScoreGoesInBelowItsEqualsAndTenRowsAreKept() {
		for (int wynik = 100; wynik <= 1000; wynik += 100) {
			gra.zapisz_wynik(wynik);
		}
		gra.nick = "ANNA";
		// After the ten rows, which are ordered by Idik, the order is 1000..600, PLAYER 500, ANNA
		// 500, 400, 300, 200. An equal score goes below the one already there, and 100 is pushed
		// out. The 50 is lower than every kept row, so it is not stored.
		gra.zapisz_wynik(500);
		gra.zapisz_wynik(50);
		List<String> rows = scores();
		assertEquals(10, rows.size());
		assertEquals("PLAYER 500", rows.get(5));
		assertEquals("ANNA 500", rows.get(6));
		assertEquals("PLAYER 200", rows.get(9));
	}

	void openTheNamePanel() {
		openMenu();
		click(R.id.imageViewSetName);
		assertGameButtons(false);
		idle(600);
	}

	@Test
	public void setNameStoresTheTypedNameForTheNextSavedScore() {
		click(R.id.imageViewPlay);
		openTheNamePanel();
		// The panel opens with the stored name, which is PLAYER by default.
		assertEquals("PLAYER", text(R.id.editName));
		assertEquals("WELCOME PLAYER\nEnter Your name:", text(R.id.textViewSetNameInformacja));

		((EditText) gra.findViewById(R.id.editName)).setText("ANNA");
		click(R.id.imageViewSetTheName);
		assertEquals("Name has been changet to: ANNA", ShadowToast.getTextOfLatestToast());
		assertEquals("ANNA", gra.pobierz_nick());
		assertFalse(shown(R.id.editName));
		assertGameButtons(true);

		gra.saldo = 1;
		// A balance of 1 and seed 1 end the game, so the score is saved under the new nick.
		spinSeeded(1);
		assertEquals("ANNA 1000", scores().get(0));
	}

	@Test
	public void emptyNameIsStoredAsPlayerAndBackStoresNothing() {
		click(R.id.imageViewPlay);
		openTheNamePanel();
		((EditText) gra.findViewById(R.id.editName)).setText("ANNA");
		// Going back closes the panel without storing the typed name.
		click(R.id.imageViewSetNamePowrot);
		assertEquals("PLAYER", gra.pobierz_nick());
		assertFalse(shown(R.id.editName));
		assertGameButtons(true);

		openTheNamePanel();
		((EditText) gra.findViewById(R.id.editName)).setText("");
		click(R.id.imageViewSetTheName);
		// An empty name is refused with a toast, and the nick stays PLAYER.
		assertEquals("Name cannot be empty", ShadowToast.getTextOfLatestToast());
		assertEquals("PLAYER", gra.pobierz_nick());
	}

	@Test
	public void setNameOnTheStartScreenLeavesItAndShowsTheStoredName() {
		gra.ustaw_nick("ANNA");
		click(R.id.imageViewSetName2);
		assertFalse(shown(R.id.imageViewPlay));
		idle(600);
		assertEquals("ANNA", text(R.id.editName));
		// Set name on the start screen leaves the start screen, so closing the panel with back
		// ends on the game screen, where the menu then opens.
		assertTrue(key(KeyEvent.KEYCODE_BACK));
		assertFalse(shown(R.id.editName));
		assertGameButtons(true);
		openMenu();
	}

	@Test
	public void backClosesTheOpenPanel() {
		click(R.id.imageViewPlay);
		openMenu();
		// Each press of back closes only the panel that is open and never finishes the activity.
		key(KeyEvent.KEYCODE_BACK);
		assertFalse(shown(R.id.imageViewMainMenu));
		assertGameButtons(true);

		openMenu();
		click(R.id.imageViewScore);
		idle(600);
		key(KeyEvent.KEYCODE_BACK);
		assertFalse(shown(R.id.imageViewScore1));
		assertGameButtons(true);

		click(R.id.imageViewUstawiacz);
		idle(600);
		key(KeyEvent.KEYCODE_BACK);
		assertFalse(shown(R.id.imageViewPowrot));
		assertGameButtons(true);
		assertFalse(gra.isFinishing());
	}

	@Test
	public void backTwiceInsideTheExitWindowSavesTheScoreAndCloses() {
		gra.ustaw_nick("ANNA");
		click(R.id.imageViewPlay);
		key(KeyEvent.KEYCODE_BACK);
		assertEquals("To close tape BACK BUTTON again", ShadowToast.getTextOfLatestToast());
		assertFalse(gra.isFinishing());
		// After waiting 2100 ms, the first press no longer counts, so the next back only shows the
		// toast again.
		idle(2100);
		ShadowToast.reset();
		key(KeyEvent.KEYCODE_BACK);
		assertEquals("To close tape BACK BUTTON again", ShadowToast.getTextOfLatestToast());
		assertFalse(gra.isFinishing());

		// A back pressed straight after the last one closes the game, and the score is saved under
		// the current nick first.
		key(KeyEvent.KEYCODE_BACK);
		assertTrue(gra.isFinishing());
		assertEquals("ANNA 1000", scores().get(0));
	}
}
