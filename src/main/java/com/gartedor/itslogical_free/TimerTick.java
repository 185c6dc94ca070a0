package com.gartedor.itslogical_free;

class TimerTick implements Runnable
{
	final MainActivity activity;

	TimerTick(MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		// Measures from the start time, which startTimer rebases so that pauses are not counted.
		MainActivity.elapsedMillis = System.currentTimeMillis() - MainActivity.startTimeMillis;
		MainActivity.elapsedTimeView.setText(activity.formatElapsed(MainActivity.elapsedMillis));
		// Runs again every second until it is removed from timerHandler.
		activity.timerHandler.postDelayed(this, 1000);
	}
}
