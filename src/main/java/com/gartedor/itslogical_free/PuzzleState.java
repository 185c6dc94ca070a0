/*
 * Holds one generated puzzle: a solution giving each of the 36 cells a position 0 to 5, a six-bit
 * candidate mask per cell, the clues, and the list of cells not yet deduced. generate shuffles
 * each row into a permutation, then keeps adding random clues and propagating them until every
 * cell is deduced.
 */
package com.gartedor.itslogical_free;

import java.util.ArrayList;
import java.util.Random;

public class PuzzleState
{
	public ArrayList hints = new ArrayList();
	public int[] solution = new int[36];
	public int[] candidates = new int[36];
	public ArrayList openCells = new ArrayList();
	public long seed;
	public Random random;

	public PuzzleState()
	{
		for (int i = 35; i >= 0; i--)
		{
			// 63 is 0b111111, so every cell starts with all six positions allowed; cells are added
			// from 35 down to 0.
			candidates[i] = 63;
			openCells.add(Integer.valueOf(i));
		}
	}

	//force eliminations
	private boolean propagateHints()
	{
		boolean progress = true;
		boolean success = false;

		while (!success && progress)
		{
			if (openCells.size() == 0)
			{
				success = true;
			}
			else
			{
				progress = false;
				for (int i = hints.size() - 1; i >= 0 && openCells.size() > 0; i--)
				{
					Hint hint = (Hint) hints.get(i);

					// Only hints not yet used up are asked for moves.
					if (!hint.isUsedUp())
					{
						progress |= hint.findMove(null);
					}
				}
			}
		}

		return success;
	}

	/**
	 * Gives each row a random permutation of 0 to 5 by drawing values and redrawing any value that
	 * already appears earlier in the row.
	 */
	private void shuffleRows()
	{
		for (int r = 0; r < 6; r++)
		{
			for (int i = 0; i < 6; i++)
			{
				boolean success = false;

				while (success == false)
				{
					int candidate = random.nextInt(6);

					boolean collision = false;
					for (int k = 0; k < i && !collision; k++)
					{
						if (solution[(6 * r) + k] == candidate)
						{
							collision = true;
						}
					}

					if (collision == false)
					{
						solution[(6 * r) + i] = candidate;
						success = true;
					}
				}
			}
		}
	}

	//builds a text dump of the solution and the remaining candidates
	public void printState()
	{
		StringBuffer fileContent = new StringBuffer();

		fileContent.append("------- working solution -------");

		for (int r = 0; r < 6; r++)
		{
			fileContent.append("\n");
			for (int c = 0; c < 6; c++)
			{
				fileContent.append(" ");

				fileContent.append((6 * r) + c < 10 ? "0" : "");
				fileContent.append((6 * r) + c).append("(").append(solution[(6 * r) + c]).append("):");

				fileContent.append(((candidates[(6 * r) + c] & 0x01) == 0x01) ? "0" : ".");
				fileContent.append(((candidates[(6 * r) + c] & 0x02) == 0x02) ? "1" : ".");
				fileContent.append(((candidates[(6 * r) + c] & 0x04) == 0x04) ? "2" : ".");
				fileContent.append(((candidates[(6 * r) + c] & 0x08) == 0x08) ? "3" : ".");
				fileContent.append(((candidates[(6 * r) + c] & 0x10) == 0x10) ? "4" : ".");
				fileContent.append(((candidates[(6 * r) + c] & 0x20) == 0x20) ? "5" : ".");
			}
		}

		for (int r = 0; r < 6; r++)
		{
			fileContent.append("\n");
			for (int c = 0; c < 6; c++)
			{
				fileContent.append(" ");
				fileContent.append(solution[(6 * r) + c]);
			}
		}
	}

	/**
	 * Random is reseeded from the key, so the row shuffle repeats for the same key. Generation
	 * stops when no open cell is left to base a clue on or when propagation reports all cells
	 * deduced.
	 */
	public void generate(long key)
	{
		seed = key;
		random = new Random(seed);
		shuffleRows();

		boolean finished = false;

		while (!finished)
		{
			Hint hint = HintFactory.nextHint(this);
			if (hint == null)
			{
				finished = true;
			}
			else
			{
				hints.add(hint);
				finished = propagateHints();
			}
		}
	}
}
