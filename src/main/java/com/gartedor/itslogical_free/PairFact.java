/*
 * Models a clue that two answers, one in each of two rows of the 6x6 grid, sit in the same column,
 * and applies that clue to the bitmask candidates array. The constructor fixes cell A from the
 * given cell. It then draws a random other row for cell B in the same column until the pair is not
 * already among state.hints, and runs findMove once on the shared state. findMove prunes
 * candidates, or in hint mode only points HintController at a cell, and marks each side selected
 * once its answer is placed. createView builds the row view and caches the two answer images that
 * applyMove later reads.
 */
package com.gartedor.itslogical_free;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public class PairFact extends Hint {

	/**
	 * Set once this side's answer has been placed by findMove or read from its view; isUsedUp
	 * needs both.
	 */
	boolean selectedA;
	boolean selectedB;

	/**
	 * Row and column come from cell / 6 and cell % 6, stripStart is the first cell of that row,
	 * and theBit is 1 << answer; for example, cell 14 gives row 2, column 2 and stripStart 12.
	 */
	private int rowA, columnA, cellA, stripStartA, theBitA;
	private int rowB, columnB, cellB, stripStartB, theBitB;
	private int answerA, answerB;

	private AnswerImageView viewA;
	private AnswerImageView viewB;

	public PairFact(PuzzleState state, int cell) {
		super(state);

		cellA= cell;
		answerA= state.solution[cellA];
		rowA= cell / 6;
		columnA= cell % 6;

		theBitA= 1 << answerA;
		stripStartA= rowA * 6;
		// pick another row until the pair is not already on file
		do {
			do {
				rowB= state.random.nextInt(6);
			} while(rowB == rowA);
			stripStartB= rowB * 6;

			// Cell B keeps cell A's column, so columnB always equals columnA.
			cellB= stripStartB + columnA;
			columnB= cellB % 6;
			answerB= state.solution[cellB];
			theBitB= 1 << answerB;
		} while(isDuplicate());

		selectedA= false;
		selectedB= false;

		findMove(null);
	}

	/**
	 * Places no limit on which cell may start a pair.
	 */
	public static boolean isValid(int cell) {
		return true;
	}

	/**
	 * Matches an existing PairFact with the same two cells in either order, so (A,B) and (B,A)
	 * count as the same clue.
	 */
	private boolean isDuplicate() {
		boolean onFile= false;
		for(int j= state.hints.size() - 1; j >= 0; j--) {
			Hint hint= (Hint) state.hints.get(j);
			if(hint instanceof PairFact)
				if(cellA == ((PairFact) hint).cellA && cellB == ((PairFact) hint).cellB) {
					onFile= true;
				}
				else if(cellA == ((PairFact) hint).cellB && cellB == ((PairFact) hint).cellA) {
					onFile= true;
				}
		}
		return onFile;
	}

	@Override
	public View createView(Context newContext, String tag) {
		View mainView= View.inflate(newContext, R.layout.fact_ab, null);
		mainView.setTag(tag + this.toString());
		// Each call takes a fresh id from the shared counter in MainActivity.
		mainView.setId(++MainActivity.lastClueViewId);

		View textView= mainView.findViewById(R.id.fact_ab);
		// The "Active" view fills the primary view and panel; any other tag fills the secondary
		// slots.
		if(tag.equals("Active")) {
			primaryView= textView;
			primaryView.setBackgroundColor(HintController.baseColor);
			panelView= mainView;
		} else {
			secondaryView= textView;
			secondaryView.setBackgroundColor(HintController.baseColor);
			altPanelView= mainView;
		}

		ImageView imageA= (ImageView) mainView.findViewById(R.id.fact_ab_a);
		imageA.setImageResource(drawableForCell(cellA));

		ImageView imageB= (ImageView) mainView.findViewById(R.id.fact_ab_b);
		imageB.setImageResource(drawableForCell(cellB));

		mainView.setOnClickListener(new FactAbRowClickListener(this));

		textView.setOnClickListener(new FactAbTextClickListener(this));

		imageA.setOnClickListener(new FactAbImageAClickListener(this));

		imageB.setOnClickListener(new FactAbImageBClickListener(this));

		// answer images are tagged with cell + 1000
		viewA= (AnswerImageView) MainActivity.findImageByTag(cellA + 1000);
		viewB= (AnswerImageView) MainActivity.findImageByTag(cellB + 1000);
		return mainView;
	}

	@Override
	public boolean isUsedUp() {
		return selectedA && selectedB;
	}

	@Override
	public boolean findMove(PuzzleState worker) {
		if(worker == null) {
			worker= state;
		}

		// hintMode is read once. In hint mode no candidate changes, later matches in a pass
		// overwrite the hint set by earlier ones, and the loop stops after one pass.
		boolean success= false;
		boolean hintMode= HintController.isHintActive();
		boolean doContinue= true;

		while(doContinue) {

			doContinue= false;

			for(int i= 0; i < 6; i++) {
				// If rowA's column i cannot hold answerA, then rowB's column i cannot hold
				// answerB, and the branch below handles the reverse. For example, a rowA mask of
				// 0b000010 with theBitA 0b000100 clears theBitB from rowB's cell i.
				if((worker.candidates[stripStartA + i] & theBitA) != theBitA && (worker.candidates[stripStartB + i] & theBitB) == theBitB) {
					// outside hint mode, eliminate the candidate
					if(!hintMode) {
						worker.candidates[stripStartB + i] &= ~theBitB;
					} else {
						// If theBitB is the only candidate left there, the hint points at rowA's
						// cell in column i; otherwise it points at rowB's.
						if(worker.candidates[stripStartB + i] == theBitB) {
							HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowA, i, answerA)));
						} else {
							HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowB, i, answerB)));
						}
						HintController.setHintRule(this);
					}
					success= true;
					// Another pass runs after any change. It ends once a pass finds nothing,
					// because each cleared bit fails its own test the next time.
					doContinue= true;
				} else if((worker.candidates[stripStartB + i] & theBitB) != theBitB && (worker.candidates[stripStartA + i] & theBitA) == theBitA) {
					// outside hint mode, eliminate the candidate
					if(!hintMode) {
						worker.candidates[stripStartA + i] &= ~theBitA;
					} else {
						if(worker.candidates[stripStartA + i] == theBitA) {
							HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowB, i, answerB)));
						} else {
							HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowA, i, answerA)));
						}
						HintController.setHintRule(this);
					}
					success= true;
					doContinue= true;
				}
			}

			if(hintMode) {
				break;
			}
		}

		// (mask | bit) == bit holds when the mask is the bit alone or empty: 0b0100 | 0b0100
		// passes, while 0b0110 | 0b0100 does not.
		if(!selectedA && ((worker.candidates[cellA] | theBitA) == theBitA)) {

			if(!hintMode) {
				// Answer A is fixed in column A, so it is removed from every other cell of the
				// row.
				for(int i= 0; i < 6; i++) {
					if(i != columnA) {
						worker.candidates[stripStartA + i] &= ~theBitA;
					}
				}
				selectedA= true;
			} else {
				HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowA, columnA, answerA)));
			}
			success= true;
		}

		if(!selectedB && ((worker.candidates[cellB] | theBitB) == theBitB)) {

			if(!hintMode) {
				for(int i= 0; i < 6; i++) {
					if(i != columnB) {
						worker.candidates[stripStartB + i] &= ~theBitB;
					}
				}
				selectedB= true;
			} else {
				HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowB, columnB, answerB)));
			}

			success= true;
		}
		// applyCandidates runs even when nothing changed here, and a true result from it is
		// returned ahead of success.
		if(super.applyCandidates(worker)) {
			return true;
		}

		return success;
	}

	/**
	 * Needs createView to have set viewA and viewB. Selection is first copied from the views. If
	 * exactly one side is chosen, or exactly one cell is narrowed to its answer, the hint points
	 * at the other side; otherwise findMove decides.
	 */
	@Override
	public boolean applyMove(PuzzleState worker) {
		selectedA= viewA.getSelected();
		selectedB= viewB.getSelected();

		if(viewA.getSelected() && !viewB.getSelected()) {
			HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowB, columnB, answerB)));
			HintController.setHintRule(this);
			return true;
		} else if(viewB.getSelected() && !viewA.getSelected()) {
			HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowA, columnA, answerA)));
			HintController.setHintRule(this);
			return true;
		} else if((worker.candidates[cellA] | theBitA) == theBitA && (worker.candidates[cellB] | theBitB) != theBitB) {
			HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowB, columnB, answerB)));
			HintController.setHintRule(this);
			return true;
		} else if((worker.candidates[cellA] | theBitA) != theBitA && (worker.candidates[cellB] | theBitB) == theBitB) {
			HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowA, columnA, answerA)));
			HintController.setHintRule(this);
			return true;
		} else {
			return findMove(worker);
		}
	}

	@Override
	public String toString() {
		StringBuilder builder= new StringBuilder("Fact_AB: cellA=").append(cellA).append(":answerA=").append(answerA).append(":rowA=").append(rowA);
		builder.append(":columnA=").append(columnA).append(":cellB=").append(cellB).append(":answerB=").append(answerB).append(":rowB=").append(rowB);
		builder.append(":columnB=").append(columnB);
		return builder.toString();
	}
}
