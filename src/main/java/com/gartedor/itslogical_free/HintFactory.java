/*
 * Creates clues during puzzle generation: nextHint picks a random open cell and asks createHint
 * for random clue kinds until one fits that cell. Both draws come from the state's Random, which
 * generate seeds from its key.
 */
package com.gartedor.itslogical_free;

public class HintFactory
{
	//pick a random open cell and try random hint kinds until one fits it
	public static Hint nextHint(PuzzleState state)
	{
		Hint hint = null;
		if (state.openCells.size() > 0)
		{
			int cellOrdinal = ((Integer) state.openCells.get(state.random.nextInt(state.openCells.size()))).intValue();
			while (hint == null)
			{
				hint = createHint(state, state.random.nextInt(9), cellOrdinal);
			}
		}
		return hint;
	}

	//returns null when the chosen hint kind does not fit the cell
	private static Hint createHint(PuzzleState state, int optionId, int ordinal)
	{
		Hint hint = null;
		switch (optionId)
		{
			case 0:
			{
				if (SingleCellFact.allowsNewInstance(ordinal))
				{
					hint = new SingleCellFact(state, ordinal);
				}
			}
				break;

			case 1:
			{
				if (ANextToBFact.acceptsColumn(ordinal))
				{
					hint = new ANextToBFact(state, ordinal);
				}
			}
				break;

			case 2:
			{
				if (PairFact.isValid(ordinal) == true)
				{
					hint = new PairFact(state, ordinal);
				}
			}
				break;

			case 3:
			{
				if (ALeftOfBFact.acceptsColumn(ordinal))
				{
					hint = new ALeftOfBFact(state, ordinal);
				}
			}
				break;

			case 4:
			{
				if (FactABC.isMiddleColumn(ordinal))
				{
					hint = new FactABC(state, ordinal);
				}
			}
				break;

			case 5:
			{
				if (FactNotAB.acceptsCell(ordinal))
				{
					hint = new FactNotAB(state, ordinal);
				}
			}
				break;

			case 6:
			{
				if (NotNextToFact.isValid(ordinal) == true)
				{
					hint = new NotNextToFact(state, ordinal);
				}
			}
				break;

			case 7:
			{
				if (NotLeftOfFact.isNotFirstColumn(ordinal))
				{
					hint = new NotLeftOfFact(state, ordinal);
				}
			}
				break;

			case 8:
			{
				if (FactNotABC.isInnerCell(ordinal))
				{
					hint = new FactNotABC(state, ordinal);
				}
			}
				break;
		}
		return hint;
	}
}
