package com.gartedor.itslogical_free;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/**
 * Fact that cell A's answer and cell B's answer sit in adjacent columns; the rows may differ.
 */
public class ANextToBFact extends Hint
{
	// Set once in constructor and not changed
	private int cellA, answerA, rowA, columnA, maskA, rowStartA;
	private int cellB, answerB, rowB, columnB, maskB, rowStartB;
	private boolean answerBIsLeft;

	// Set and changed as hint is applied or dismissed
	private AnswerImageView imageA;
	private AnswerImageView imageB;
	boolean doneA, doneB; // The hint is true when each of these has been dismissed or applied
	
	public ANextToBFact(PuzzleState state, int cell)
	{
		super(state);
		cellA = cell;
		answerA = state.solution[cell];
		rowA = cell / 6;
		columnA = cell % 6;
		maskA = 1 << answerA;
		rowStartA = rowA * 6;
		do
		{
			rowB = state.random.nextInt(6); // possible rows
			rowStartB = rowB * 6;
			// B is put in a column next to A; an edge column leaves only one side, so column 0
			// pairs with 1 and column 5 with 4.
			if (columnA == 0)
			{
				cellB = rowStartB + 1;
				answerBIsLeft = false;
			}
			else if (columnA == 5)
			{
				cellB = rowStartB + 4;
				answerBIsLeft = true;
			}
			else
			{
				if (state.random.nextInt(2) == 0)
				{
					cellB = rowStartB + columnA - 1;
					answerBIsLeft = true;
				}
				else
				{
					cellB = rowStartB + columnA + 1;
					answerBIsLeft = false;
				}
			}
			answerB = state.solution[cellB];
			// Columns of A and B always differ by exactly one.
			columnB = cellB % 6;
			maskB = 1 << answerB;
		}
		while (hasDuplicatePair());
		doneA = doneB = false;
		findMove(null); // Eliminate the candidates this fact already rules out
	}

	public static boolean acceptsColumn(int column)
	{
		// Every column has at least one neighbour.
		return true; // Any cell can be asked
	}

	private boolean hasDuplicatePair()
	{
		boolean result = false;
		for (int count = state.hints.size() - 1; count >= 0; --count)
		{
			Hint hint = (Hint) state.hints.get(count);
			if (hint instanceof ANextToBFact)
			{
				if ((cellA == ((ANextToBFact) hint).cellA) && (cellB == ((ANextToBFact) hint).cellB)) result = true;
				else if ((cellA == ((ANextToBFact) hint).cellB) && (cellB == ((ANextToBFact) hint).cellA)) result = true;
			}
		}
		return result;
	}
	@Override
	public View createView(Context context, String stackId)
	{
		View view = View.inflate(context, R.layout.fact_anexttob, null);
		view.setTag(stackId + toString());
		view.setId(++MainActivity.lastClueViewId);
		View textView = view.findViewById(R.id.fact_anexttob);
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
		ImageView viewA = (ImageView) view.findViewById(R.id.fact_anexttob_a);
		viewA.setImageResource(drawableForCell(cellA));
		ImageView viewB = (ImageView) view.findViewById(R.id.fact_anexttob_b);
		viewB.setImageResource(drawableForCell(cellB));
		ImageView viewC = (ImageView) view.findViewById(R.id.fact_anexttob_c);
		viewC.setImageResource(drawableForCell(cellA));
		view.setOnClickListener(new ANextToBRootClickListener(this));
		textView.setOnClickListener(new ANextToBPanelClickListener(this));
		viewA.setOnClickListener(new ANextToBImageAClickListener(this));
		viewB.setOnClickListener(new ANextToBImageBClickListener(this));
		viewC.setOnClickListener(new ANextToBImageCClickListener(this));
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
		// The base class gets the original argument, so a null here still means the default state
		// there.
		PuzzleState requested = puzzleState; // Handed to the base class as given, even if null
		if (puzzleState == null) puzzleState = state; // Caller can override by passing a different puzzle if desired
		boolean justLookin = HintController.isHintActive(); // If a hint is active, look for possible moves without doing anything
		boolean changed = false;
		while (true) // Continue as long as the list is diminishing and it is OK to change things
		{
			boolean before = false;
			// B at column 0 needs A at column 1, its only neighbour.
			if (((puzzleState.candidates[rowStartA + 1] & maskA) != maskA) && ((puzzleState.candidates[rowStartB + 0] & maskB) == maskB)) // If A can't be at column 1, B can't be at column 0
			{
				if (justLookin)
				{
					HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowB, 0, answerB)));
					HintController.setHintRule(this);
				}
				else puzzleState.candidates[rowStartB + 0] &= ~maskB;
				before = true;
			}
			boolean after = false;
			// B in columns 1 to 4 needs A in one of the two neighbouring columns; if both are
			// ruled out, B is removed.
			if (((puzzleState.candidates[rowStartA + 0] & maskA) != maskA) // If A can't be on the left...
				&& ((puzzleState.candidates[rowStartA + 2] & maskA) != maskA) // ... and A can't be on the right...
				&& ((puzzleState.candidates[rowStartB + 1] & maskB) == maskB)) // ... B can't be at column 1
			{
				if (justLookin)
				{
					HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowB, 1, answerB)));
					HintController.setHintRule(this);
				}
				else puzzleState.candidates[rowStartB + 1] &= ~maskB;
				after = true;
			}
			if (((puzzleState.candidates[rowStartA + 1] & maskA) != maskA) // If A can't be on the left...
				&& ((puzzleState.candidates[rowStartA + 3] & maskA) != maskA) // ... and A can't be on the right...
				&& ((puzzleState.candidates[rowStartB + 2] & maskB) == maskB)) // ... B can't be at column 2
			{
				if (justLookin)
				{
					HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowB, 2, answerB)));
					HintController.setHintRule(this);
				}
				else puzzleState.candidates[rowStartB + 2] &= ~maskB;
				after = true;
			}
			if (((puzzleState.candidates[rowStartA + 2] & maskA) != maskA) // If A can't be on the left...
				&& ((puzzleState.candidates[rowStartA + 4] & maskA) != maskA) // ... and A can't be on the right...
				&& ((puzzleState.candidates[rowStartB + 3] & maskB) == maskB)) // ... B can't be at column 3
			{
				if (justLookin)
				{
					HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowB, 3, answerB)));
					HintController.setHintRule(this);
				}
				else puzzleState.candidates[rowStartB + 3] &= ~maskB;
				after = true;
			}
			if (((puzzleState.candidates[rowStartA + 3] & maskA) != maskA) // If A can't be on the left...
				&& ((puzzleState.candidates[rowStartA + 5] & maskA) != maskA) // ... and A can't be on the right...
				&& ((puzzleState.candidates[rowStartB + 4] & maskB) == maskB)) // ... B can't be at column 4
			{
				if (justLookin)
				{
					HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowB, 4, answerB)));
					HintController.setHintRule(this);
				}
				else puzzleState.candidates[rowStartB + 4] &= ~maskB;
				after = true;
			}
			// B at column 5 needs A at column 4.
			if (((puzzleState.candidates[rowStartA + 4] & maskA) != maskA) // If A can't be at column 4...
				&& ((puzzleState.candidates[rowStartB + 5] & maskB) == maskB)) // ... B can't be at column 5
			{
				if (justLookin)
				{
					HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowB, 5, answerB)));
					HintController.setHintRule(this);
				}
				else puzzleState.candidates[rowStartB + 5] &= ~maskB;
				after = true;
			}
			// Same rules with A and B swapped: A needs a possible B in a neighbouring column.
			if (((puzzleState.candidates[rowStartB + 1] & maskB) != maskB) // If B can't be at column 1...
				&& ((puzzleState.candidates[rowStartA + 0] & maskA) == maskA)) // ... A can't be at column 0
			{
				if (justLookin)
				{
					HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowA, 0, answerA)));
					HintController.setHintRule(this);
				}
				else puzzleState.candidates[rowStartA + 0] &= ~maskA;
				before = true;
			}
			if (((puzzleState.candidates[rowStartB + 0] & maskB) != maskB) // If B can't be on the left...
				&& ((puzzleState.candidates[rowStartB + 2] & maskB) != maskB) // ... and B can't be on the right...
				&& ((puzzleState.candidates[rowStartA + 1] & maskA) == maskA)) // ... A can't be at column 1
			{
				if (justLookin)
				{
					HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowA, 1, answerA)));
					HintController.setHintRule(this);
				}
				else puzzleState.candidates[rowStartA + 1] &= ~maskA;
				before = true;
			}
			if (((puzzleState.candidates[rowStartB + 1] & maskB) != maskB) // If B can't be on the left...
				&& ((puzzleState.candidates[rowStartB + 3] & maskB) != maskB) // ... and B can't be on the right...
				&& ((puzzleState.candidates[rowStartA + 2] & maskA) == maskA)) // ... A can't be at column 2
			{
				if (justLookin)
				{
					HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowA, 2, answerA)));
					HintController.setHintRule(this);
				}
				else puzzleState.candidates[rowStartA + 2] &= ~maskA;
				before = true;
			}
			if (((puzzleState.candidates[rowStartB + 2] & maskB) != maskB) // If B can't be on the left...
				&& ((puzzleState.candidates[rowStartB + 4] & maskB) != maskB) // ... and B can't be on the right...
				&& ((puzzleState.candidates[rowStartA + 3] & maskA) == maskA)) // ... A can't be at column 3
			{
				if (justLookin)
				{
					HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowA, 3, answerA)));
					HintController.setHintRule(this);
				}
				else puzzleState.candidates[rowStartA + 3] &= ~maskA;
				before = true;
			}
			if (((puzzleState.candidates[rowStartB + 3] & maskB) != maskB) // If B can't be on the left...
				&& ((puzzleState.candidates[rowStartB + 5] & maskB) != maskB) // ... and B can't be on the right...
				&& ((puzzleState.candidates[rowStartA + 4] & maskA) == maskA)) // ... A can't be at column 4
			{
				if (justLookin)
				{
					HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowA, 4, answerA)));
					HintController.setHintRule(this);
				}
				else puzzleState.candidates[rowStartA + 4] &= ~maskA;
				before = true;
			}
			if (((puzzleState.candidates[rowStartB + 4] & maskB) != maskB) // If B can't be at column 4...
				&& ((puzzleState.candidates[rowStartA + 5] & maskA) == maskA)) // ... A can't be at column 5
			{
				if (justLookin)
				{
					HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowA, 5, answerA)));
					HintController.setHintRule(this);
				}
				else puzzleState.candidates[rowStartA + 5] &= ~maskA;
				before = true;
			}
			// Loop again because each removal can remove the last neighbour of another cell.
			if (before || after) changed = true;
			else break;
			if (justLookin) break;
		}
		// The cell now holds only A's answer, so A is fixed and cleared from the rest of its row.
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
		// Cells of both rows left with a single candidate are no longer open
		for (int column = 0; column < 6; ++column)
		{
			for (int tryAnswer = 0; tryAnswer < 6; ++tryAnswer)
			{
				int tryMask = 1 << tryAnswer;
				// Also true for an empty set, so a cell with no candidates is dropped as well.
				if ((puzzleState.candidates[rowStartA + column] | tryMask) == tryMask)
				{
					int tryElement = puzzleState.openCells.indexOf(rowStartA + column);
					if (tryElement != -1)
					{
						puzzleState.openCells.remove(tryElement);
						changed = true;
					}
				}
				if ((puzzleState.candidates[rowStartB + column] | tryMask) == tryMask)
				{
					int tryElement = puzzleState.openCells.indexOf(rowStartB + column);
					if (tryElement != -1)
					{
						puzzleState.openCells.remove(tryElement);
						changed = true;
					}
				}
			}
		}
		if (!super.applyCandidates(requested)) result = false;
		return (result || changed);
	}

	@Override
	public boolean applyMove(PuzzleState puzzleState)
	{
		doneA = imageA.getSelected();
		doneB = imageB.getSelected();
		if (imageA.getSelected() && !imageB.getSelected())
		{
			for (int index = 0; index < 6; ++index)
			{
				// Left neighbour of A: if B is gone there, the hint points at the right neighbour;
				// at column 5 the left neighbour is the only choice.
				if (index == columnA - 1)
				{
					if ((puzzleState.candidates[rowStartB + index] & maskB) != maskB)
					{
						HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowB, columnA + 1, answerB)));
						HintController.setHintRule(this);
						return true;
					}
					if (columnA == 5)
					{
						HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowB, index, answerB)));
						HintController.setHintRule(this);
						return true;
					}
				}
				else if (index == columnA + 1)
				{
					if ((puzzleState.candidates[rowStartB + index] & maskB) != maskB)
					{
						HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowB, columnA - 1, answerB)));
						HintController.setHintRule(this);
						return true;
					}
					if (columnA == 0)
					{
						HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowB, index, answerB)));
						HintController.setHintRule(this);
						return true;
					}
				}
				else if ((puzzleState.candidates[rowStartB + index] & maskB) == maskB)
				{
					HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowB, index, answerB)));
					HintController.setHintRule(this);
					return true;
				}
			}
		}
		else if (imageB.getSelected() && !imageA.getSelected()) // One side should be true, other false
		{
			for (int index = 0; index < 6; ++index)
			{
				if (index == columnB - 1)
				{
					if ((puzzleState.candidates[rowStartA + index] & maskA) != maskA)
					{
						HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowA, columnB + 1, answerA)));
						HintController.setHintRule(this);
						return true;
					}
					if (columnB == 5)
					{
						HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowA, index, answerA)));
						HintController.setHintRule(this);
						return true;
					}
				}
				else if (index == columnB + 1)
				{
					if ((puzzleState.candidates[rowStartA + index] & maskA) != maskA)
					{
						HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowA, columnB - 1, answerA)));
						HintController.setHintRule(this);
						return true;
					}
					if (columnB == 0)
					{
						HintController.setHintView(MainActivity.findImageByTag(encodeCell(rowA, index, answerA)));
						HintController.setHintRule(this);
						return true;
					}
				}
				else if ((puzzleState.candidates[rowStartA + index] & maskA) == maskA)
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
		return "Fact_AnexttoB: cellA=" + cellA + ":answerA=" + answerA + ":rowA=" + rowA + ":columnA=" + columnA
				+ ":cellB=" + cellB + ":answerB=" + answerB + ":rowB=" + rowB + ":columnB=" + columnB
				+ ":answerBIsLeft=" + answerBIsLeft;
	}
}
