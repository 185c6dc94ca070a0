/*
 * Launches the main activity and checks its first screen: puzzle number 1, each clue other than a
 * single-cell fact shown in the active list and hidden in the archive, every selected answer image
 * matching the solution at its cell, as many selected images as givens, and an open tutorial
 * dialog.
 */
package com.gartedor.itslogical_free;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {
	@Test
	public void firstLaunchShowsPuzzleOneWithItsCluesGivensAndTutorial() {
		MainActivity activity = Launch.main().get();

		assertEquals("1", ((TextView) activity.findViewById(R.id.puzzle_number)).getText().toString());
		int givens = 0;
		for (Object o : MainActivity.getClues()) {
			Hint hint = (Hint) o;
			// Single-cell facts are counted as givens and skipped, because only the other clues
			// have "Active" and "Archive" tagged views to look up.
			if (hint instanceof SingleCellFact) {
				givens++;
				continue;
			}
			View active = MainActivity.activeCluesLayout.findViewWithTag("Active" + hint);
			View archive = MainActivity.archiveCluesLayout.findViewWithTag("Archive" + hint);
			assertEquals(View.VISIBLE, active.getVisibility());
			assertEquals(View.INVISIBLE, archive.getVisibility());
		}
		int shown = 0;
		for (AnswerImageView answer : MainActivity.getAnswerImages()) {
			if (answer.getSelected()) {
				shown++;
				assertEquals(MainActivity.getPuzzleState().solution[answer.getCell()], answer.getPosition());
			}
		}
		assertTrue(givens > 0);
		assertEquals(givens, shown);

		// The most recent alert dialog is taken to be the tutorial, so any dialog shown after it
		// would fail the title check.
		ShadowAlertDialog tutorial = org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals(activity.getString(R.string.tutorial_title), tutorial.getTitle().toString());
		assertNotNull(tutorial.getView());
	}
}
