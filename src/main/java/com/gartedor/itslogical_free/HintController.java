/*
 * Finds and shows one hint for the player's current marks, keeping all hint state in static
 * fields. A request first looks for a wrong answer, then for a crossed-out position that the
 * puzzle state still lists as a candidate. If neither exists, it replays the clues on a copy built
 * from the player's marks until one reports a deduction through setHintView or setHintRule. Board
 * click listeners call applyHint(false) to clear the shown hint, and Hint code reads isHintActive
 * to switch from changing state to reporting its first finding.
 */
package com.gartedor.itslogical_free;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import java.util.ArrayList;

public class HintController
{
	/**
	 * Working copy that clue code runs against during a search; it is recreated for each request
	 * and set to null when the hint is cleared.
	 */
	public static PuzzleState hintState = null;
	/**
	 * Must be set before a search that finds nothing, since the no-hint dialog is built from it.
	 */
	public static Context context;
	public static int highlightColor = Color.YELLOW;
	public static int baseColor = Color.BLACK;

	private static boolean hintActive = false;

	/**
	 * View and clue found by the last search; setHintView and setHintRule fill them, and applyHint
	 * reads them both to display the hint and to undo that display later.
	 */
	private static ImageView hintView = null;
	private static Hint hintRule = null;

	/**
	 * Only stores the view.
	 */
	public static void setHintView(ImageView view)
	{
		hintView = view;
	}

	public static void setHintRule(Hint rule)
	{
		hintRule = rule;
	}

	/**
	 * With hintOn false, or while a hint is already shown, the old hint is removed first: its
	 * image loses its marker, its clue loses its highlight and both fields are reset. With hintOn
	 * true a fresh search follows, so a second request replaces the current hint rather than
	 * turning it off.
	 */
	public static void applyHint(boolean hintOn)
	{
		if (hintActive || hintOn == false)
		{
			hintActive = false;
			hintState = null;

			if (hintView != null)
			{
				if (hintView instanceof PossibleImageView)
				{
					PossibleImageView possibleView = (PossibleImageView) hintView;
					possibleView.setHint(false);
				}
				else if (hintView instanceof AnswerImageView)
				{
					AnswerImageView answerView = (AnswerImageView) hintView;
					answerView.setHint(false);
				}

				hintView = null;
			}

			if (hintRule != null)
			{
				hintRule.setHighlight(false);
				hintRule = null;
			}
		}

		if (hintOn)
		{
			hintActive = true;

			// Each hint request moves startTimeMillis 20 seconds back, which TimerTick picks up on its
			// next run.
			MainActivity.startTimeMillis -= 20000L;
			hintState = new PuzzleState();
			PuzzleState state = MainActivity.getPuzzleState();
			MainActivity.getPuzzleState().printState();

			boolean found = false;
			AnswerImageView[] answerImages = MainActivity.getAnswerImages();
			// First pass: the first selected answer whose position differs from the solution
			// becomes the hint.
			for (int i = 0; i < answerImages.length; i++)
			{
				AnswerImageView answer = answerImages[i];
				if (answer.getSelected())
				{
					int cell = answer.getCell();
					int position = answer.getPosition();
					if (state.solution[cell] != position)
					{
						setHintView(answer);
						answer.setHint(true);
						found = true;
						break;
					}
				}
			}

			// Second pass: a crossed-out position in a cell with no chosen answer, whose bit is
			// still set in the puzzle state's candidate mask, is shown. answerImages is indexed by
			// cell here, so its order must match the cell ids.
			if (found == false)
			{
				PossibleImageView[] possibleImages = MainActivity.getPossibleImages();

				for (int i = 0; i < possibleImages.length; i++)
				{
					PossibleImageView possible = possibleImages[i];
					if (possible.getPossible() == false && answerImages[possible.getCell()].getSelected() == false)
					{
						int cell = possible.getCell();
						int position = possible.getPosition();
						if ((state.candidates[cell] & (1<<position)) != 0)
						{
							setHintView(possible);
							possible.setHint(true);
							found = true;
							break;
						}
					}
				}

				if (found == false)
				{
					hintState.printState();

					// Otherwise hintState, which starts with every position allowed, is narrowed
					// to the player's marks. Crossed-out positions are cleared, and a selected
					// answer reduces its cell to that one bit if the bit is still set; a mask of
					// 63 with answer position 2 becomes 4.
					for (int i = 0; i < possibleImages.length; i++)
					{
						PossibleImageView possible = possibleImages[i];
						if (possible.getPossible() == false)
						{
							hintState.candidates[possible.getCell()] &= ~(1 << possible.getPosition());
						}
					}
					for (int i = 0; i < answerImages.length; i++)
					{
						AnswerImageView answer = answerImages[i];
						if (answer.getSelected())
						{
							if ((hintState.candidates[answer.getCell()] & (1 << answer.getPosition())) != 0)
							{
								hintState.candidates[answer.getCell()] &= (1 << answer.getPosition());
							}
						}
					}

					hintState.printState();
					ArrayList clues = MainActivity.getClues();
					// Only the eight listed clue kinds are replayed, in list order. Because
					// isHintActive is now true, their moves stop at the first finding and set
					// hintView or hintRule. The loop ends at the first clue that set either, and
					// that clue is highlighted only when a rule was set.
					for (int i = 0; i < clues.size(); i++)
					{
						Hint hint = (Hint) clues.get(i);
						if (hint instanceof PairFact || hint instanceof ALeftOfBFact || hint instanceof ANextToBFact || hint instanceof FactABC || hint instanceof FactNotAB || hint instanceof NotLeftOfFact || hint instanceof NotNextToFact || hint instanceof FactNotABC)
						{
							hint.applyMove(hintState);

							if (hintView != null || hintRule != null)
							{
								if (hintRule != null)
								{
									hint.setHighlight(true);
									found = true;
								}
								if (hintView != null)
								{
									if (hintView instanceof PossibleImageView)
									{
										PossibleImageView possible = (PossibleImageView) hintView;
										possible.setHint(true);
										found = true;
									}
									else if (hintView instanceof AnswerImageView)
									{
										AnswerImageView answer = (AnswerImageView) hintView;
										answer.setHint(true);
										found = true;
									}
								}
								break;
							}
						}
					}
				}
			}

			// When every pass fails, a dialog reports that no hint was found; it cannot be
			// cancelled, so only its button closes it. hintActive stays true until the next
			// applyHint call.
			if (found == false)
			{
				AlertDialog.Builder alertBuilder;
				alertBuilder = new AlertDialog.Builder(context, android.R.style.Theme_Holo_Dialog);
				alertBuilder.setTitle(R.string.pause_title);
				alertBuilder.setIcon(R.mipmap.ic_launcher).setMessage(R.string.no_hint_found).setCancelable(false).setPositiveButton(R.string.no_hint_ok, new NoHintDismissListener());

				AlertDialog notFoundAlert = alertBuilder.create();
				notFoundAlert.show();
			}
		}
	}

	public static boolean isHintActive()
	{
		return hintActive;
	}
}
