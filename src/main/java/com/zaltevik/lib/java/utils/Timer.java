package com.zaltevik.lib.java.utils;

import com.zaltevik.lib.java.events.EventDispatcher;

/**
 * Dispatches a TimerEvent "timer" every delay milliseconds, on a daemon thread of its own, from
 * start() until stop().
 */
public class Timer extends EventDispatcher {

	private int delay;
	private Thread thread = null;

	public Timer(int delay) {
		this.delay = delay;
	}

	/**
	 * Does nothing while the timer runs.
	 */
	public synchronized void start() {
		if (thread != null) {
			return;
		}
		final long tickDelay = delay;
		thread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					while (isCurrent()) {
						Thread.sleep(tickDelay);
						if (!isCurrent()) {
							return;
						}
						dispatchEvent(new TimerEvent(TimerEvent.TIMER));
					}
				} catch (InterruptedException e) {
					// stopped while sleeping
				}
			}
		}, "Timer");
		thread.setDaemon(true);
		thread.start();
	}

	private synchronized boolean isCurrent() {
		return thread == Thread.currentThread();
	}

	public synchronized void stop() {
		if (thread != null) {
			thread.interrupt();
			thread = null;
		}
	}

	public void reset() {
		stop();
	}

	/**
	 * Taken at the next start().
	 */
	public void setDelay(int delay) {
		this.delay = delay;
	}
}
