/*
 * soundLevel is an index into stepValues. advance wraps 5 back to 0 and currentValue maps the
 * index, so the default 2 gives 40.
 */
package com.ralvivo.tank1975;

// The settings TankCanvas stores; the sound level cycles through a fixed table of step values.
public final class ValueCycle {
	static ValueCycle instance;
	private static int[] stepValues;
	public int language;
	public int vibrate;
	public int soundLevel;
	public boolean autofire;
	public int reachedLevel;

	static {
		stepValues = new int[] { 0, 20, 40, 60, 80, 100 };
	}

	{
		language = 0;
		vibrate = 1;
		soundLevel = 2;
		autofire = false;
		reachedLevel = 0;
	}

	/**
	 * True only for a positive reachedLevel.
	 */
	public final boolean canContinue() {
		if (reachedLevel <= 0) {
			return false;
		}
		return true;
	}

	public final int advance() {
		++soundLevel;
		if (soundLevel >= stepValues.length) {
			soundLevel = 0;
		}
		return soundLevel;
	}

	public final int currentValue() {
		return stepValues[soundLevel];
	}

	ValueCycle() {
		// The latest construction replaces the shared instance.
		instance = this;
	}
}
