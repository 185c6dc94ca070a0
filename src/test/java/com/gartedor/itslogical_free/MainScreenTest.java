/*
 * Drives MainActivity as a player would, by clicking and long-pressing its candidate and answer
 * views, clue panels, tab buttons, hint and pause buttons and menu items, then reads the outcome
 * back from the views, the static arrays MainActivity exposes and the time shown. Each test starts
 * from Launch.main, which zeroes the statics a new process would start without, so what a test
 * sees comes from the launch itself. Several tests first press OK on the dialog the launch leaves
 * on top. Launch.twoOpenCellsInOneRow supplies two unanswered cells of one row, so a value placed
 * in one can be watched in the other.
 */
package com.gartedor.itslogical_free;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.FileOutputStream;

import static com.gartedor.itslogical_free.Launch.candidate;
import static com.gartedor.itslogical_free.Launch.dialog;
import static com.gartedor.itslogical_free.Launch.elapsed;
import static com.gartedor.itslogical_free.Launch.lit;
import static com.gartedor.itslogical_free.Launch.press;
import static com.gartedor.itslogical_free.Launch.solution;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The jobs of the main screen, driven through its views as a player drives them. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	private static AnswerImageView answer(int cell) {
		return MainActivity.getAnswerImages()[cell];
	}

	/**
	 * Skips SingleCellFact clues, which these tests count as the board's given answers, and
	 * returns the first other clue; fails the test if every clue is one.
	 */
	private static Hint firstClue() {
		for (Object clue : MainActivity.getClues()) {
			if (!(clue instanceof SingleCellFact)) {
				return (Hint) clue;
			}
		}
		throw new AssertionError("no clue");
	}

	/**
	 * A clue's panel is looked up by tag, the prefix plus the clue's own text, so the same clue is
	 * found in the active layout here and in the archive layout below.
	 */
	private static View activeView(Hint clue) {
		return MainActivity.activeCluesLayout.findViewWithTag("Active" + clue);
	}

	private static View archiveView(Hint clue) {
		return MainActivity.archiveCluesLayout.findViewWithTag("Archive" + clue);
	}

	/** What the board shows: each cell's answer if any, else which of its candidates are possible. */
	private static String board() {
		StringBuilder shown = new StringBuilder();
		for (int cell = 0; cell < 36; cell++) {
			if (answer(cell).getSelected()) {
				shown.append('=').append(answer(cell).getPosition());
			} else {
				for (int k = 0; k < 6; k++) {
					shown.append(candidate(cell, k).getVisibility() == View.VISIBLE && candidate(cell, k).getPossible() ? 'o' : '.');
				}
			}
			shown.append(' ');
		}
		return shown.toString();
	}

	/**
	 * Meant to run while the only answers are the ones the launch placed, so the cell found is a
	 * given.
	 */
	private static int givenCell() {
		for (int cell = 0; cell < 36; cell++) {
			if (answer(cell).getSelected()) {
				return cell;
			}
		}
		throw new AssertionError("no given cell");
	}

	@Test
	public void tappingACandidateDimsItAndBringsItBackUnlessAnAnswerMarkedIt() {
		Launch.main();
		int[] open = Launch.twoOpenCellsInOneRow();
		int position = solution(open[1]);
		PossibleImageView view = candidate(open[0], position);

		// A tap toggles a candidate: dimmed to alpha 50 and not possible, then back to 255 and
		// possible.
		view.performClick();
		assertFalse(view.getPossible());
		assertEquals(50, view.getImageAlpha());
		view.performClick();
		assertTrue(view.getPossible());
		assertEquals(255, view.getImageAlpha());

		// Placing the same value as an answer elsewhere in the row dims this candidate, and a tap
		// no longer brings it back while that answer stands.
		candidate(open[1], position).performLongClick();
		assertFalse(view.getPossible());
		view.performClick();
		assertFalse(view.getPossible());
	}

	@Test
	public void longPressPlacesAnAnswerAndATapTakesItBackButNotAGivenOne() {
		Launch.main();
		int[] open = Launch.twoOpenCellsInOneRow();
		int row = open[1] / 6;
		int position = solution(open[1]);
		// Dimmed by a tap first, so that after the answer is taken back this candidate can be told
		// apart from the ones the answer alone had dimmed.
		candidate(open[0], position).performClick();

		candidate(open[1], position).performLongClick();
		assertTrue(answer(open[1]).getSelected());
		assertEquals(position, answer(open[1]).getPosition());
		for (int k = 0; k < 6; k++) {
			assertEquals(View.INVISIBLE, candidate(open[1], k).getVisibility());
		}
		// With the answer placed, only the answered cell keeps its value as possible in the row,
		// even though all six of its candidates are hidden.
		for (int cell = 6 * row; cell < 6 * row + 6; cell++) {
			assertEquals(cell == open[1], candidate(cell, position).getPossible());
		}

		answer(open[1]).performClick();
		assertFalse(answer(open[1]).getSelected());
		for (int k = 0; k < 6; k++) {
			assertEquals(View.VISIBLE, candidate(open[1], k).getVisibility());
		}
		// Taking the answer back restores the value everywhere in the row except at open[0], whose
		// own tap still holds.
		for (int cell = 6 * row; cell < 6 * row + 6; cell++) {
			assertEquals(cell != open[0], candidate(cell, position).getPossible());
		}

		// Neither a tap nor a long press moves a given answer.
		int given = givenCell();
		answer(given).performClick();
		answer(given).performLongClick();
		assertTrue(answer(given).getSelected());
	}

	@Test
	public void tappingACluePanelArchivesItAndTheTabsSwitchPanels() {
		MainActivity activity = Launch.main().get();
		Hint clue = firstClue();

		// A tap on a panel moves the clue to the archive, and a tap on its archive copy moves it
		// back.
		activeView(clue).performClick();
		assertEquals(View.INVISIBLE, activeView(clue).getVisibility());
		assertEquals(View.VISIBLE, archiveView(clue).getVisibility());
		archiveView(clue).performClick();
		assertEquals(View.VISIBLE, activeView(clue).getVisibility());
		assertEquals(View.INVISIBLE, archiveView(clue).getVisibility());

		// Each tab is a pair of buttons, one per state, and a press swaps which one shows along
		// with the scroll views.
		Button archiveTab = activity.findViewById(R.id.button_clue_archive_inactive);
		archiveTab.performClick();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.archive_scrollview).getVisibility());
		assertEquals(View.VISIBLE, MainActivity.archiveCluesLayout.getVisibility());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.active_scrollview).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.button_clues_inactive).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.button_clue_archive_active).getVisibility());
		assertEquals(View.INVISIBLE, archiveTab.getVisibility());

		// Pressing the tab that is already selected leaves the archive showing.
		activity.findViewById(R.id.button_clue_archive_active).performClick();
		assertEquals(View.VISIBLE, MainActivity.archiveCluesLayout.getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.button_clue_archive_active).getVisibility());

		activity.findViewById(R.id.button_clues_inactive).performClick();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.active_scrollview).getVisibility());
		assertEquals(View.VISIBLE, MainActivity.activeCluesLayout.getVisibility());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.archive_scrollview).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.button_clues_active).getVisibility());
		assertEquals(View.VISIBLE, archiveTab.getVisibility());

		activity.findViewById(R.id.button_clues_active).performClick();
		assertEquals(View.VISIBLE, MainActivity.activeCluesLayout.getVisibility());
		assertEquals(View.INVISIBLE, MainActivity.archiveCluesLayout.getVisibility());
	}

	@Test
	public void hintShowsAWrongAnswerThenAWronglyDimmedCandidateThenAClueAndCostsTwentySeconds() {
		MainActivity activity = Launch.main().get();
		View hint = activity.findViewById(R.id.button_hint);
		int before = elapsed(activity);
		// One second after the hint the clock reads 21 seconds more: 20 charged for the hint plus
		// the tick.
		hint.performClick();
		Launch.wait(1);
		assertEquals(before + 21, elapsed(activity));
		// With nothing wrong on the board, the hint lights the clues tab, at least one clue
		// panel's first child and at least one cell.
		assertTrue(lit(MainActivity.cluesActiveButton));
		boolean clueLit = false;
		for (int i = 0; i < MainActivity.activeCluesLayout.getChildCount(); i++) {
			View panel = MainActivity.activeCluesLayout.getChildAt(i);
			clueLit |= lit(((android.view.ViewGroup) panel).getChildAt(0));
		}
		assertTrue(clueLit);
		boolean cellLit = false;
		for (int cell = 0; cell < 36; cell++) {
			cellLit |= lit(answer(cell));
			for (int k = 0; k < 6; k++) {
				cellLit |= lit(candidate(cell, k));
			}
		}
		assertTrue(cellLit);

		int[] open = Launch.twoOpenCellsInOneRow();
		PossibleImageView needed = candidate(open[0], solution(open[0]));
		// Dimming a candidate that is the solution clears the earlier highlight, and the next hint
		// points to that candidate.
		needed.performClick();
		assertFalse(lit(MainActivity.cluesActiveButton));
		hint.performClick();
		assertTrue(lit(needed));

		// The wrong value is the solution plus 1, wrapping at 6, moved one further if that equals
		// open[0]'s solution. With solution 5 at open[1] and 0 at open[0] the value is 1, so the
		// wrong answer never uses the value dimmed at open[0].
		int wrong = (solution(open[1]) + 1) % 6;
		if (wrong == solution(open[0])) {
			wrong = (wrong + 1) % 6;
		}
		candidate(open[1], wrong).performLongClick();
		assertFalse(lit(needed));
		// With both mistakes on the board, the hint lights the wrong answer and not the dimmed
		// candidate.
		hint.performClick();
		assertTrue(lit(answer(open[1])));
		assertFalse(lit(needed));
	}

	@Test
	public void hintWithNothingLeftToFindSaysSo() {
		MainActivity activity = Launch.main().get();
		Launch.solveBoard();
		AlertDialog solved = dialog();
		activity.findViewById(R.id.button_hint).performClick();
		// The hint must open a dialog of its own rather than leave the solved one on top.
		assertNotEquals(solved, dialog());
		assertTrue(dialog().isShowing());
		assertEquals(activity.getString(R.string.no_hint_found), shadowOf(dialog()).getMessage().toString());
		press(AlertDialog.BUTTON_POSITIVE);
		assertFalse(dialog().isShowing());
	}

	@Test
	public void timerTicksEachSecondAndPauseStopsItUntilItsDialogIsClosed() {
		MainActivity activity = Launch.main().get();
		int start = elapsed(activity);
		Launch.wait(3);
		assertEquals(start + 3, elapsed(activity));

		// While the pause dialog shows, five seconds pass without a tick.
		activity.findViewById(R.id.button_pause).performClick();
		assertEquals(activity.getString(R.string.pause_title), shadowOf(dialog()).getTitle().toString());
		Launch.wait(5);
		assertEquals(start + 3, elapsed(activity));
		press(AlertDialog.BUTTON_POSITIVE);
		assertFalse(dialog().isShowing());
		// After OK the clock runs again: 3 plus 62 gives 65 seconds, read as 00:01:05, so the
		// minutes carry too.
		Launch.wait(62);
		assertEquals(start + 65, elapsed(activity));
	}

	@Test
	public void restartClearsTheBoardToTheGivensAndCancelKeepsIt() {
		MainActivity activity = Launch.main().get();
		int[] open = Launch.twoOpenCellsInOneRow();
		Hint clue = firstClue();
		String fresh = board();
		candidate(open[1], solution(open[1])).performLongClick();
		candidate(open[0], (solution(open[0]) + 3) % 6).performClick();
		activeView(clue).performClick();
		String played = board();
		assertNotEquals(fresh, played);

		int before = elapsed(activity);
		shadowOf(activity).clickMenuItem(R.id.menuRestartGame);
		// Cancel keeps the board and the archived clue, and the clock keeps running.
		press(AlertDialog.BUTTON_NEGATIVE);
		Launch.wait(2);
		assertEquals(before + 2, elapsed(activity));
		assertEquals(played, board());
		assertEquals(View.VISIBLE, archiveView(clue).getVisibility());

		shadowOf(activity).clickMenuItem(R.id.menuRestartGame);
		// OK returns the board to the launch snapshot and the clue to the active panel.
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals(fresh, board());
		assertEquals(View.VISIBLE, activeView(clue).getVisibility());
		assertEquals(View.INVISIBLE, archiveView(clue).getVisibility());
	}

	@Test
	public void helpAndAboutOpenTheirDialogsAndTheirButtonsCloseThem() {
		MainActivity activity = Launch.main().get();
		// Closes the dialog the launch leaves on top before opening the menu dialogs.
		press(AlertDialog.BUTTON_POSITIVE);
		int[] items = { R.id.menuHelp, R.id.menuAbout };
		int[] titles = { R.string.tutorial_title, R.string.about_title };
		for (int i = 0; i < items.length; i++) {
			shadowOf(activity).clickMenuItem(items[i]);
			assertTrue(dialog().isShowing());
			assertEquals(activity.getString(titles[i]), shadowOf(dialog()).getTitle().toString());
			int before = elapsed(activity);
			// While either dialog shows, the clock stands still; one second after OK it has moved
			// by one.
			Launch.wait(2);
			assertEquals(before, elapsed(activity));
			press(AlertDialog.BUTTON_POSITIVE);
			assertFalse(dialog().isShowing());
			Launch.wait(1);
			assertEquals(before + 1, elapsed(activity));
		}
	}

	@Test
	public void leavingTheScreenSavesTheGameAndANewStartRestoresIt() {
		ActivityController<MainActivity> main = Launch.main();
		press(AlertDialog.BUTTON_POSITIVE);
		shadowOf(main.get()).clickMenuItem(R.id.menuNewGame);
		// Taking "Next" from the selector moves to puzzle 2, so the restored screen can be told
		// from a fresh first run.
		GameSelectorActivity selector = Launch.opened(main, GameSelectorActivity.class);
		selector.findViewById(R.id.game_selector_ok).performClick();
		Launch.backTo(main, selector);
		int[] open = Launch.twoOpenCellsInOneRow();
		int dimmed = (solution(open[0]) + 2) % 6;
		candidate(open[0], dimmed).performClick();
		candidate(open[1], solution(open[1])).performLongClick();
		Hint clue = firstClue();
		activeView(clue).performClick();
		Launch.wait(75);
		int time = elapsed(main.get());
		// Stopping the activity is how the game gets saved; Launch.main then zeroes the statics,
		// so the number, time, board and clue panels checked below come from the saved state.
		main.pause().stop();

		MainActivity restored = Launch.main().get();
		assertEquals("2", ((TextView) restored.findViewById(R.id.puzzle_number)).getText().toString());
		assertTrue(time >= 75);
		assertEquals(time, elapsed(restored));
		assertFalse(candidate(open[0], dimmed).getPossible());
		assertTrue(answer(open[1]).getSelected());
		assertEquals(solution(open[1]), answer(open[1]).getPosition());
		assertEquals(View.INVISIBLE, activeView(firstClue()).getVisibility());
		assertEquals(View.VISIBLE, archiveView(firstClue()).getVisibility());
		assertFalse(dialog().isShowing());
	}

	@Test
	public void anUnreadableStateFileCountsAsAFirstRun() throws Exception {
		// Writes three bytes to a file named itslogicalstate before launch; the launch must then
		// act as a first run, on puzzle 1 with the tutorial dialog.
		try (FileOutputStream out = new FileOutputStream(RuntimeEnvironment.getApplication().getFilesDir() + "itslogicalstate")) {
			out.write(new byte[] { 0, 0, 0 });
		}
		MainActivity activity = Launch.main().get();
		assertEquals("1", ((TextView) activity.findViewById(R.id.puzzle_number)).getText().toString());
		assertTrue(dialog().isShowing());
		assertEquals(activity.getString(R.string.tutorial_title), shadowOf(dialog()).getTitle().toString());
	}

	@Test
	public void placingTheLastCorrectAnswerOpensTheSolvedDialogWhoseOkOpensHighScores() {
		ActivityController<MainActivity> main = Launch.main();
		press(AlertDialog.BUTTON_POSITIVE);
		// Placing the last correct answer opens the solved dialog, and its OK asks for
		// HighScoresActivity with a result.
		Launch.solveBoard();
		assertTrue(dialog().isShowing());
		assertEquals(main.get().getString(R.string.game_solved_title), shadowOf(dialog()).getTitle().toString());
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals(HighScoresActivity.class.getName(), shadowOf(main.get()).getNextStartedActivityForResult().intent.getComponent().getClassName());
	}
}
