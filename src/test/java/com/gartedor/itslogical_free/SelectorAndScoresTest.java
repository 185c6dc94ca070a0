/*
 * Opens the game selector and the high-score table from the main screen through Launch, so each
 * result is handed back to MainActivity as Android would hand it. The selector tests check which
 * radio button and digits each mode shows and which puzzle each mode then starts; the score tests
 * solve a puzzle after a chosen wait and check where its time lands in HighScoresActivity's static
 * arrays, what the table shows, and what loadScores reads back.
 */
package com.gartedor.itslogical_free;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import static com.gartedor.itslogical_free.Launch.dialog;
import static com.gartedor.itslogical_free.Launch.elapsed;
import static com.gartedor.itslogical_free.Launch.press;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The new-game selector and the high-score table, reached from the main screen as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public class SelectorAndScoresTest {
	/**
	 * Pickers ordered from the thousands digit down to the ones, so digits 0, 0, 4, 2 spell puzzle
	 * 42.
	 */
	private static final int[] PICKERS = { R.id.level_picker1000, R.id.level_picker100, R.id.level_picker10, R.id.level_picker1 };

	private static GameSelectorActivity openSelector(ActivityController<MainActivity> main) {
		shadowOf(main.get()).clickMenuItem(R.id.menuNewGame);
		return Launch.opened(main, GameSelectorActivity.class);
	}

	private static NumberPicker picker(GameSelectorActivity selector, int digit) {
		return selector.findViewById(PICKERS[digit]);
	}

	/**
	 * Checks all four pickers for value and enabled state; digits must list one value per picker,
	 * thousands first.
	 */
	private static void assertDigits(GameSelectorActivity selector, boolean enabled, int... digits) {
		for (int i = 0; i < 4; i++) {
			assertEquals(digits[i], picker(selector, i).getValue());
			assertEquals(enabled, picker(selector, i).isEnabled());
		}
	}

	private static String shownNumber(MainActivity activity) {
		return ((TextView) activity.findViewById(R.id.puzzle_number)).getText().toString();
	}

	/**
	 * True only when every answer in place is its cell's solution, no candidate is dimmed unless
	 * isMarked says a given dimmed it, and there are as many answers as SingleCellFact clues. A
	 * tap-dimmed candidate returns false; a wrong answer fails the test at once.
	 */
	private static boolean boardIsClean() {
		int answers = 0;
		for (int cell = 0; cell < 36; cell++) {
			if (MainActivity.getAnswerImages()[cell].getSelected()) {
				answers++;
				assertEquals(Launch.solution(cell), MainActivity.getAnswerImages()[cell].getPosition());
			}
			for (int k = 0; k < 6; k++) {
				PossibleImageView view = Launch.candidate(cell, k);
				boolean dimmedByAGiven = view.isMarked();
				if (!view.getPossible() && !dimmedByAGiven) {
					return false;
				}
			}
		}
		int givens = 0;
		for (Object clue : MainActivity.getClues()) {
			givens += clue instanceof SingleCellFact ? 1 : 0;
		}
		return answers == givens;
	}

	@Test
	public void newGameSelectorPlaysTheNextACustomOrARandomPuzzleAndCancelKeepsTheGame() {
		ActivityController<MainActivity> main = Launch.main();
		press(AlertDialog.BUTTON_POSITIVE);
		int[] open = Launch.twoOpenCellsInOneRow();
		Launch.candidate(open[0], (Launch.solution(open[0]) + 1) % 6).performClick();
		Launch.wait(30);

		GameSelectorActivity selector = openSelector(main);
		assertTrue(((RadioButton) selector.findViewById(R.id.gameSelectionNext)).isChecked());
		// "Next" starts checked, with the pickers locked on puzzle 2, the one after puzzle 1.
		assertDigits(selector, false, 0, 0, 0, 2);
		selector.findViewById(R.id.game_selector_ok).performClick();
		Launch.backTo(main, selector);
		assertEquals("2", shownNumber(main.get()));
		assertFalse(dialog().isShowing());
		// The new puzzle starts its clock at zero even though 30 seconds ran on the old one.
		assertEquals(0, elapsed(main.get()));
		assertTrue(boardIsClean());
		for (Object clue : MainActivity.getClues()) {
			if (!(clue instanceof SingleCellFact)) {
				assertEquals(View.VISIBLE, MainActivity.activeCluesLayout.findViewWithTag("Active" + clue).getVisibility());
			}
		}

		selector = openSelector(main);
		selector.findViewById(R.id.gameSelectionCustom).performClick();
		// Choosing "Custom" unlocks the pickers, still showing the next number, 3; setting tens to
		// 4 and ones to 2 asks for 42.
		assertDigits(selector, true, 0, 0, 0, 3);
		picker(selector, 2).setValue(4);
		picker(selector, 3).setValue(2);
		selector.findViewById(R.id.game_selector_ok).performClick();
		Launch.backTo(main, selector);
		assertEquals("42", shownNumber(main.get()));

		selector = openSelector(main);
		assertTrue(((RadioButton) selector.findViewById(R.id.gameSelectionCustom)).isChecked());
		// The selector reopens on the mode last used, its digits now showing 43, the number after
		// 42.
		assertDigits(selector, true, 0, 0, 4, 3);
		selector.findViewById(R.id.gameSelectionRandom).performClick();
		// "Random" locks the pickers again without changing their digits; the number drawn still
		// lies in 1 to 9999.
		assertDigits(selector, false, 0, 0, 4, 3);
		selector.findViewById(R.id.game_selector_ok).performClick();
		Launch.backTo(main, selector);
		int random = Integer.parseInt(shownNumber(main.get()));
		assertTrue(random >= 1 && random <= 9999);
		assertEquals(random, MainActivity.puzzleNumber);

		Launch.candidate(open[0], (Launch.solution(open[0]) + 1) % 6).performClick();
		selector = openSelector(main);
		// Cancel leaves the game as it was, including the candidate dimmed just before.
		selector.findViewById(R.id.game_selector_cancel).performClick();
		Launch.backTo(main, selector);
		assertEquals(String.valueOf(random), shownNumber(main.get()));
		assertFalse(Launch.candidate(open[0], (Launch.solution(open[0]) + 1) % 6).getPossible());
	}

	@Test
	public void aSolvedPuzzleEntersItsTimeInTheTableAndNewGameOpensTheSelector() {
		ActivityController<MainActivity> main = Launch.main();
		press(AlertDialog.BUTTON_POSITIVE);
		Launch.wait(90);
		Launch.solveBoard();
		press(AlertDialog.BUTTON_POSITIVE);
		HighScoresActivity scores = Launch.opened(main, HighScoresActivity.class);

		// Pressing OK on the name dialog with nothing typed stores an empty name; the single entry
		// fills the first row, 90 seconds shown as 00:01:30, and the second row stays hidden.
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals("", HighScoresActivity.playerNames[0]);
		assertEquals(View.VISIBLE, scores.nameViews[0].getVisibility());
		assertEquals("1", scores.puzzleViews[0].getText().toString());
		assertEquals("00:01:30", scores.timeViews[0].getText().toString());
		assertEquals(View.INVISIBLE, scores.nameViews[1].getVisibility());

		scores.findViewById(R.id.new_game).performClick();
		// Back on the main screen the best time shows, and the main screen goes on to ask for the
		// selector.
		Launch.backTo(main, scores);
		assertEquals(View.VISIBLE, main.get().findViewById(R.id.high_score_label).getVisibility());
		assertEquals("00:01:30", ((TextView) main.get().findViewById(R.id.high_score)).getText().toString());
		assertEquals(GameSelectorActivity.class.getName(), shadowOf(main.get()).getNextStartedActivityForResult().intent.getComponent().getClassName());
	}

	@Test
	public void aRankingTimeGoesInItsPlaceTheTableIsSavedAndClearScoresEmptiesIt() {
		ActivityController<MainActivity> main = Launch.main();
		press(AlertDialog.BUTTON_POSITIVE);
		// Fills the table with 10, 20 up to 100 seconds, kept in milliseconds.
		for (int i = 0; i < 10; i++) {
			HighScoresActivity.elapsedTimes[i] = (i + 1) * 10000L;
			HighScoresActivity.puzzleNumbers[i] = i + 100;
			HighScoresActivity.playerNames[i] = "P" + i;
		}
		Launch.wait(35);
		// Solved after 35 seconds, the time ranks fourth, after 10, 20 and 30: entries from 40
		// seconds on move down one place and the 100-second entry, P9, drops off.
		Launch.solveBoard();
		press(AlertDialog.BUTTON_POSITIVE);
		HighScoresActivity scores = Launch.opened(main, HighScoresActivity.class);
		((EditText) dialog().findViewById(R.id.newHighScoreName)).setText("  A name of more than thirty characters  ");
		press(AlertDialog.BUTTON_POSITIVE);

		// The name typed is kept trimmed of its outer spaces and cut to its first 30 characters.
		String[] names = { "P0", "P1", "P2", "A name of more than thirty cha", "P3", "P4", "P5", "P6", "P7", "P8" };
		assertArrayEquals(names, HighScoresActivity.playerNames);
		// Compared in whole seconds, since the stored milliseconds can run past 35000.
		assertEquals(35, HighScoresActivity.elapsedTimes[3] / 1000);
		assertEquals(40000L, HighScoresActivity.elapsedTimes[4]);
		assertEquals(90000L, HighScoresActivity.elapsedTimes[9]);
		assertEquals(1, HighScoresActivity.puzzleNumbers[3]);
		assertEquals(103, HighScoresActivity.puzzleNumbers[4]);
		assertEquals("00:00:35", scores.timeViews[3].getText().toString());
		assertEquals("P8", scores.nameViews[9].getText().toString());
		assertEquals("00:01:30", scores.timeViews[9].getText().toString());

		long[] times = HighScoresActivity.elapsedTimes.clone();
		Arrays.fill(HighScoresActivity.elapsedTimes, 0);
		Arrays.fill(HighScoresActivity.playerNames, null);
		// Clearing the arrays and reading them back shows the table was saved.
		HighScoresActivity.loadScores();
		assertArrayEquals(times, HighScoresActivity.elapsedTimes);
		assertArrayEquals(names, HighScoresActivity.playerNames);

		scores.findViewById(R.id.clear_scores).performClick();
		assertArrayEquals(new long[10], HighScoresActivity.elapsedTimes);
		assertEquals("", scores.timeViews[0].getText().toString());
		// A value set after clearing is overwritten by loadScores, so clearing also saved the
		// empty table.
		HighScoresActivity.elapsedTimes[0] = 1;
		HighScoresActivity.loadScores();
		assertArrayEquals(new long[10], HighScoresActivity.elapsedTimes);
	}
}
