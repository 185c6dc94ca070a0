package com.gartedor.itslogical_free;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/**
 * Fact that cell A's answer sits in some column strictly left of cell B's answer; A and B may be
 * in different rows of the 6x6 grid.
 */
public class ALeftOfBFact extends Hint
{
	// Set once in constructor and not changed
	public int cellA;
	private int answerA, rowA, columnA, maskA, rowStartA;
	public int cellB;
	private int answerB, rowB, columnB, maskB, rowStartB;
	
	// Set and changed as hint is applied or dismissed
	private AnswerImageView imageA;
	private AnswerImageView imageB;
	boolean doneA, doneB; // The hint is true when each of these has been dismissed or applied
	
	public ALeftOfBFact(PuzzleState state, int cell)
	{
		super(state);
		cellA = cell;
		answerA = state.solution[cell];
		rowA = cell / 6;
		columnA = cell % 6;
		// One bit per answer in a candidate set; answer 3 gives mask 8.
		maskA = 1 << answerA;
		rowStartA = rowA * 6;
		do
		{
			rowB = state.random.nextInt(6); // possible rows
			rowStartB = rowB * 6;
			// Column of B is drawn from columnA+1 to 5, so B is always right of A; nextInt(5 -
			// columnA) needs columnA below 5, as acceptsColumn ensures.
			cellB = rowStartB + columnA + 1 + state.random.nextInt(5 - columnA);
			columnB = cellB % 6;
			answerB = state.solution[cellB];
			maskB = 1 << answerB;
		}
		while (hasDuplicatePair());
		doneA = doneB = false;
		findMove(null); // Eliminate the candidates this fact already rules out
	}

	public static boolean acceptsColumn(int column)
	{
		// Column 5 has no cell to its right, so it cannot be cell A.
		return column % 6 != 5; // Need to have something to the right to ask this fact
	}

	/**
	 * Scans every existing hint; true if this pair repeats an ALeftOfB fact or mirrors a NotLeftOf
	 * fact.
	 */
	private boolean hasDuplicatePair()
	{
		boolean result = false;
		for (int count = state.hints.size() - 1; count >= 0; --count)
		{
			Hint hint = (Hint) state.hints.get(count);
			if (hint instanceof ALeftOfBFact)
			{
				if ((this.cellA == ((ALeftOfBFact) hint).cellA) && (this.cellB == ((ALeftOfBFact) hint).cellB)) result = true;
			}
			else if (hint instanceof NotLeftOfFact)
			{
				if ((this.cellA == ((NotLeftOfFact) hint).cellB) && (this.cellB == ((NotLeftOfFact) hint).cellA)) result = true;
			}
		}
		return result;
	}
	@Override
	public View createView(Context context, String stackId)
	{
		View view = View.inflate(context, R.layout.fact_aleftofb, null);
		view.setTag(stackId + toString());
		view.setId(++MainActivity.lastClueViewId);
		View textView = view.findViewById(R.id.fact_aleftofb);
		if (stackId.equals("Active"))
		{
			primaryView = textView;
			primaryView.setBackgroundColor(HintController.baseColor);
			panelView = view;
		}
		else
		{
			secondaryView = textView;
			secondaryView.setBackgroundColor(HintController.baseColor);
			altPanelView = view;
		}
		ImageView viewA = (ImageView) view.findViewById(R.id.fact_aleftofb_a);
		viewA.setImageResource(drawableForCell(cellA));
		ImageView viewB = (ImageView) view.findViewById(R.id.fact_aleftofb_b);
		viewB.setImageResource(drawableForCell(cellB));
		ImageView leftView = (ImageView) view.findViewById(R.id.fact_aleftofb_left);
		view.setOnClickListener(new ALeftOfBRootClickListener(this));
		textView.setOnClickListener(new ALeftOfBPanelClickListener(this));
		viewA.setOnClickListener(new ALeftOfBImageAClickListener(this));
		viewB.setOnClickListener(new ALeftOfBImageBClickListener(this));
		leftView.setOnClickListener(new ALeftOfBLeftClickListener(this));
		imageA = (AnswerImageView) MainActivity.findImageByTag(cellA + 1000);
		imageB = (AnswerImageView) MainActivity.findImageByTag(cellB + 1000);
		return view;
	}

	@Override
	public boolean isUsedUp()
	{
		return (doneA && doneB);
	}

	@Override
	public boolean findMove(PuzzleState puzzleState)
	{
		boolean result = true;
		if (puzzleState == null) puzzleState = state; // Caller can override by passing a different puzzle if desired
		boolean justLookin = HintController.isHintActive(); // If a hint is active, look for possible moves without doing anything
		boolean changed = false;
		while (true) // Continue as long as the list is diminishing and it is OK to change things
		{
			boolean before = false;
			// A cannot be at or right of B's rightmost candidate column, so A is removed from each
			// column until that column is reached.
			for (int index = 5; index >= 0; --index) // Scan from the right up to the rightmost candidate for B
			{
				if ((puzzleState.candidates[rowStartB + index] & maskB) == maskB) // Rightmost candidate for B
				{
					if ((puzzleState.candidates[rowStartA + index] & maskA) == maskA) // A must be left of it, not in its column
					{
						if (justLookin)
						{
							HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowA, index, answerA)));
							HintController.setHintRule(this);
						}
						else puzzleState.candidates[rowStartA + index] &= ~maskA;
						before = true;
					}
					// Stop at B's rightmost candidate; columns further left may still hold A.
					break;
				}
				else if ((puzzleState.candidates[rowStartA + index] & maskA) == maskA) // No candidate for B here or to the right
				{
					if (justLookin)
					{
						HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowA, index, answerA)));
						HintController.setHintRule(this);
					}
					else puzzleState.candidates[rowStartA + index] &= ~maskA;
					before = true;
				}
			}
			boolean after = false;
			// Mirror pass: B cannot be at or left of A's leftmost candidate column.
			for (int index = 0; index < 6; ++index) // Scan from the left up to the leftmost candidate for A
			{
				if ((puzzleState.candidates[rowStartA + index] & maskA) == maskA) // Leftmost candidate for A
				{
					if ((puzzleState.candidates[rowStartB + index] & maskB) == maskB) // B must be right of it, not in its column
					{
						if (justLookin)
						{
							HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowB, index, answerB)));
							HintController.setHintRule(this);
						}
						else puzzleState.candidates[rowStartB + index] &= ~maskB;
						after = true;
					}
					break;
				}
				else if ((puzzleState.candidates[rowStartB + index] & maskB) == maskB) // No candidate for A here or to the left
				{
					if (justLookin)
					{
						HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowB, index, answerB)));
						HintController.setHintRule(this);
					}
					else puzzleState.candidates[rowStartB + index] &= ~maskB;
					after = true;
				}
			}
			// Repeat until neither pass removes anything, since each removal can move the other
			// row's bound.
			if (before || after) changed = true;
			else break;
			if (justLookin) break;
		}
		// OR with the mask equals the mask only when the cell holds no answer but A's, so A is
		// fixed here and cleared from the rest of its row.
		if (!doneA && ((puzzleState.candidates[cellA] | maskA) == maskA))
		{
			if (justLookin)
			{
				HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowA, columnA, answerA)));
			}
			else // Valid move: A can only be in this cell
			{
				for (int index = 0; index < 6; ++index)
				{
					if (index != columnA)
					{
						puzzleState.candidates[rowStartA + index] &= ~maskA;
					}
				}
				doneA = true;
			}
			changed = true;
		}
		if (!doneB && ((puzzleState.candidates[cellB] | maskB) == maskB))
		{
			if (justLookin)
			{
				HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowB, columnB, answerB)));
			}
			else // Valid move: B can only be in this cell
			{
				for (int index = 0; index < 6; ++index)
				{
					if (index != columnB)
					{
						puzzleState.candidates[rowStartB + index] &= ~maskB;
					}
				}
				doneB = true;
			}
			changed = true;
		}
		// Return true if anything changed, even when the base class reports failure.
		if (!super.applyCandidates(puzzleState)) result = false;
		return (result || changed);
	}

	@Override
	public boolean applyMove(PuzzleState puzzleState)
	{
		doneA = imageA.getSelected();
		doneB = imageB.getSelected();
		if (imageA.getSelected() && !imageB.getSelected())
		{
			// With A placed, B cannot be in A's column or a column left of it.
			for (int index = 0; index <= columnA; ++index)
			{
				if ((puzzleState.candidates[rowStartB + index] & maskB) == maskB)
				{
					HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowB, index, answerB)));
					HintController.setHintRule(this);
					return true;
				}
			}
		}
		else if (!imageA.getSelected() && imageB.getSelected()) // One side should be true, other false
		{
			// With B placed, A cannot be at B's column or to its right.
			for (int index = columnB; index < 6; ++index)
			{
				if ((puzzleState.candidates[rowStartA + index] & maskA) == maskA)
				{
					HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowA, index, answerA)));
					HintController.setHintRule(this);
					return true;
				}
			}
		}
		return findMove(puzzleState);
	}

	
	@Override
	public String toString()
	{
		return "Fact_AleftofB: cellA=" + cellA + ":answerA=" + answerA + ":rowA=" + rowA + ":columnA=" + columnA
				+ ":cellB=" + cellB + ":answerB=" + answerB + ":rowB=" + rowB + ":columnB=" + columnB;
	}
}
