/*
 * Base type for a clue over a 6 by 6 grid whose cells are indexed 6 * row + column. Each clue
 * works on a shared PuzzleState, whose solution gives every cell its correct position 0 to 5 and
 * whose candidates hold a six-bit mask of the positions still allowed. Subclasses supply findMove
 * and applyMove, and applyCandidates is the shared step that clears a position from the rest of a
 * row once one cell is down to it. While HintController has a hint search active, that step stops
 * at its first finding and reports it instead of changing state.
 */
package com.gartedor.itslogical_free;

import android.content.Context;
import android.view.View;

public abstract class Hint
{
	/**
	 * State the clue was built for; applyCandidates falls back to it when no target is given, and
	 * always reads the solution and open cells from it.
	 */
	PuzzleState state;
	/**
	 * primaryView, secondaryView and panelView must be set before setHighlight is called, since it
	 * dereferences them without checks.
	 */
	protected View primaryView;
	protected View secondaryView;
	protected View panelView;
	protected View altPanelView;

	public Hint(PuzzleState state)
	{
		this.state = state;
	}

	/**
	 * Returns the drawable resource for a cell's solution value, chosen by the cell's row and
	 * solved position; for cell 14 the row is 14 / 6 = 2, so a solution value of 4 gives
	 * row_2_position_4. A row or value outside 0 to 5 falls through to -1.
	 */
	protected int drawableForCell(int cellId)
	{
		// The row selects the drawable set.
		int row = cellId / 6;
		int p = state.solution[cellId];
		if (row == 0)
		{
			if (p == 0)
			{
				return R.drawable.row_0_position_0;
			}
			else if (p == 1)
			{
				return R.drawable.row_0_position_1;
			}
			else if (p == 2)
			{
				return R.drawable.row_0_position_2;
			}
			else if (p == 3)
			{
				return R.drawable.row_0_position_3;
			}
			else if (p == 4)
			{
				return R.drawable.row_0_position_4;
			}
			else if (p == 5)
			{
				return R.drawable.row_0_position_5;
			}
		}
		else if (row == 1)
		{
			if (p == 0)
			{
				return R.drawable.row_1_position_0;
			}
			else if (p == 1)
			{
				return R.drawable.row_1_position_1;
			}
			else if (p == 2)
			{
				return R.drawable.row_1_position_2;
			}
			else if (p == 3)
			{
				return R.drawable.row_1_position_3;
			}
			else if (p == 4)
			{
				return R.drawable.row_1_position_4;
			}
			else if (p == 5)
			{
				return R.drawable.row_1_position_5;
			}
		}
		else if (row == 2)
		{
			if (p == 0)
			{
				return R.drawable.row_2_position_0;
			}
			else if (p == 1)
			{
				return R.drawable.row_2_position_1;
			}
			else if (p == 2)
			{
				return R.drawable.row_2_position_2;
			}
			else if (p == 3)
			{
				return R.drawable.row_2_position_3;
			}
			else if (p == 4)
			{
				return R.drawable.row_2_position_4;
			}
			else if (p == 5)
			{
				return R.drawable.row_2_position_5;
			}
		}
		else if (row == 3)
		{
			if (p == 0)
			{
				return R.drawable.row_3_position_0;
			}
			else if (p == 1)
			{
				return R.drawable.row_3_position_1;
			}
			else if (p == 2)
			{
				return R.drawable.row_3_position_2;
			}
			else if (p == 3)
			{
				return R.drawable.row_3_position_3;
			}
			else if (p == 4)
			{
				return R.drawable.row_3_position_4;
			}
			else if (p == 5)
			{
				return R.drawable.row_3_position_5;
			}
		}
		else if (row == 4)
		{
			if (p == 0)
			{
				return R.drawable.row_4_position_0;
			}
			else if (p == 1)
			{
				return R.drawable.row_4_position_1;
			}
			else if (p == 2)
			{
				return R.drawable.row_4_position_2;
			}
			else if (p == 3)
			{
				return R.drawable.row_4_position_3;
			}
			else if (p == 4)
			{
				return R.drawable.row_4_position_4;
			}
			else if (p == 5)
			{
				return R.drawable.row_4_position_5;
			}
		}
		else if (row == 5)
		{
			if (p == 0)
			{
				return R.drawable.row_5_position_0;
			}
			else if (p == 1)
			{
				return R.drawable.row_5_position_1;
			}
			else if (p == 2)
			{
				return R.drawable.row_5_position_2;
			}
			else if (p == 3)
			{
				return R.drawable.row_5_position_3;
			}
			else if (p == 4)
			{
				return R.drawable.row_5_position_4;
			}
			else if (p == 5)
			{
				return R.drawable.row_5_position_5;
			}
		}
		return -1;
	}

	/**
	 * Packs a cell into one int used as a view tag: position in bits 0-2, column in bits 3-5 and
	 * row from bit 6 up. Row 2, column 3, position 5 gives 128 + 24 + 5 = 157. Column and position
	 * must stay within 0 to 7, or they spill into the next field.
	 */
	protected int encodeCell(int row, int column, int position)
	{
		return (row << 6) | (column << 3) | position;
	}

	public abstract View createView(Context context, String tag);

	public abstract boolean isUsedUp();

	public abstract boolean findMove(PuzzleState targetState);

	public abstract boolean applyMove(PuzzleState targetState);

	protected void reportHint()
	{
		MainActivity.toggleClue(this);
	}

	/**
	 * Turning a highlight on colours both clue views and the tab buttons of whichever tab holds
	 * the clue: the clue tab when panelView is visible, otherwise the archive tab. Turning it off
	 * restores both views and resets all four tab buttons to the tab colours, whichever tab was
	 * lit.
	 */
	public void setHighlight(boolean highlight)
	{
		if (highlight)
		{
			primaryView.setBackgroundColor(HintController.highlightColor);
			secondaryView.setBackgroundColor(HintController.highlightColor);
			if (panelView.getVisibility() == View.VISIBLE)
			{
				MainActivity.cluesActiveButton.setBackgroundColor(HintController.highlightColor);
				MainActivity.cluesInactiveButton.setBackgroundColor(HintController.highlightColor);
			}
			else
			{
				MainActivity.archiveActiveButton.setBackgroundColor(HintController.highlightColor);
				MainActivity.archiveInactiveButton.setBackgroundColor(HintController.highlightColor);
			}
		}
		else
		{
			primaryView.setBackgroundColor(HintController.baseColor);
			secondaryView.setBackgroundColor(HintController.baseColor);
			MainActivity.cluesActiveButton.setBackgroundColor(MainActivity.activeTabColor);
			MainActivity.cluesInactiveButton.setBackgroundColor(MainActivity.inactiveTabColor);
			MainActivity.archiveActiveButton.setBackgroundColor(MainActivity.activeTabColor);
			MainActivity.archiveInactiveButton.setBackgroundColor(MainActivity.inactiveTabColor);
		}
	}

	/**
	 * Runs the single-position rule over every cell: once a cell's mask allows only position p, p
	 * is cleared from the other five cells of its row and the cell leaves the open list. Returns
	 * true if any candidate or open cell changed. In a hint search it changes nothing: it returns
	 * true at the first finding after handing an image to HintController, or false if a full pass
	 * finds none.
	 */
	protected boolean applyCandidates(PuzzleState targetState)
	{
		PuzzleState state = this.state;
		if (targetState != null)
		{
			state = targetState;
		}
		boolean regionProgress;
		boolean progress = false;
		boolean hintSearch = HintController.isHintActive();
		// Without a hint search, passes repeat until one makes no change, because clearing a bit
		// can leave another cell with a single position; a hint search makes just one pass.
		do
		{
			regionProgress = false;

			for (int r = 0; r < 6; r++)
			{
				for (int c = 0; c < 6; c++)
				{
					for (int p = 0; p < 6; p++)
					{
						//the cell has no candidate left other than this position
						if ((state.candidates[(6 * r) + c] | (1 << p)) == (1 << p))
						{
							// A cell down to one position whose answer image is not yet selected
							// is itself the hint: the image for its solution position is reported.
							if (hintSearch)
							{
								PossibleImageView view = (PossibleImageView) MainActivity.findImageByTag(encodeCell(r, c, this.state.solution[(6 * r) + c]));
								if (!view.getAnswerImageView().getSelected())
								{
									HintController.setHintView(MainActivity.findImageByTag(encodeCell(r, c, this.state.solution[(6 * r) + c])));
									HintController.setHintRule(null);
									return true;
								}
							}

							//check the row
							for (int i = 0; i < 6; i++)
							{
								if (i != c)
								{
									if ((state.candidates[(6 * r) + i] & (1 << p)) == (1 << p))
									{
										// Any other cell in the row that still allows p is a
										// deduction; in a hint search an image in that cell is
										// reported instead of clearing the bit.
										regionProgress = true;

										if (hintSearch)
										{
											HintController.setHintView(MainActivity.findImageByTag(encodeCell(r, i, this.state.solution[(6 * r) + c])));
											HintController.setHintRule(null);
											return true;
										}

										state.candidates[(6 * r) + i] &= ~(1 << p);
									}
								}
							}

							// Only outside a hint search is the solved cell dropped from
							// openCells. The removal counts as progress, so one more pass runs;
							// later passes find the cell gone (index -1) and skip it.
							if (!hintSearch)
							{
								int index = this.state.openCells.indexOf((6 * r) + c);
								if (index != -1)
								{
									this.state.openCells.remove(index);
									regionProgress = true;
								}
							}
						}
					}
				}
			}
			progress |= regionProgress;
		} while (regionProgress && !hintSearch);

		return progress;
	}
}
