package com.gartedor.itslogical_free;

import android.content.Context;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import static org.robolectric.Shadows.shadowOf;

/** Starts MainActivity the way a launcher does, in a process as fresh as the first start. */
final class Launch {
	static ActivityController<MainActivity> main() {
		// Robolectric keeps static fields from one test to the next; a new process starts them at zero.
		MainActivity.puzzleNumber = 0;
		MainActivity.hintCount = 0;
		MainActivity.startTimeMillis = 0;
		MainActivity.elapsedMillis = 0;
		Arrays.fill(HighScoresActivity.elapsedTimes, 0);
		Arrays.fill(HighScoresActivity.puzzleNumbers, 0);
		Arrays.fill(HighScoresActivity.playerNames, null);
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
		shadowOf(controller.get().getMainLooper()).idle();
		return controller;
	}
}
