package com.ralvivo.tank1975;

// Cycles through a fixed table of step values.
public final class ValueCycle {
	static ValueCycle instance;
	private static int[] stepValues;
	public int firstIndex;
	public int secondIndex;
	public int cursor;
	public boolean paused;
	public int timer;

	static {
		stepValues = new int[] { 0, 20, 40, 60, 80, 100 };
	}

	{
		firstIndex = 0;
		secondIndex = 1;
		cursor = 2;
		paused = false;
		timer = 0;
	}

	public final boolean isTimerActive() {
		if (timer <= 0) {
			return false;
		}
		return true;
	}

	/**
	 * Wraps after the last entry (5 to 0); starting at 2, the first call gives 3, whose value is
	 * 60.
	 */
	public final int advance() {
		++cursor;
		if (cursor >= stepValues.length) {
			cursor = 0;
		}
		return cursor;
	}

	public final int currentValue() {
		return stepValues[cursor];
	}

	/**
	 * The newest instance replaces the static one.
	 */
	ValueCycle() {
		instance = this;
	}
}
