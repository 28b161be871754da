/*
 * Drives the game through the shared screen helpers, checking the start screen, the wager, the
 * payout of each line, the bet and line steps, the prize table, the double-up ladder and game
 * over. Each test begins from a newly built activity. Assigning a seeded Random to gra.r just
 * before a spin or a guess makes the reels or the guess repeat exactly. Time is moved on with
 * idle, so any assertion that depends on the end of an animation waits for it first.
 */
package com.taldaria.slot_machine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.AnimationDrawable;

import java.util.Random;

import org.junit.Test;

public class GameTest extends GameScreen {
	@Test
	public void playLeavesTheStartScreen() {
		// Before Play is tapped, every game button is expected to be disabled.
		assertGameButtons(false);
		click(R.id.imageViewPlay);
		assertFalse(shown(R.id.imageViewLogo));
		assertFalse(shown(R.id.imageViewPlay));
		assertFalse(shown(R.id.imageViewSetName2));
		assertGameButtons(true);
	}

	@Test
	public void spinTakesTheWagerThenPaysEveryMatchedLineAndBanksTheWinNextSpin() {
		click(R.id.imageViewPlay);
		loadAllSixes();
		// The bet shown is the total wager: 50 on each of 5 lines gives 250.
		assertEquals("250", text(R.id.textViewBetValue));
		assertEquals("5", text(R.id.textViewLinesValue));

		click(R.id.imageViewSpin);
		// The wager comes off at once: 1000 - 250 = 750. The win still shows 0 because it is only
		// filled in after the reels stop.
		assertEquals("750", text(R.id.textViewSaldo));
		assertEquals("0", text(R.id.textViewWin));
		assertGameButtons(false);
		// While the reels turn, a cell's background is a running AnimationDrawable.
		AnimationDrawable cell = (AnimationDrawable) gra.findViewById(R.id.imageViewSlot23).getBackground();
		assertTrue(cell.isRunning());

		idle(2500);
		// Symbol six pays 100 times the bet on each line, so 5 lines × 100 × 50 = 25000.
		assertEquals(String.valueOf(5 * 100 * 50), text(R.id.textViewWin));
		for (int line : new int[] {R.id.imageViewLine1, R.id.imageViewLine2, R.id.imageViewLine3, R.id.imageViewLine4, R.id.imageViewLine5}) {
			assertTrue(shown(line));
		}
		assertTrue(shown(R.id.imageViewDoubleUp2));
		assertTrue(enabled(R.id.imageViewDoubleUp2));
		assertGameButtons(true);

		click(R.id.imageViewSpin);
		// The win is banked only by the next spin, which also takes the next wager: 750 + 25000 -
		// 250 = 25500.
		assertEquals(String.valueOf(750 + 25000 - 250), text(R.id.textViewSaldo));
		assertFalse(shown(R.id.imageViewDoubleUp2));
	}

	@Test
	public void forcedLineOnARollOf95To98HoldsSymbolSix() {
		click(R.id.imageViewPlay);
		// Seed 761: the first spin forces line 1 (the middle row) with a roll of 95..98.
		spinSeeded(761);
		// At bet 1 on one line, a line of sixes pays 100 × 1.
		assertEquals("100", text(R.id.textViewWin));
		assertTrue(shown(R.id.imageViewLine1));
	}

	@Test
	public void onlyTheActiveLinesArePaid() {
		click(R.id.imageViewPlay);
		// Seed 7: the top row (line 3) matches three 5s, the middle and bottom rows do not.
		spinSeeded(7);
		assertEquals("0", text(R.id.textViewWin));
		assertFalse(shown(R.id.imageViewLine3));
		assertFalse(shown(R.id.imageViewDoubleUp2));

		click(R.id.imageViewLines);
		spinSeeded(7);
		assertEquals("50", text(R.id.textViewWin));
		assertTrue(shown(R.id.imageViewLine3));
	}

	@Test
	public void unaffordableWagerResetsBetAndLinesAndKeepsTheBalance() {
		click(R.id.imageViewPlay);
		loadAllSixes();
		gra.saldo = 200;
		// 200 is below the 250 wager, so the spin resets bet and lines to 1 and takes nothing.
		click(R.id.imageViewSpin);
		assertEquals("1", text(R.id.textViewBetValue));
		assertEquals("1", text(R.id.textViewLinesValue));
		assertEquals(200, gra.saldo);
		assertGameButtons(true);
	}

	@Test
	public void linesCycleOneThreeFiveAndFallBackWhenUnaffordable() {
		click(R.id.imageViewPlay, R.id.imageViewBet);
		assertEquals("2", text(R.id.textViewBetValue));
		click(R.id.imageViewLines);
		assertEquals("3", text(R.id.textViewLinesValue));
		// Each lines step multiplies the per-line bet of 2: 3 × 2 = 6, then 5 × 2 = 10.
		assertEquals("6", text(R.id.textViewBetValue));
		click(R.id.imageViewLines);
		assertEquals("5", text(R.id.textViewLinesValue));
		assertEquals("10", text(R.id.textViewBetValue));
		click(R.id.imageViewLines);
		assertEquals("1", text(R.id.textViewLinesValue));

		gra.saldo = 8;
		click(R.id.imageViewLines);
		// With a balance of 8, 3 lines cost 6 and fit, but 5 lines would cost 10, so lines fall
		// back to 1. With a balance of 5, even 3 lines (cost 6) do not fit, so lines stay at 1.
		assertEquals("3", text(R.id.textViewLinesValue));
		click(R.id.imageViewLines);
		assertEquals("1", text(R.id.textViewLinesValue));
		gra.saldo = 5;
		click(R.id.imageViewLines);
		assertEquals("1", text(R.id.textViewLinesValue));
	}

	@Test
	public void betStepsThroughItsValuesWithinTheBalance() {
		click(R.id.imageViewPlay);
		for (String bet : new String[] {"2", "5", "10", "20", "50", "1"}) {
			click(R.id.imageViewBet);
			assertEquals(bet, text(R.id.textViewBetValue));
		}
		click(R.id.imageViewLines, R.id.imageViewBet);
		assertEquals("6", text(R.id.textViewBetValue));

		gra.saldo = 14;
		click(R.id.imageViewBet);
		// On 3 lines, the next per-line bet of 5 would cost 15, which is more than 14, so the bet
		// falls back to 1 per line (3 in total). With a balance of 2 the test still expects 3.
		assertEquals("3", text(R.id.textViewBetValue));
		gra.saldo = 2;
		click(R.id.imageViewBet);
		assertEquals("3", text(R.id.textViewBetValue));
	}

	@Test
	public void prizeTableShowsThePayoutsForTheBetAndLocksTheGame() {
		click(R.id.imageViewPlay, R.id.imageViewBet, R.id.imageViewUstawiacz);
		assertGameButtons(false);
		assertTrue(shown(R.id.imageViewBgMenu));
		// The payouts are read only after the panel animation has had time to run. At bet 2 they
		// are 5, 10, 15, 30, 50 and 100 per unit.
		idle(600);
		int[] rows = {R.id.textViewF1, R.id.textViewF2, R.id.textViewF3, R.id.textViewF4, R.id.textViewF5, R.id.textViewF6};
		String[] payouts = {"10", "20", "30", "60", "100", "200"};
		for (int i = 0; i < 6; i++) {
			assertEquals(payouts[i], text(rows[i]));
		}
		assertTrue(shown(R.id.imageViewF6));

		click(R.id.imageViewPowrot);
		assertGameButtons(true);
		assertFalse(shown(R.id.imageViewF6));
		assertEquals("", text(R.id.textViewF1));
	}

	/**
	 * Wins 25000 with all sixes, then opens the ladder and waits for its animation.
	 */
	void winAndOpenTheLadder() {
		click(R.id.imageViewPlay);
		loadAllSixes();
		click(R.id.imageViewSpin);
		idle(2500);
		click(R.id.imageViewDoubleUp2);
		assertGameButtons(false);
		idle(700);
	}

	@Test
	public void doubleUpDoublesOnEveryRightGuessAndClosesAfterTheFifth() {
		winAndOpenTheLadder();
		int[] rungs = {R.id.textViewDouble1, R.id.textViewDouble2, R.id.textViewDouble3, R.id.textViewDouble4, R.id.textViewDouble5, R.id.textViewDouble6};
		for (int k = 0; k < 6; k++) {
			// Each rung doubles the one below: 25000 << k runs from 25000 to 800000.
			assertEquals(String.valueOf(25000 << k), text(rungs[k]));
		}
		assertTrue(enabled(R.id.imageViewDoubleBlack));

		// Seed 4131: five right guesses in a row.
		gra.r = new Random(4131);
		click(R.id.imageViewDoubleBlack);
		assertEquals(50000, gra.wins);
		assertTrue(shown(R.id.imageViewDouble_BoR3));
		click(R.id.imageViewDoubleRed);
		assertTrue(shown(R.id.imageViewDouble_RoB3));
		assertTrue(shown(R.id.imageViewDouble_BoR4));
		click(R.id.imageViewDoubleBlack, R.id.imageViewDoubleRed);
		assertTrue(enabled(R.id.imageViewDoublePass));
		click(R.id.imageViewDoubleBlack);

		// Five right guesses double the win five times: 25000 × 32. The ladder then closes by
		// itself.
		assertEquals(String.valueOf(25000 * 32), text(R.id.textViewWin));
		assertFalse(shown(R.id.imageViewDoubleBlack));
		assertFalse(enabled(R.id.imageViewDoublePass));
		assertGameButtons(true);
	}

	@Test
	public void doubleUpPassKeepsTheWinForTheNextSpinAndAWrongGuessLosesIt() {
		winAndOpenTheLadder();
		click(R.id.imageViewDoublePass);
		assertEquals("25000", text(R.id.textViewWin));
		// Passing keeps the 25000 as an unbanked win and leaves the balance at 750.
		assertEquals("750", text(R.id.textViewSaldo));
		assertGameButtons(true);
		assertFalse(shown(R.id.imageViewDoublePass));

		// From bet 50 on 5 lines the press sequence ends at bet 20 on 3 lines.
		loadAllSixes();
		click(R.id.imageViewSpin);
		// The wager is 20 × 3 = 60, and the earlier 25000 is banked by this spin: 750 + 25000 -
		// 60.
		assertEquals(String.valueOf(750 + 25000 - 60), text(R.id.textViewSaldo));
		idle(2500);
		click(R.id.imageViewDoubleUp2);
		idle(700);
		// Seed 1: the first guess is wrong.
		gra.r = new Random(1);
		click(R.id.imageViewDoubleRed);
		assertEquals("0", text(R.id.textViewWin));
		assertFalse(shown(R.id.imageViewDoubleRed));
		assertGameButtons(true);
		// The balance is still positive, so losing the gamble does not end the game.
		assertFalse(shown(R.id.imageViewPlayAgain));
	}

	@Test
	public void gameOverWhenTheLastStakeLosesThenPlayAgainRestarts() {
		click(R.id.imageViewPlay);
		gra.saldo = 1;
		// Seed 1: the spin matches no line.
		spinSeeded(1);
		assertGameButtons(false);
		assertTrue(shown(R.id.imageViewGameOverBg));
		assertTrue(enabled(R.id.imageViewPlayAgain));
		// The balance reaches 0, yet the score saved is 1000, the highest balance of this game.
		assertEquals("PLAYER 1000", scores().get(0));

		click(R.id.imageViewPlayAgain);
		assertEquals("1000", text(R.id.textViewSaldo));
		assertEquals("1", text(R.id.textViewBetValue));
		assertEquals("1", text(R.id.textViewLinesValue));
		assertGameButtons(true);
		assertFalse(shown(R.id.imageViewPlayAgain));
	}

	@Test
	public void gameOverWhenTheLastStakeIsWonThenGambledAway() {
		// Setting the balance to 250 makes the all-sixes wager use up all of it, so losing the
		// gambled win leaves nothing to play with.
		gra.saldo = 250;
		winAndOpenTheLadder();
		gra.r = new Random(1);
		click(R.id.imageViewDoubleBlack);
		assertGameButtons(false);
		assertTrue(shown(R.id.imageViewGameOverBg));
		assertTrue(enabled(R.id.imageViewPlayAgain));
	}
}
