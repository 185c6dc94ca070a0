/*
 * Encodes a clue that the piece solving cell A does not stand left of the piece solving cell B.
 * The grid has six columns, and each cell keeps a bitmask of candidate answers. The constructor
 * fixes A, picks a random B in a column no further right than A's, rejects repeats of earlier
 * hints, and then runs findMove once on its own state. findMove prunes in two independent halves,
 * each applied once its source cell has narrowed to its answer. createView builds the clickable
 * panel and caches the answer images that applyMove reads later.
 */
package com.gartedor.itslogical_free;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public class NotLeftOfFact extends Hint {
	private AnswerImageView answerImageA;
	private AnswerImageView answerImageB;
	
	public int cellA;
	private int rowA;
	private int columnA;
	private int answerA;	
	private int bitA;
	private int rowBaseA; // index of the first cell in row A
	
	public int cellB;
	private int rowB;
	private int columnB;
	private int answerB;
	private int bitB;
	private int rowBaseB; // index of the first cell in row B
	
	/**
	 * Each flag turns true once its half of findMove has run against a narrowed cell, and isUsedUp
	 * needs both.
	 */
	boolean cellADone;
	boolean cellBDone;
	
	public NotLeftOfFact(PuzzleState state, int cell) {
		super(state);
		cellA = cell;
		answerA = state.solution[cellA];
		// Cells are numbered row by row across six columns: cell 14 gives row 2, column 2 and row
		// base 12.
		rowA = cellA/6;
		columnA = cellA%6;
		// One bit per answer, matching the candidate masks: answer 3 gives bitA 8.
		bitA = (1 << answerA);
		rowBaseA = rowA*6;
		
		do {
			rowB = state.random.nextInt(6);
			rowBaseB = rowB*6;	
			// Subtracting a draw in 0..columnA keeps B's column between 0 and A's column; with
			// columnA 2, row 4 and a draw of 1, cellB is 24 + 1 = 25.
			cellB = rowBaseB + (columnA - state.random.nextInt(columnA+1));
			columnB = cellB%6;
			answerB = state.solution[cellB];
			bitB = (1 << answerB);			
		} while (hasDuplicate() || cell==cellB);
		cellADone = false;
		cellBDone = false;
		// Passing null makes findMove work on this hint's own state right after setup.
		findMove(null);
	}
	
	/**
	 * Only column 0 fails: cell 12 gives false and cell 13 gives true.
	 */
	public static boolean isNotFirstColumn(int cell) {
		return (cell%6) != 0;
	}
	
	/**
	 * Scans every earlier hint without stopping early; an ALeftOfBFact holding the same two cells
	 * swapped also counts as a repeat.
	 */
	private boolean hasDuplicate() {
		int index;
		boolean duplicate = false;
		for(index = state.hints.size() - 1; index >= 0; --index) {
			Hint hint = (Hint) state.hints.get(index);
			if (hint instanceof NotLeftOfFact) {
				if ((cellA == ((NotLeftOfFact)hint).cellA && cellB == ((NotLeftOfFact)hint).cellB)) {
					duplicate = true;
				}
			} else if (hint instanceof ALeftOfBFact) {
				if (cellA == ((ALeftOfBFact)hint).cellB && cellB == ((ALeftOfBFact)hint).cellA) {
					duplicate = true;
				}
			}
		}
		return duplicate;
	}

	@SuppressLint("InflateParams")
	@Override
	public View createView(Context context, String which) {
		View panel = View.inflate(context, R.layout.fact_notaleftofb, null);
		panel.setTag(which + toString());
		// The shared counter is incremented before use, so each new panel takes the next id.
		panel.setId(++MainActivity.lastClueViewId);
		
		View label = panel.findViewById(R.id.fact_notaleftofb);
		// Only "Active" fills the primary view slots; any other string fills the secondary ones.
		if (which.equals("Active")) {
			primaryView = label;
			primaryView.setBackgroundColor(HintController.baseColor);
			panelView = panel; 
		} else {
			secondaryView = label;
			secondaryView.setBackgroundColor(HintController.baseColor);
			altPanelView = panel; 
		}
		
		ImageView not = (ImageView) panel.findViewById(R.id.fact_notaleftofb_not);

		ImageView a = (ImageView) panel.findViewById(R.id.fact_notaleftofb_a);
		a.setImageResource(drawableForCell(cellA));
		
		ImageView b = (ImageView) panel.findViewById(R.id.fact_notaleftofb_b);
		b.setImageResource(drawableForCell(cellB));
		
		ImageView left = (ImageView) panel.findViewById(R.id.fact_notaleftofb_left);
		
		// setup click
		panel.setOnClickListener(new NotLeftOfFactClickView(this));
		// Every part of the panel, whichever is tapped, reports this same hint.
		label.setOnClickListener(new NotLeftOfFactClickLabel(this));
		not.setOnClickListener(new NotLeftOfFactClickNot(this));
		a.setOnClickListener(new NotLeftOfFactClickA(this));
		b.setOnClickListener(new NotLeftOfFactClickB(this));
		left.setOnClickListener(new NotLeftOfFactClickLeft(this));
		
		// get answerImageA/B
		answerImageA = (AnswerImageView) MainActivity.findImageByTag(cellA + 1000);
		// Answer images are tagged with cell plus 1000; applyMove reads both fields, so createView
		// must run before it.
		answerImageB = (AnswerImageView) MainActivity.findImageByTag(cellB + 1000);
		return panel;
	}

	@Override
	public boolean isUsedUp() {
		return cellADone && cellBDone;
	}

	@Override
	public boolean findMove(PuzzleState test) {
		// test==null: works on this hint's own state, otherwise on the given test state
		// while a hint is active, candidates are left alone and the move is reported instead
		int index;
		boolean changed = false;		
		boolean active = HintController.isHintActive();
		PuzzleState useState = test != null ? test : state;
		
		if (!cellADone) {
			// A mask OR bitA equals bitA only when no other answer remains: with bitA 8, mask 8
			// passes and mask 9 fails. An empty mask also passes.
			if ((useState.candidates[cellA] | bitA) == bitA) {
				// B's answer cannot sit right of A's column in row B; for cellA 14 and row 4 these
				// are cells 27, 28 and 29.
				for(index = columnA + 1; index < 6; ++index) {
					if ((useState.candidates[rowBaseB+index] & bitB) == bitB) {
						if (!active)
						{
							useState.candidates[rowBaseB+index] &= ~bitB;
						}
						else
						{
							HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowB, index, answerB)));
							HintController.setHintRule(this);
						}
						changed = true;						
					}
				}
				// Set after the scan whether candidates were removed or only reported, so later
				// calls skip this half.
				cellADone = true;
			}
		}
		
		if (!cellBDone) {
			// Mirror rule: once B has narrowed, A's answer leaves row A left of B's column; with
			// cellB 25 that is only cell 12.
			if ((useState.candidates[cellB] | bitB) == bitB) {
				for(index = columnB - 1; index >= 0; --index) {
					if ((useState.candidates[rowBaseA+index] & bitA) == bitA) {
						if (!active)
						{
							useState.candidates[rowBaseA+index] &= ~bitA;
						}
						else
						{
							HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowA, index, answerA)));
							HintController.setHintRule(this);
						}
						changed = true;						
					}
				}
				cellBDone = true;
			}
		}
		// applyCandidates sits on the left, so it runs on every call; written after changed, it
		// would be skipped whenever this hint removed something.
		return super.applyCandidates(test) || changed;		
	}

	@Override
	public boolean applyMove(PuzzleState test) {
		int index;
		// Goes by which answer image is selected rather than by the masks, and reports only the
		// first matching cell.
		if (answerImageA.getSelected() && !answerImageB.getSelected())
		{
			for(index = columnA + 1; index < 6; ++index) {
				if ((test.candidates[rowBaseB+index] & bitB) == bitB) {
					HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowB, index, answerB)));
					HintController.setHintRule(this);
					return true;
				}
			}
		} else if (answerImageB.getSelected() && !answerImageA.getSelected()) {
			// Scans row A upward from column 0, the reverse of the order findMove uses.
			for(index = 0; index < columnB; ++index) {
				if ((test.candidates[rowBaseA+index] & bitA) == bitA) {
					HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowA, index, answerA)));
					HintController.setHintRule(this);					
					return true;
				}
			}
		} 
		// With neither image or both selected, falls back to findMove; test is read directly
		// above, so it must be non-null whenever exactly one image is selected.
		return findMove(test);			
	}

	@Override
	public String toString() {
		// also used as part of the view tag
		return "Fact_NotAleftofB: cellA=" + cellA + ":answerA=" + answerA + ":rowA=" + rowA + ":columnA=" + columnA +	
				":cellB=" + cellB + ":answerB=" + answerB + ":rowB=" + rowB + ":columnB=" + columnB;
	}	
	
}
