/*
 * Encodes a clue that the pieces solving cells A and B are not in neighbouring columns, on the
 * same six-column grid of bitmask candidates. The constructor fixes A and draws a random B from
 * any row whose column is neither directly left nor directly right of A's. It rejects pairs that
 * another such hint already holds in either order, then runs findMove once. findMove applies two
 * halves, each once its source cell has narrowed to its answer, and each removes the other answer
 * from at most two neighbouring columns. createView builds the panel and caches the answer images
 * that applyMove reads.
 */
package com.gartedor.itslogical_free;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public class NotNextToFact extends Hint {
	private AnswerImageView answerImageA;	
	private AnswerImageView answerImageB;
	
	private int cellA;
	private int rowA;
	private int columnA;
	private int answerA;	
	private int bitA;
	private int rowBaseA; // index of the first cell in row A
	
	private int cellB;
	private int rowB;
	private int columnB;
	private int answerB;
	private int bitB;
	private int rowBaseB; // index of the first cell in row B
	
	/**
	 * Each flag turns true once its half of findMove has run against a narrowed cell; isUsedUp
	 * needs both.
	 */
	boolean aDone;
	boolean bDone;
	
	public NotNextToFact(PuzzleState state, int cell) {
		super(state);
		cellA = cell;
		answerA = state.solution[cellA];
		// Cell 9 gives row 1, row base 6 and column 3.
		rowA = cellA/6;
		rowBaseA = rowA*6;
		columnA = cellA%6;
		bitA = (1 << answerA);
		
		// The outer loop redraws the row as well whenever the finished pair repeats an earlier
		// hint.
		do {
			rowB = state.random.nextInt(6);
			rowBaseB = rowB*6;	
			// The inner loop redraws only the column: with columnA 3, columns 2 and 4 are
			// rejected, and so is column 3 in A's own row, since that is cell A itself.
			do {
				cellB = rowBaseB + state.random.nextInt(6);
				columnB = cellB%6;
			} while ((columnB-1 == columnA) || (columnB+1 == columnA) || cellB == cell);
			answerB = state.solution[cellB];
			bitB = (1 << answerB);			
		} while(hasDuplicate());
		aDone = false;
		bDone = false;
		// Passing null makes findMove prune this hint's own state right after setup.
		findMove(null);
	}
	
	public static boolean isValid(int cell) {
		return true;
	}
	
	/**
	 * The relation is symmetric, so a stored pair with A and B swapped also counts as a repeat.
	 */
	private boolean hasDuplicate() {
		int index;
		boolean duplicate = false;
		for(index = state.hints.size() - 1; index >= 0; --index) {
			Hint hint = (Hint) state.hints.get(index);
			if (hint instanceof NotNextToFact) {
				if ((cellA == ((NotNextToFact)hint).cellA && cellB == ((NotNextToFact)hint).cellB)
				||  (cellA == ((NotNextToFact)hint).cellB && cellB == ((NotNextToFact)hint).cellA)) {
					duplicate = true;
				}
			}
		}
		return duplicate;
	}
	
	@SuppressLint("InflateParams")
	@Override
	public View createView(Context context, String which) {
		View panel = View.inflate(context, R.layout.fact_notanexttob, null);
		panel.setTag(which + toString());
		panel.setId(++MainActivity.lastClueViewId);
		
		View label = panel.findViewById(R.id.fact_notanexttob);
		if (which.equals("Active")) {
			primaryView = label;
			primaryView.setBackgroundColor(HintController.baseColor);
			panelView = panel; 
		} else {
			secondaryView = label;
			secondaryView.setBackgroundColor(HintController.baseColor);
			altPanelView = panel; 
		}
		
		ImageView not = (ImageView) panel.findViewById(R.id.fact_notanexttob_not);

		ImageView a = (ImageView) panel.findViewById(R.id.fact_notanexttob_a);
		a.setImageResource(drawableForCell(cellA));
		
		ImageView b = (ImageView) panel.findViewById(R.id.fact_notanexttob_b);
		b.setImageResource(drawableForCell(cellB));
		
		// A third image shows cell A again, next to B.
		ImageView c = (ImageView) panel.findViewById(R.id.fact_notanexttob_c);
		c.setImageResource(drawableForCell(cellA));
		
		// setup click
		panel.setOnClickListener(new NotNextToFactClickView(this));
		// Every part of the panel reports this same hint when tapped.
		label.setOnClickListener(new NotNextToFactClickLabel(this));
		not.setOnClickListener(new NotNextToFactClickNot(this));
		a.setOnClickListener(new NotNextToFactClickA(this));
		b.setOnClickListener(new NotNextToFactClickB(this));
		c.setOnClickListener(new NotNextToFactClickC(this));
		
		// get answerImageA/B
		answerImageA = (AnswerImageView) MainActivity.findImageByTag(cellA + 1000);
		// Answer images are tagged with cell plus 1000; applyMove reads both fields, so createView
		// must run first.
		answerImageB = (AnswerImageView) MainActivity.findImageByTag(cellB + 1000);
		return panel;
	}

	@Override
	public boolean isUsedUp() {
		return aDone && bDone;
	}

	@Override
	public boolean findMove(PuzzleState test) {
		// test==null: works on this hint's own state, otherwise on the given test state
		// while a hint is active, candidates are left alone and the move is reported instead
		boolean changed = false;		
		boolean active = HintController.isHintActive();
		PuzzleState useState = test != null ? test : state;
		
		if (!aDone) {
			// Passes only when no answer other than A's remains in the mask; an empty mask passes
			// too.
			if ((useState.candidates[cellA] | bitA) == bitA) {
				// columnA < 5 guards the right edge and columnA > 0 below guards the left, so a
				// cell in column 0 or 5 has one neighbour only. For cellA 9 and row 0, cells 4 and
				// 2 are checked.
				if (columnA < 5 && (useState.candidates[rowBaseB + columnA + 1] & bitB) == bitB) {
					if (!active)
					{
						useState.candidates[rowBaseB + columnA + 1] &= ~bitB;
					}
					else
					{
						HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowB, columnA+1, answerB)));
						HintController.setHintRule(this);
					}
					changed = true;
				}
				if (columnA > 0 && (useState.candidates[rowBaseB + columnA - 1] & bitB) == bitB) {
					if (!active)
					{
						useState.candidates[rowBaseB + columnA - 1] &= ~bitB;
					}
					else
					{
						HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowB, columnA - 1, answerB)));
						HintController.setHintRule(this);
					}
					changed = true;
				}
				
				// Set whether candidates were removed or only reported, so later calls skip this
				// half.
				aDone = true;
			}
		}
		
		if (!bDone)	{
			// Mirror rule from B's side: with cellB 0 only cell 7 of row A qualifies, since column
			// 0 has no left neighbour.
			if ((useState.candidates[cellB] | bitB) == bitB) {
				if (columnB < 5 && (useState.candidates[rowBaseA + columnB + 1] & bitA) == bitA) {
					if (!active)
					{
						useState.candidates[rowBaseA + columnB + 1] &= ~bitA;
					}
					else
					{
						HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowA, columnB + 1, answerA)));
						HintController.setHintRule(this);
					}
					changed = true;
				}
				if (columnB > 0 && (useState.candidates[rowBaseA + columnB - 1] & bitA) == bitA) {
					if (!active)
					{
						useState.candidates[rowBaseA + columnB - 1] &= ~bitA;
					}
					else
					{
						HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowA, columnB - 1, answerA)));
						HintController.setHintRule(this);
					}
					changed = true;
				}
				bDone = true;
			}
		}
		// applyCandidates is evaluated first, so it runs on every call even when changed is
		// already true.
		return super.applyCandidates(test) || changed;		
	}

	@Override
	public boolean applyMove(PuzzleState test) {
		// Checks the left neighbour before the right, the reverse of findMove, and reports only
		// the first cell that still holds the answer.
		if (answerImageA.getSelected() && !answerImageB.getSelected())
		{
			if (columnA-1 >= 0 && (test.candidates[rowBaseB+columnA - 1] & bitB) == bitB) {
				HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowB, columnA - 1, answerB)));
				HintController.setHintRule(this);
				return true;
			} else if (columnA+1 < 6 && (test.candidates[rowBaseB+columnA + 1] & bitB) == bitB) {
				HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowB, columnA + 1, answerB)));
				HintController.setHintRule(this);
				return true;
			} 
		} else if (answerImageB.getSelected() && !answerImageA.getSelected()) {
			if (columnB-1 >= 0 && (test.candidates[rowBaseA+columnB - 1] & bitA) == bitA) {
				HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowA, columnB - 1, answerA)));
				HintController.setHintRule(this);
				return true;
			} else if (columnB+1 < 6 && (test.candidates[rowBaseA+columnB + 1] & bitA) == bitA) {
				HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowA, columnB + 1, answerA)));
				HintController.setHintRule(this);
				return true;
			} 
		}
		// With neither image or both selected, falls back to findMove; test is read above, so it
		// must be non-null whenever exactly one is selected.
		return findMove(test);			
	}

	@Override
	public String toString() {
		// also used as part of the view tag
		return "Fact_NotAnexttoB: cellA=" + cellA + ":answerA=" + answerA + ":rowA=" + rowA + ":columnA=" + columnA +	
				":cellB=" + cellB + ":answerB=" + answerB + ":rowB=" + rowB + ":columnB=" + columnB;
	}	
}
