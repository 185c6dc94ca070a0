/*
 * Models a clue that fixes one cell's answer: findMove sets that cell's mask to the answer bit
 * alone, clears the bit from the rest of its row, then defers to applyCandidates. Static seed and
 * count track how many instances exist for the current puzzle seed, and allowsNewInstance consults
 * them. It builds no view of its own; bindView attaches it to an existing answer image.
 */
package com.gartedor.itslogical_free;

import android.content.Context;
import android.view.View;

public class SingleCellFact extends Hint {

	private int cell, answer;
	private int gridRow, gridColumn, stripStart, theBit;
	private boolean trueFact;

	private static long seed= 0;
	public static int count= 0;

	private AnswerImageView view;

	public SingleCellFact(PuzzleState state, int cell) {
		super(state);
		// A new puzzle seed restarts the count.
		if(seed != state.seed) {
			seed= state.seed;
			count= 0;
		}
		count++;
		this.cell= cell;
		answer= state.solution[cell];
		gridRow= cell / 6;
		gridColumn= cell % 6;
		stripStart= gridRow * 6;
		theBit= 1 << answer;
		trueFact= false;
		findMove(null);
	}

	/**
	 * True while no instance has been made yet or count is not 3; for example, count 2 allows
	 * another, while count 3 refuses one.
	 */
	public static boolean allowsNewInstance(int cell) {
		if(seed == 0) {
			return true;
		}
		if(count + 1 == 4) {
			return false;
		}
		return true;
	}

	@Override
	public View createView(Context context, String tag) {
		return null;
	}

	public void bindView(View mainView) {
		// answer images are tagged with cell + 1000
		view= (AnswerImageView) mainView.findViewWithTag(String.valueOf(cell + 1000));
		view.showCell(gridRow, gridColumn, answer);
	}

	@Override
	public boolean isUsedUp() {
		return trueFact;
	}

	@Override
	public boolean findMove(PuzzleState worker) {
		if(worker == null) {
			worker= state;
		}

		for(int i= 0; i < 6; i++) {
			if(i != gridColumn) {
				if((worker.candidates[stripStart + i] & theBit) == theBit) {
					worker.candidates[stripStart + i] &= ~theBit;
				}
			} else {
				worker.candidates[stripStart + gridColumn]= theBit;
			}
		}

		// Marked used as soon as the masks are written, whatever applyCandidates returns.
		trueFact= true;

		return super.applyCandidates(worker);
	}

	/**
	 * Needs bindView first, since view is set only there.
	 */
	public void refresh() {
		view.activate();
	}

	@Override
	public boolean applyMove(PuzzleState worker) {
		return findMove(worker);
	}

	@Override
	public String toString() {
		return new StringBuilder("Fact_A: cell=").append(cell).append(":answer=").append(answer).append(":row=").append(gridRow).append(":column=")
				.append(gridColumn).toString();
	}

}
