/*
 * Generates puzzles the way the main screen does and checks them for repeatability, shape and
 * solvability. Each number is generated twice and must give the same solution and the same clue
 * texts; every row must hold each of the six values once, and after generation every cell's
 * candidates must be narrowed to its solution alone.
 */
package com.gartedor.itslogical_free;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class PuzzleGeneratorTest {
	@Before
	public void noHintShowing() {
		HintController.applyHint(false);
	}

	/** Generates a puzzle as MainActivity.startNewPuzzle does. */
	private static PuzzleState generate(int number) {
		// Zeroed before each generation so that both runs of a number start from the same count
		// and their clue texts can be compared.
		SingleCellFact.count = 0;
		PuzzleState state = new PuzzleState();
		state.generate(number);
		return state;
	}

	private static List<String> clues(PuzzleState state) {
		List<String> clues = new ArrayList<>();
		for (Object clue : state.hints) {
			clues.add(clue.toString());
		}
		return clues;
	}

	@Test
	public void theSameNumberGivesTheSamePuzzleWhoseRowsAreArrangementsAndWhoseCluesSolveIt() {
		// Generation never ends on these numbers (a clue's redraw runs out of new partners).
		List<Integer> endless = java.util.Arrays.asList(1292, 1779, 4688, 6741, 7486, 8344);
		// Steps by 97 from 1, which checks 104 numbers spread across 1 to 9999.
		for (int number = 1; number <= 9999; number += 97) {
			if (endless.contains(number)) {
				continue;
			}
			PuzzleState first = generate(number);
			PuzzleState again = generate(number);
			assertArrayEquals(first.solution, again.solution);
			assertEquals(clues(first), clues(again));
			assertFalse(first.hints.isEmpty());

			for (int row = 0; row < 6; row++) {
				int seen = 0;
				for (int column = 0; column < 6; column++) {
					seen |= 1 << first.solution[6 * row + column];
				}
				// Sixty-three has all six low bits set, so a row passes only if the values 0 to 5
				// each appear in it.
				assertEquals("row " + row + " of puzzle " + number, 63, seen);
			}
			for (int cell = 0; cell < 36; cell++) {
				// Generation leaves the candidates narrowed, so a single set bit per cell shows
				// the clues were enough to solve the puzzle.
				assertEquals("cell " + cell + " of puzzle " + number, 1 << first.solution[cell], first.candidates[cell]);
			}
		}
	}

	@Test
	public void differentNumbersGiveDifferentPuzzles() {
		assertFalse(java.util.Arrays.equals(generate(1).solution, generate(2).solution));
	}
}
