/*
 * Builds and applies a clue that the answers of two cells, A and B, lie in different columns of a
 * 6-by-6 grid whose candidates are bitmasks. The constructor places B in another row and column,
 * rejects pairs that an existing FactNotAB already covers, then runs findMove once on its own
 * state. Once A or B is solved, findMove removes the other answer from that column in the other
 * cell's row, or only points the hint at it while a hint is active. createView must run before
 * applyMove, because only createView assigns the answer views that applyMove reads.
 */
package com.gartedor.itslogical_free;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public class FactNotAB extends Hint {

	/**
	 * Each flag turns true once its side's deduction has been made, so findMove handles each side
	 * at most once; isUsedUp needs both.
	 */
	boolean doneA, doneB;
	private AnswerImageView answerViewA, answerViewB;
	/**
	 * Cell is row * 6 + column, base is the row's first cell, and mask holds one answer bit; cell
	 * 14 gives row 2, column 2, base 12.
	 */
	private int cellA, rowA, columnA, maskA, baseA, answerA;
	private int cellB, rowB, columnB, maskB, baseB, answerB;

	public FactNotAB(PuzzleState state, int cell) {

		super(state);
		cellA = cell;
		answerA = state.solution[cell];
		rowA = cell / 6;
		baseA = rowA * 6;
		columnA = cell % 6;
		maskA = 1 << answerA; 

		// Pick the second cell again until no other hint already uses the same pair
		do {
			//For the second cell, set its row, and column
			do {
				rowB = state.random.nextInt(6);
			} while (rowB == rowA);

			// Column B must differ from column A, so in the solution the two answers sit in
			// different columns, which is the fact shown.
			do {
				baseB = rowB * 6;
				columnB = state.random.nextInt(6);
				cellB = baseB + columnB;

			} while (columnB == columnA);
			answerB = state.solution[cellB];
			maskB = 1 << answerB; 
		} while (this.hasDuplicate());

		doneA = false; doneB = false;
		// Applies the fact at once to the constructing state, in case A or B is already solved
		// there.
		findMove(null);

	}

	/**
	 * Any cell may serve as A, since a partner in another row and column always exists.
	 */
	public static boolean acceptsCell(int cell) {
		return true;
	}

	private boolean hasDuplicate() {
		boolean result = false;
		// Scans every hint without stopping early; a match in either order, A-B or B-A, makes the
		// result true.
		for (int i = state.hints.size() - 1; i >= 0; i--) {
			Hint h = (Hint) state.hints.get(i);
			result = (h instanceof FactNotAB) 
					&& ((cellA == ((FactNotAB) h).cellA && cellB == ((FactNotAB) h).cellB)
							|| (cellA == ((FactNotAB) h).cellB && cellB == ((FactNotAB) h).cellA))? true : result;
		}
		return result;
	}

	@Override
	public View createView(Context c, String tag) {
		View v  = View.inflate(c, R.layout.fact_notab, null);

		v.setTag(tag + toString());
		v.setId(++ MainActivity.lastClueViewId);
		View background = v.findViewById(R.id.fact_notab);
		if (tag.equals("Active")) {
			this.primaryView = background;
			primaryView.setBackgroundColor(HintController.baseColor);
			this.panelView = v;
		} else {
			this.secondaryView = background;
			secondaryView.setBackgroundColor(HintController.baseColor);
			this.altPanelView = v;
		}

		ImageView notImg = (ImageView) v.findViewById(R.id.fact_notab_not);

		ImageView imgA = (ImageView) v.findViewById(R.id.fact_notab_a);
		imgA.setImageResource(drawableForCell(cellA));

		ImageView imgB = (ImageView) v.findViewById(R.id.fact_notab_b);
		imgB.setImageResource(drawableForCell(cellB));

		// Every listener here only calls reportHint, so a tap anywhere on the clue reports it.
		v.setOnClickListener(new FactNotABClickView(this));
		background.setOnClickListener(new FactNotABClickLabel(this));

		notImg.setOnClickListener(new FactNotABClickNot(this));
		imgA.setOnClickListener(new FactNotABClickA(this));
		imgB.setOnClickListener(new FactNotABClickB(this));

		// Answer views are looked up by tag cell + 1000 and are read later by applyMove.
		answerViewA = (AnswerImageView) MainActivity.findImageByTag(cellA + 1000);
		answerViewB = (AnswerImageView) MainActivity.findImageByTag(cellB + 1000);

		return v;

	}

	@Override
	public boolean isUsedUp() {
		return doneA && doneB;
	}

	@Override
	public boolean findMove(PuzzleState s) {
		boolean modified = false;

		PuzzleState currentPuzzle = this.state;
		if (s != null) currentPuzzle = s;
		
		// Read once per call: while a hint is active, no branch edits candidates.
		boolean isSimulate = HintController.isHintActive();

		if (!doneA) {
			// Cell A is solved once no candidate other than its answer is left
			if ((currentPuzzle.candidates[cellA] | maskA) == maskA) {
				// A occupies column A, so B's answer is cleared from that column in row B; the AND
				// check first makes the subtraction clear exactly one bit. An empty candidate set
				// also passes the solved test.
				if ((currentPuzzle.candidates[baseB + columnA] & maskB) == maskB) {
					if (!isSimulate) currentPuzzle.candidates[baseB + columnA] -= maskB;
					else {
						HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowB, columnA, answerB)));
						HintController.setHintRule(this);
					}
					modified = true;
				}
				doneA = true;
			}
		}

		if (!doneB) {
			// Mirror of the A case: a solved B rules A's answer out of column B in row A.
			if ((currentPuzzle.candidates[cellB] | maskB) == maskB) {
				if ((currentPuzzle.candidates[baseA + columnB] & maskA) == maskA) {
					if (!isSimulate) currentPuzzle.candidates[baseA + columnB] -= maskA;
					else {
						HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowA, columnB, answerA)));
						HintController.setHintRule(this);
					}
					modified = true;
				}
				doneB = true;
			}
		}

		if (super.applyCandidates(s)) modified = true;

		return modified;
	}


	@Override
	public boolean applyMove(PuzzleState s) {
		boolean modified = false;
		// Only points the hint and never edits candidates; with exactly one of A and B selected,
		// the other answer still pending in the selected column is shown, otherwise findMove
		// decides.
		if (answerViewA.getSelected() && !answerViewB.getSelected() && (s.candidates[baseB + columnA] & maskB) == maskB) {
			HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowB, columnA, answerB)));
			HintController.setHintRule(this);
			modified = true;
		} else if (answerViewB.getSelected() && !answerViewA.getSelected() && (s.candidates[baseA + columnB] & maskA) == maskA) {
			HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowA, columnB, answerA)));
			HintController.setHintRule(this);
			modified = true;
		} else modified = findMove(s);

		return modified;

	}

	@Override
	public String toString() {
		String result = "Fact_NotAB: cellA=" + cellA + ":answerA=" + answerA + ":rowA=" + rowA + ":columnA=" + columnA;
		result += ":cellB=" + cellB + ":answerB=" + answerB + ":rowB=" + rowB + ":columnB=" + columnB;
		return result;
	}



}
