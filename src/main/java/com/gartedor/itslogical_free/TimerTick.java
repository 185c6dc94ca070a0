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
		// Rebases the start time so that the time already elapsed is kept across pauses.
		MainActivity.startTimeMillis = System.currentTimeMillis() - MainActivity.elapsedMillis;
		MainActivity.elapsedTimeView.setText(activity.formatElapsed(MainActivity.startTimeMillis));
		// Runs again every second until it is removed from timerHandler.
		activity.timerHandler.postDelayed(this, 1000);
	}
}
