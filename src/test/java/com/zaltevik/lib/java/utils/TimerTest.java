/*
 * Checks that a Timer dispatches timer events only while started, and that it keeps the delay it
 * was started with until reset.
 */
package com.zaltevik.lib.java.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zaltevik.lib.java.events.IEventListener;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicInteger;

public class TimerTest {

	/**
	 * Atomic so the test sees the listener's increments even if the timer dispatches on another
	 * thread.
	 */
	private final AtomicInteger ticks = new AtomicInteger();

	private int ticksAfter(long millis) throws InterruptedException {
		Thread.sleep(millis);
		return ticks.get();
	}

	@Test
	public void ticksWhileStartedNoneAfterStopAndANewDelayOnRestart() throws Exception {
		Timer timer = new Timer(60000);
		timer.addEventListener("timer", (IEventListener<TimerEvent>) event -> ticks.incrementAndGet());
		timer.start();
		// The second start comes while the timer is running with a 60 second delay, so the new
		// zero delay must not apply: no tick in 200 ms.
		timer.setDelay(0);
		timer.start();
		assertEquals(0, ticksAfter(200));

		timer.reset();
		timer.start();
		long end = System.currentTimeMillis() + 5000;
		while (ticks.get() < 5 && System.currentTimeMillis() < end) {
			Thread.sleep(10);
		}
		assertTrue(ticks.get() >= 5);
		timer.stop();
		// The first 50 ms lets a tick already under way land, and after that the count must not
		// change.
		int stopped = ticksAfter(50);
		assertEquals(stopped, ticksAfter(200));
	}
}
