package com.gartedor.itslogical_free;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.Arrays;

import static org.robolectric.Shadows.shadowOf;

/** Starts MainActivity the way a launcher does, in a process as fresh as the first start. */
final class Launch {
	static ActivityController<MainActivity> main() {
		// Robolectric keeps static fields from one test to the next; a new process starts them at zero.
		MainActivity.puzzleNumber = 0;
		MainActivity.selectorOption = 0;
		MainActivity.elapsedMillis = 0;
		MainActivity.startTimeMillis = 0;
		Arrays.fill(HighScoresActivity.elapsedTimes, 0);
		Arrays.fill(HighScoresActivity.puzzleNumbers, 0);
		Arrays.fill(HighScoresActivity.playerNames, null);
		// Each frame would move the clock on by its delay, and the timer with it.
		ShadowChoreographer.setFrameDelay(Duration.ZERO);
		Context context = RuntimeEnvironment.getApplication();
		// The launcher's intent, so MainActivity gets the same action and category as a tap on its
		// icon.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// setup() runs create through resume, as a real launch does.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
		idle();
		return controller;
	}

	static void idle() {
		// Runs everything queued on the main looper, such as posted timer ticks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Moves Robolectric's clock on, running the timer's ticks on the way. */
	static void wait(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
		idle();
	}

	/** The time shown, in seconds; it must read hh:mm:ss. */
	static int elapsed(Activity activity) {
		String shown = ((TextView) activity.findViewById(R.id.elapsed_time)).getText().toString();
		if (!shown.matches("\\d\\d:\\d\\d:\\d\\d")) {
			throw new AssertionError("time shown as " + shown);
		}
		String[] parts = shown.split(":");
		// For example, 01:02:05 is 3600 + 120 + 5 = 3725 seconds.
		return Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60 + Integer.parseInt(parts[2]);
	}

	static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Presses a button of the dialog on top, as a player's tap does. */
	static void press(int button) {
		dialog().getButton(button).performClick();
		idle();
	}

	static boolean lit(View view) {
		// Lit means a plain yellow colour background; any other drawable counts as not lit.
		return view.getBackground() instanceof ColorDrawable && ((ColorDrawable) view.getBackground()).getColor() == Color.YELLOW;
	}

	static PossibleImageView candidate(int cell, int position) {
		// Each cell has six candidate views, one per value, so cell 2 with value 3 is index 15.
		return MainActivity.getPossibleImages()[6 * cell + position];
	}

	static int solution(int cell) {
		return MainActivity.getPuzzleState().solution[cell];
	}

	/** Cells of the first row that has two cells without an answer: {first, second}. */
	static int[] twoOpenCellsInOneRow() {
		for (int row = 0; row < 6; row++) {
			int first = -1;
			for (int cell = 6 * row; cell < 6 * row + 6; cell++) {
				if (!MainActivity.getAnswerImages()[cell].getSelected()) {
					// first holds the row's first open cell; finding a second one ends the search.
					if (first >= 0) {
						return new int[] { first, cell };
					}
					first = cell;
				}
			}
		}
		throw new AssertionError("no row with two open cells");
	}

	/** Long-presses the solution's candidate in every cell that has no answer yet. */
	static void solveBoard() {
		for (int cell = 0; cell < 36; cell++) {
			// Answered cells are skipped, so no long press lands on a cell that already has an
			// answer.
			if (!MainActivity.getAnswerImages()[cell].getSelected()) {
				candidate(cell, solution(cell)).performLongClick();
			}
		}
		idle();
	}

	/**
	 * Opens the activity that MainActivity has just asked for a result from, and stops
	 * MainActivity as Android does when it is covered.
	 */
	static <T extends Activity> T opened(ActivityController<MainActivity> main, Class<T> type) {
		ShadowActivity.IntentForResult request = shadowOf(main.get()).getNextStartedActivityForResult();
		main.pause().stop();
		T activity = Robolectric.buildActivity(type, request.intent).setup().get();
		idle();
		return activity;
	}

	/**
	 * Hands the finished activity's result back as Android does for this app's target SDK: the
	 * result first, then MainActivity restarts and resumes.
	 */
	static void backTo(ActivityController<MainActivity> main, Activity finished) {
		// Swapping this with the next line would run restart and resume before the result arrives.
		shadowOf(main.get()).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
		main.restart().resume();
		idle();
	}
}
