/*
 * Builds and applies a clue that cell B's answer is not in the column between cells A and C, whose
 * answers lie exactly two columns apart in a 6-by-6 grid of bitmask candidates. The constructor
 * picks C's column from A's and puts B in a third row outside that middle column. It retries while
 * an equivalent FactNotABC, or a FactABC on the same A and C, exists, then runs findMove on its
 * own state. findMove handles A, then C, then B, removing candidates or, while a hint is active,
 * only pointing at them. applyMove reads answer views that only createView assigns.
 */
package com.gartedor.itslogical_free;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public class FactNotABC extends Hint{

	/**
	 * doneA and doneC turn true once their side has been handled; isUsedUp needs all three flags.
	 */
	boolean  doneA, doneB, doneC;
	private AnswerImageView answerViewA, answerViewB, answerViewC;
	public int cellA;
	private int rowA, columnA, maskA, baseA, answerA;
	private int columnB, rowB, baseB, maskB, answerB;
	public int cellB, cellC;
	private int columnC, rowC, baseC, maskC, answerC;

	public FactNotABC(PuzzleState state, int cell) {

		super(state);

		cellA = cell;
		answerA = state.solution[cellA];
		rowA = cellA / 6;
		baseA = rowA * 6;
		columnA = cellA % 6;
		maskA = 1 << answerA; 

		// Pick cells C and B again until no other hint already uses the same cells
		do {
			// Maps A's column to one two columns away, choosing at random where both sides fit:
			// column 2 gives 0 or 4, while column 0 only gives 2.
			switch(columnA) {
			case 0: columnC = 2; break;
			case 1: columnC = 3; break;
			case 2: columnC = state.random.nextInt(2) == 0? 0 : 4; break;
			case 3: columnC = state.random.nextInt(2) == 0? 1 : 5; break;
			case 4: columnC = 2; break;
			case 5: columnC = 3; break;
			}

			// Row C is unconstrained and may equal row A.
			rowC = state.random.nextInt(6);
			baseC = rowC * 6;
			cellC = baseC + columnC;
			answerC = state.solution[cellC];
			maskC = 1 << answerC; 
			
			// The column between A and C, which B must avoid: A at 3 with C at 5 gives 4, and with
			// C at 1 gives 2.
			int exclude = (columnA > columnC)? columnA - 1 : columnA + 1;
			do {
				columnB = state.random.nextInt(6);
			} while (columnB == exclude);

			// B's row differs from both A's and C's rows, so B never shares a row with either end.
			do {
				rowB = state.random.nextInt(6);
			} while (rowB == rowA || rowB == rowC);
			baseB = rowB * 6;
			cellB = baseB + columnB;
			answerB = state.solution[cellB];
			maskB = 1 << answerB; 
		} while (this.hasDuplicate());

		doneA = false; doneB = false; doneC = false;

		// Applies the fact once to the constructing state, in case some of the cells are already
		// solved there.
		findMove(null);

	}

	/**
	 * True for every cell outside column 0: cell 6 gives false, cell 7 gives true.
	 */
	public static boolean isInnerCell(int cell) {
		return cell % 6 != 0;
	}

	private boolean hasDuplicate() {
		boolean result = false;
		for (int i = state.hints.size() - 1; i >= 0; i--) {
			Hint h = (Hint) state.hints.get(i);
			// Another FactNotABC matches when it has the same B and the same A and C in either
			// order.
			if (h instanceof FactNotABC) {
				result = ((cellA == ((FactNotABC) h).cellA && cellB == ((FactNotABC) h).cellB && cellC == ((FactNotABC) h).cellC)
						|| (cellA == ((FactNotABC) h).cellC && cellB == ((FactNotABC) h).cellB && cellC == ((FactNotABC) h).cellA))? true : result;
			} else if (h instanceof FactABC) {
				// A FactABC counts as a duplicate if it links the same A and C pair in either
				// order, whatever its B.
				result = (cellA == ((FactABC) h).cellA && cellC == ((FactABC) h).cellC)
						|| (cellA == ((FactABC) h).cellC && cellC == ((FactABC) h).cellA)? true : result;
			}
		}
		return result;
	}

	@Override
	public View createView(Context c, String tag) {
		View v  = View.inflate(c, R.layout.fact_notabc, null);

		v.setTag(tag + toString());
		v.setId(++ MainActivity.lastClueViewId);
		View background = v.findViewById(R.id.fact_notabc);
		// The "Active" copy sets the primary and panel views; any other tag sets the secondary and
		// alternate panel views.
		if (tag.equals("Active")) {
			this.primaryView = background;
			primaryView.setBackgroundColor(HintController.baseColor);
			this.panelView = v;
		} else {
			this.secondaryView = background;
			secondaryView.setBackgroundColor(HintController.baseColor);
			this.altPanelView = v;
		}
		
		ImageView notImg = (ImageView) v.findViewById(R.id.fact_notabc_not);

		ImageView imgA = (ImageView) v.findViewById(R.id.fact_notabc_a);
		imgA.setImageResource(drawableForCell(cellA));

		ImageView imgB = (ImageView) v.findViewById(R.id.fact_notabc_b);
		imgB.setImageResource(drawableForCell(cellB));

		ImageView imgC = (ImageView) v.findViewById(R.id.fact_notabc_c);
		imgC.setImageResource(drawableForCell(cellC));

		// All six listeners just call reportHint, so any tap on the clue reports it.
		v.setOnClickListener(new FactNotABCClickView(this));
		background.setOnClickListener(new FactNotABCClickLabel(this));

		notImg.setOnClickListener(new FactNotABCClickNot(this));
		imgA.setOnClickListener(new FactNotABCClickA(this));
		imgB.setOnClickListener(new FactNotABCClickB(this));
		imgC.setOnClickListener(new FactNotABCClickC(this));

		// Answer views are found by tag cell + 1000; applyMove reads their selection, so
		// createView must precede it.
		answerViewA = (AnswerImageView) MainActivity.findImageByTag(cellA + 1000);
		answerViewB = (AnswerImageView) MainActivity.findImageByTag(cellB + 1000);
		answerViewC = (AnswerImageView) MainActivity.findImageByTag(cellC + 1000);

		return v;

	}

	@Override
	public boolean isUsedUp() {
		return doneA && doneB && doneC;
	}

	@Override
	public boolean findMove(PuzzleState s) {
		boolean modified = false;
		int middleColumn;
		PuzzleState currentPuzzle = this.state;
		if (s != null) currentPuzzle = s;
		
		// Read once per call: while a hint is active, every branch shows the candidate instead of
		// removing it.
		boolean isSimulate = HintController.isHintActive();

		if (!doneA) {
			// Cell A is solved once no candidate other than its answer is left
			if ((currentPuzzle.candidates[cellA] | maskA) == maskA) {
				// For A in column 0, 1, 4 or 5, C's column is fixed by the constructor, so the
				// middle column is known: A solved in column 1 clears B's answer from column 2 of
				// row B. Columns 2 and 3 wait for C below. Each subtraction follows an AND check,
				// so it clears exactly one bit.
				switch(columnA) {
				case 0: 
					if ((currentPuzzle.candidates[baseB + 1] & maskB) == maskB) {
						if (!isSimulate) currentPuzzle.candidates[baseB + 1] -= maskB;
						else {
							// The candidate is left alone and only its image goes to
							// HintController as the hint; modified is still true.
							HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowB, 1, answerB)));
							HintController.setHintRule(this);
						}
						modified = true;
					}
					break;
				case 1: 
					if ((currentPuzzle.candidates[baseB + 2] & maskB) == maskB) {
						if (!isSimulate) currentPuzzle.candidates[baseB + 2] -= maskB;
						else {
							HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowB, 2, answerB)));
							HintController.setHintRule(this);
						}
						modified = true;
					}
					break;
				case 4: 
					if ((currentPuzzle.candidates[baseB + 3] & maskB) == maskB) {
						if (!isSimulate) currentPuzzle.candidates[baseB + 3] -= maskB;
						else {
							HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowB, 3, answerB)));
							HintController.setHintRule(this);
						}
						modified = true;
					}
					break;
				case 5: 
					if ((currentPuzzle.candidates[baseB + 4] & maskB) == maskB) {
						if (!isSimulate) currentPuzzle.candidates[baseB + 4] -= maskB;
						else {
							HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowB, 4, answerB)));
							HintController.setHintRule(this);
						}
						modified = true;
					}
					break;
				}

				// With C solved as well, the middle column is known on either side: A at 2 and C
				// at 4 give column 3.
				if ((currentPuzzle.candidates[cellC] | maskC) == maskC) {
					middleColumn = (columnA > columnC)? columnA - 1 : columnA + 1;
					if ((currentPuzzle.candidates[baseB + middleColumn] & maskB) == maskB) {
						if (!isSimulate) currentPuzzle.candidates[middleColumn + baseB] -= maskB;
						else {
							HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowB, middleColumn, answerB)));
							HintController.setHintRule(this);
						}
						modified = true;
					}
				}

				// Set even when nothing was cleared; if C is still unsolved, the C branch repeats
				// the middle-column step once C becomes solved.
				doneA = true;
			}
		}

		// Mirror of the A branch with A and C swapped; the middle column comes from the same
		// formula, so it matches whichever end is solved.
		if (!doneC) {
			if ((currentPuzzle.candidates[cellC] | maskC) == maskC) {
				switch(columnC) {
				case 0: 
					if ((currentPuzzle.candidates[baseB + 1] & maskB) == maskB) {
						if (!isSimulate) currentPuzzle.candidates[baseB + 1] -= maskB;
						else {
							HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowB, 1, answerB)));
							HintController.setHintRule(this);
						}
						modified = true;
					}
					break;
				case 1: 
					if ((currentPuzzle.candidates[baseB + 2] & maskB) == maskB) {
						if (!isSimulate) currentPuzzle.candidates[baseB + 2] -= maskB;
						else {
							HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowB, 2, answerB)));
							HintController.setHintRule(this);
						}
						modified = true;
					}
					break;
				case 4: 
					if ((currentPuzzle.candidates[baseB + 3] & maskB) == maskB) {
						if (!isSimulate) currentPuzzle.candidates[baseB + 3] -= maskB;
						else {
							HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowB, 3, answerB)));
							HintController.setHintRule(this);
						}
						modified = true;
					}
					break;
				case 5: 
					if ((currentPuzzle.candidates[baseB + 4] & maskB) == maskB) {
						if (!isSimulate) currentPuzzle.candidates[baseB + 4] -= maskB;
						else {
							HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowB, 4, answerB)));
							HintController.setHintRule(this);
						}
						modified = true;
					}
					break;
				}
				if ((currentPuzzle.candidates[cellA] | maskA) == maskA) {
					middleColumn = (columnA > columnC)? columnA - 1 : columnA + 1;
					if ((currentPuzzle.candidates[baseB + middleColumn] & maskB) == maskB) {
						if (!isSimulate) currentPuzzle.candidates[middleColumn + baseB] -= maskB;
						else {
							HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowB, middleColumn, answerB)));
							HintController.setHintRule(this);
						}
						modified = true;
					}
				}

				doneC = true;
			}
		}


		if (!doneB) {
			if ((currentPuzzle.candidates[cellB] | maskB) == maskB) {
				// B solved in column 1 rules A and C out of column 0, since an end there puts the
				// other end in column 2 with B between; column 4 does the same for column 5.
				if (columnB == 1) {
					if ((currentPuzzle.candidates[baseA + 0] & maskA) == maskA) {
						if (!isSimulate) currentPuzzle.candidates[baseA + 0] -= maskA;
						else {
							HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowA, 0, answerA)));
							HintController.setHintRule(this);
						}
						modified = true;
					}
					if ((currentPuzzle.candidates[baseC + 0] & maskC) == maskC) {
						if (!isSimulate) currentPuzzle.candidates[baseC + 0] -= maskC;
						else {
							HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowC, 0, answerC)));
							HintController.setHintRule(this);
						}
						modified = true;
					}

				} else if (columnB == 4) {
					if ((currentPuzzle.candidates[baseA + 5] & maskA) == maskA) {
						if (!isSimulate) currentPuzzle.candidates[baseA + 5] -= maskA;
						else {
							HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowA, 5, answerA)));
							HintController.setHintRule(this);
						}
						modified = true;
					}
					if ((currentPuzzle.candidates[baseC + 5] & maskC) == maskC) {
						if (!isSimulate) currentPuzzle.candidates[baseC + 5] -= maskC;
						else {
							HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowC, 5, answerC)));
							HintController.setHintRule(this);
						}
						modified = true;
					}

				} else if (columnB == 2) {
					// B in column 2: a solved A in column 1 rules C out of column 3, and in column
					// 3 rules C out of column 1, since either would put B between; the C check
					// below mirrors this.
					if ((currentPuzzle.candidates[cellA] | maskA) == maskA) {
						if (columnA == 1) {
							if ((currentPuzzle.candidates[baseC + 3] & maskC) == maskC) {
								if (!isSimulate) currentPuzzle.candidates[baseC + 3] -= maskC;
								else {
									HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowC, 3, answerC)));
									HintController.setHintRule(this);
								}
								modified = true;
							}
						} else if (columnA == 3) {
							if ((currentPuzzle.candidates[baseC + 1] & maskC) == maskC) {
								if (!isSimulate) currentPuzzle.candidates[baseC + 1] -= maskC;
								else {
									HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowC, 1, answerC)));
									HintController.setHintRule(this);
								}
								modified = true;
							}
						}
					}
					if ((currentPuzzle.candidates[cellC] | maskC) == maskC) {
						if (columnC == 1) {
							if ((currentPuzzle.candidates[baseA + 3] & maskA) == maskA) {
								if (!isSimulate) currentPuzzle.candidates[baseA + 3] -= maskA;
								else {
									HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowA, 3, answerA)));
									HintController.setHintRule(this);
								}
								modified = true;
							}
						} else if (columnC == 3) {
							if ((currentPuzzle.candidates[baseA + 1] & maskA) == maskA) {
								if (!isSimulate) currentPuzzle.candidates[baseA + 1] -= maskA;
								else {
									HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowA, 1, answerA)));
									HintController.setHintRule(this);
								}
								modified = true;
							}
						}
					}
				} else if (columnB == 3) {
					// Same reasoning for B in column 3, with the column pair 2 and 4.
					if ((currentPuzzle.candidates[cellA] | maskA) == maskA) {
						if (columnA == 2) {
							if ((currentPuzzle.candidates[baseC + 4] & maskC) == maskC) {
								if (!isSimulate) currentPuzzle.candidates[baseC + 4] -= maskC;
								else {
									HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowC, 4, answerC)));
									HintController.setHintRule(this);
								}
								modified = true;
							}
						} else if (columnA == 4) {
							if ((currentPuzzle.candidates[baseC + 2] & maskC) == maskC) {
								if (!isSimulate) currentPuzzle.candidates[baseC + 2] -= maskC;
								else {
									HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowC, 2, answerC)));
									HintController.setHintRule(this);
								}
								modified = true;
							}
						}
					}
					if ((currentPuzzle.candidates[cellC] | maskC) == maskC) {
						if (columnC == 2) {
							if ((currentPuzzle.candidates[baseA + 4] & maskA) == maskA) {
								if (!isSimulate) currentPuzzle.candidates[baseA + 4] -= maskA;
								else {
									HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowA, 4, answerA)));
									HintController.setHintRule(this);
								}
								modified = true;
							}
						} else if (columnC == 4) {
							if ((currentPuzzle.candidates[baseA + 2] & maskA) == maskA) {
								if (!isSimulate) currentPuzzle.candidates[baseA + 2] -= maskA;
								else {
									HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowA, 2, answerA)));
									HintController.setHintRule(this);
								}
								modified = true;
							}
						}
					}
				}
				// B counts as done only once A and C are; until then this branch reruns, so ends
				// solved later still get their deductions.
				if (doneA && doneC) {  
					doneB = true;
				}
			}
		}

		// The parent's applyCandidates result also counts towards modified.
		if (super.applyCandidates(s)) modified = true;

		return modified;
	}


	@Override
	public boolean applyMove(PuzzleState s) {
		boolean modified = false;
		// Only points the hint and never edits candidates; each fallback hands the choice to
		// findMove(s).
		if (answerViewA.getSelected() && answerViewC.getSelected()) {
			if (!answerViewB.getSelected()) {
				// Both ends are chosen but B is not: since A and C are two apart, columnA ± 1 is
				// the middle column, and B's answer still there is flagged.
				if (columnA < columnC && (s.candidates[baseB + columnA + 1] & maskB) == maskB) {
					HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowB, columnA + 1, answerB)));
					HintController.setHintRule(this);
					modified = true;
				} else if (columnA > columnC &&  (s.candidates[baseB + columnA - 1] & maskB) == maskB) {
					HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowB, columnA - 1, answerB)));
					HintController.setHintRule(this);
					modified = true;
				} else modified = findMove(s);
			} else modified = findMove(s);

		} else if (answerViewB.getSelected()) {
			// With B chosen, checks A's candidate before C's in a fixed column: B at 1 flags
			// column 0, at 2 column 1, at 3 column 4, at 4 column 5.
			if (columnB == 1) {
				if ((s.candidates[baseA + 0] & maskA) == maskA) {
					HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowA, 0, answerA)));
					HintController.setHintRule(this);
					modified = true;
				} else if ((s.candidates[baseC + 0]  & maskC) == maskC) {
					HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowC, 0, answerC)));
					HintController.setHintRule(this);
					modified = true;
				} else modified = findMove(s);
			} else if (columnB == 2) {
				if ((s.candidates[baseA + 1] & maskA) == maskA) {
					HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowA, 1, answerA)));
					HintController.setHintRule(this);
					modified = true;
				} else if ((s.candidates[baseC + 1] & maskC) == maskC) {
					HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowC, 1, answerC)));
					HintController.setHintRule(this);
					modified = true;
				} else modified = findMove(s);
			} else if (columnB == 3) {
				if ((s.candidates[baseA + 4] & maskA) == maskA) {
					HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowA, 4, answerA)));
					HintController.setHintRule(this);
					modified = true;
				} else if ((s.candidates[baseC + 4]  & maskC) == maskC) {
					HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowC, 4, answerC)));
					HintController.setHintRule(this);
					modified = true;
				} else modified = findMove(s);
			} else if (columnB == 4) {
				if ((s.candidates[baseA + 5] & maskA) == maskA) {
					HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowA, 5, answerA)));
					HintController.setHintRule(this);
					modified = true;
				} else if ((s.candidates[baseC + 5] & maskC) == maskC) {
					HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowC, 5, answerC)));
					HintController.setHintRule(this);
					modified = true;
				} else modified = findMove(s);
			} else if (answerViewA.getSelected() && !answerViewC.getSelected()) {
				// With B in column 0 or 5 and only A chosen, the hint points at C's own answer
				// cell, and with only C chosen at A's.
				HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowC, columnC, answerC)));
				HintController.setHintRule(this);
				modified = true;
			} else if (answerViewC.getSelected() && !answerViewA.getSelected()) {
				HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowA, columnA, answerA)));
				HintController.setHintRule(this);
				modified = true;
			} else modified = findMove(s); // B in column 0 or 5 is never between A and C

		} else modified = findMove(s);

		return modified;
	}
	
	@Override
	public String toString() {
		// Also forms the view tag in createView, after the tag prefix.
		String result = "Fact_NotABC: cellA=" + cellA + ":answerA=" + answerA + ":rowA=" + rowA + ":columnA=" + columnA;
		result += ":cellB=" + cellB + ":answerB=" + answerB + ":rowB=" + rowB + ":columnB=" + columnB;
		result += ":cellC=" + cellC + ":answerC=" + answerC + ":rowC=" + rowC + ":columnC=" + columnC;
		return result;
	}

}
