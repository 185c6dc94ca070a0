package com.gartedor.itslogical_free;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Each clue kind on a small state made by hand: what it removes once a cell is fixed. */
@RunWith(RobolectricTestRunner.class)
public class ClueRulesTest {
	private PuzzleState state;

	@Before
	public void handMadeState() {
		HintController.applyHint(false);
		state = new PuzzleState();
		// A fixed seed makes each clue pick the same partner cells on every run.
		state.random = new Random(7);
		state.seed = 7;
		for (int cell = 0; cell < 36; cell++) {
			// Each row holds every value once, shifted by two per row. Row 1 reads 2 3 4 5 0 1, so
			// cell 9 holds 5.
			state.solution[cell] = (cell % 6 + 2 * (cell / 6)) % 6;
		}
	}

	/** A cell the clue names, read from the text the clue gives of itself (also its views' tag). */
	private static int cell(Hint clue, String name) {
		// This reads text such as "cellB=20" from the clue, so the clue's toString must keep that
		// form.
		Matcher m = Pattern.compile(name + "=(\\d+)").matcher(clue.toString());
		assertTrue(clue.toString(), m.find());
		return Integer.parseInt(m.group(1));
	}

	private void fix(int cell) {
		// Only the solution's bit is left, as when the cell's answer is known.
		state.candidates[cell] = 1 << state.solution[cell];
	}

	/** Asks the clue for moves until it finds none, as the generator does; no solution value may go. */
	private void settle(Hint clue) {
		// The loop stops after 20 passes, so a clue that keeps reporting moves cannot hang the
		// test.
		for (int pass = 0; pass < 20 && clue.findMove(null); pass++) {
		}
		for (int cell = 0; cell < 36; cell++) {
			assertTrue(clue + " removed the solution at " + cell, (state.candidates[cell] & (1 << state.solution[cell])) != 0);
		}
	}

	/** Whether cell's value can still stand in the given column of the cell's row. */
	private boolean possible(int cell, int column) {
		// Candidates are indexed 6 * row + column. For example, cell 9 and column 1 test bit 5 of
		// candidates[7].
		return (state.candidates[6 * (cell / 6) + column] & (1 << state.solution[cell])) != 0;
	}

	@Test
	public void singleCellFactFixesItsCellAndClearsItsValueFromTheRow() {
		SingleCellFact clue = new SingleCellFact(state, 9);
		settle(clue);
		assertEquals(1 << state.solution[9], state.candidates[9]);
		// Cell 9 is column 3 of row 1, so its value may stand only there.
		for (int column = 0; column < 6; column++) {
			assertEquals(column == 3, possible(9, column));
		}
		// A worker state passed in is the one that changes.
		PuzzleState worker = new PuzzleState();
		clue.applyMove(worker);
		assertEquals(1 << state.solution[9], worker.candidates[9]);
	}

	@Test
	public void pairFactPutsBInAsColumnOnceAIsFixed() {
		PairFact clue = new PairFact(state, 14);
		int b = cell(clue, "cellB");
		fix(14);
		settle(clue);
		assertEquals(2, b % 6);
		for (int column = 0; column < 6; column++) {
			assertEquals(column == 2, possible(b, column));
			assertEquals(column == 2, possible(14, column));
		}
	}

	@Test
	public void notABRemovesBFromAsColumn() {
		FactNotAB clue = new FactNotAB(state, 20);
		int b = cell(clue, "cellB");
		// B's value must still be possible in column 2 before A is fixed, or the later removal
		// would prove nothing.
		assertTrue(possible(b, 2));
		fix(20);
		settle(clue);
		assertFalse(possible(b, 2));
	}

	@Test
	public void leftOfKeepsBRightOfA() {
		ALeftOfBFact clue = new ALeftOfBFact(state, 8);
		int b = cell(clue, "cellB");
		fix(8);
		settle(clue);
		// Cell 8 is column 2, so B cannot stand in columns 0 to 2.
		for (int column = 0; column <= 2; column++) {
			assertFalse(b + " at " + column, possible(b, column));
		}
	}

	@Test
	public void notLeftOfKeepsBAtOrLeftOfA() {
		NotLeftOfFact clue = new NotLeftOfFact(state, 27);
		int b = cell(clue, "cellB");
		fix(27);
		settle(clue);
		// Cell 27 is column 3. B is cleared from every column right of it, while B's own column
		// stays open.
		for (int column = 4; column < 6; column++) {
			assertFalse(possible(b, column));
		}
		assertTrue(possible(b, b % 6));
	}

	@Test
	public void nextToKeepsBBesideA() {
		ANextToBFact clue = new ANextToBFact(state, 15);
		int b = cell(clue, "cellB");
		fix(15);
		settle(clue);
		for (int column = 0; column < 6; column++) {
			// Cell 15 is column 3, so only columns 2 and 4 stay open for B.
			if (column != 2 && column != 4) {
				assertFalse(b + " at " + column, possible(b, column));
			}
		}
	}

	@Test
	public void notNextToRemovesBFromBesideA() {
		NotNextToFact clue = new NotNextToFact(state, 16);
		int b = cell(clue, "cellB");
		fix(16);
		settle(clue);
		// Cell 16 is column 4, whose neighbours are columns 3 and 5.
		assertFalse(possible(b, 3));
		assertFalse(possible(b, 5));
	}

	@Test
	public void abcKeepsAAndCBesideBAndBOffTheEdges() {
		FactABC clue = new FactABC(state, 22);
		int a = cell(clue, "cellA");
		int c = cell(clue, "cellC");
		settle(clue);
		// Even with no cell fixed, B cannot be at an edge, because it needs a neighbour on each
		// side.
		assertFalse(possible(22, 0));
		assertFalse(possible(22, 5));
		fix(22);
		settle(clue);
		// B fixed at 4: a neighbour of B can't stand where only B at 1, 2 or 3 would reach it.
		for (int column : new int[] { 0, 1, 4 }) {
			assertFalse(a + " at " + column, possible(a, column));
			assertFalse(c + " at " + column, possible(c, column));
		}
	}

	@Test
	public void notABCRemovesBFromBetweenAAndC() {
		FactNotABC clue = new FactNotABC(state, 13);
		int b = cell(clue, "cellB");
		int c = cell(clue, "cellC");
		assertEquals(3, c % 6);
		fix(13);
		fix(c);
		settle(clue);
		// Cell 13 is column 1 and C is column 3, which leaves only column 2 between them.
		assertFalse(possible(b, 2));
	}

	@Test
	public void notABCWithBPlacedInColumnZeroLooksNoFurtherLeft() {
		Launch.main();
		AnswerImageView[] answers = MainActivity.getAnswerImages();
		assertFalse(answers[1].getSelected());
		FactNotABC clue;
		int seed = 0;
		do {
			state.random = new Random(seed++);
			clue = new FactNotABC(state, 1);
		} while (clue.cellB % 6 != 0 || answers[clue.cellB].getSelected() || answers[clue.cellC].getSelected());
		clue.createView(MainActivity.gridView.getContext(), "Active");
		Launch.candidate(clue.cellB, Launch.solution(clue.cellB)).performLongClick();
		// B in column 0 is never between A and C, and the hint looks at no column left of 0.
		clue.applyMove(state);
	}
}
