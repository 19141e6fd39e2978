/*
 * Checks both event mechanisms: EventDispatcher, where listeners are registered by a type string,
 * and EventTarget's typed listener lists. Each test records which listeners ran into calls and
 * compares the order.
 */
package com.zaltevik.lib.java.events;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EventDispatcherTest {

	private final List<String> calls = new ArrayList<String>();

	@Test
	public void listenersRunInOrderWithTheDispatcherAsTargetAndMayChangeTheList() {
		final EventDispatcher dispatcher = new EventDispatcher();
		dispatcher.addEventListener("ping", new IEventListener<Event>() {
			@Override
			public void handle(Event event) {
				calls.add("once " + (event.getTarget() == dispatcher));
				// The expected calls show that removing itself and adding a listener mid-dispatch
				// both take effect from the next dispatch on, with the new listener placed after
				// always.
				dispatcher.removeEventListener("ping", this);
				dispatcher.addEventListener("ping", (IEventListener<Event>) later -> calls.add("added"));
			}
		});
		dispatcher.addEventListener("ping", (IEventListener<Event>) event -> calls.add("always"));
		dispatcher.addEventListener("other", (IEventListener<Event>) event -> calls.add("other"));

		dispatcher.dispatchEvent(new Event("ping"));
		dispatcher.dispatchEvent(new Event("ping"));
		// Listeners run in the order they were added, and the other listener never runs because no
		// event of that type is dispatched.
		assertEquals(Arrays.asList("once true", "always", "always", "added"), calls);
	}

	@Test
	public void anEventTargetsListCallsItsListenersInOrderWithItsTarget() {
		final EventTarget owner = new EventTarget();
		// A list taken from an EventTarget built around owner still sets owner as each event's
		// target.
		EventTarget.EventListenerList<IOErrorEvent> list = new EventTarget(owner).newEventListenerList();
		list.add(event -> calls.add("first " + (event.getTarget() == owner) + " " + event.getText()));
		list.add(event -> calls.add("second"));
		EventTarget.EventListenerList<Event> own = owner.newEventListenerList();
		own.add(event -> calls.add("own " + (event.getTarget() == owner)));

		list.dispatch(new IOErrorEvent("ioError", "gone"));
		own.dispatch(new Event("complete"));
		assertEquals(Arrays.asList("first true gone", "second", "own true"), calls);
	}
}
