/*
 * Shows an image fetched from a URL by an internal ImageLoader and passes the loader's outcome on
 * to this view's own listeners. Each constructor creates the EventTarget dispatcher and then calls
 * initListeners. That call subscribes private handlers to the loader's three event lists and fills
 * this view's own lists from the dispatcher. On success the drawable is stored and displayed, and
 * a "complete" event is dispatched. The loader's IO and malformed-URL error events are forwarded
 * unchanged.
 */
package com.zaltevik.lib.android.java.controls;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zaltevik.lib.java.events.Event;
import com.zaltevik.lib.java.events.EventTarget;
import com.zaltevik.lib.java.events.IEventListener;
import com.zaltevik.lib.java.events.IEventTarget;
import com.zaltevik.lib.java.events.IEvents;
import com.zaltevik.lib.java.events.IOErrorEvent;
import com.zaltevik.lib.java.events.MalformedUrlErrorEvent;

public class AsyncImageView extends ImageView implements IEventTarget {

	public AsyncImageView(Context context) {
		super(context);
		// The dispatcher must be assigned before initListeners, which builds this view's lists
		// from it; field initializers such as loader, evts and the handlers have already run after
		// super().
		dispatcher = new EventTarget(this);
		initListeners();
	}

	public AsyncImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		dispatcher = new EventTarget(this);
		initListeners();
	}

	public AsyncImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		dispatcher = new EventTarget(this);
		initListeners();
	}
	
	private Drawable completedDrawable = null;
	
	private EventTarget dispatcher = null;
	
	private final ImageLoader loader = new ImageLoader();
	
	/**
	 * The lists in evts stay null until this runs, so on().complete and the others cannot be used
	 * before construction finishes.
	 */
	private void initListeners() {
		loader.on().imageLoaded.add(imageLoaderEventHandler);
		loader.on().ioError.add(loader_ioErrorHandler);
		loader.on().malformedUrlError.add(loader_malErrorHandler);
		
		evts.complete = dispatcher.newEventListenerList();
		evts.ioError = dispatcher.newEventListenerList();
		evts.malformedURLError = dispatcher.newEventListenerList();
	}
	
	/**
	 * Returns at once; the result arrives later through the complete, ioError or malformedURLError
	 * lists.
	 */
	public void loadImage(String imageUrl) {
		loader.loadImage(imageUrl);
	}
	
	/**
	 * Forwards the loader's own IOErrorEvent object rather than creating a new one.
	 */
	private IEventListener<IOErrorEvent> loader_ioErrorHandler = new IEventListener<IOErrorEvent>() {
		@Override
		public void handle(Event event) {
			handle((IOErrorEvent)event);
		}
		@Override
		public void handle(IOErrorEvent event) {
			on().ioError.dispatch(event);
		}
	};
	
	private IEventListener<MalformedUrlErrorEvent> loader_malErrorHandler = new IEventListener<MalformedUrlErrorEvent>() {
		@Override
		public void handle(Event event) {
			handle((MalformedUrlErrorEvent)event);
		}
		@Override
		public void handle(MalformedUrlErrorEvent event) {
			on().malformedURLError.dispatch(event);
		}
	};
	
	private IEventListener<ImageLoaderEvent> imageLoaderEventHandler = new IEventListener<ImageLoaderEvent>() {
		@Override
		public void handle(Event event) {
			handle((ImageLoaderEvent)event);
		}
		@Override
		public void handle(ImageLoaderEvent event) {
			// Keeps the drawable so getCompletedDrawable can return it after the event; it stays
			// null until the first successful load.
			completedDrawable = event.getDrawable();
			setImageDrawable(completedDrawable);
			
			on().complete.dispatch(new Event("complete"));
		}
	};
	
	public Drawable getCompletedDrawable() {
		return completedDrawable;
	}
	
	
	public class AsyncImageViewEvents implements IEvents{
		public EventTarget.EventListenerList<Event> complete = null;
		public EventTarget.EventListenerList<IOErrorEvent> ioError = null;
		public EventTarget.EventListenerList<MalformedUrlErrorEvent> malformedURLError = null;
	}

	private final AsyncImageViewEvents evts = new AsyncImageViewEvents();
	
	@Override
	public AsyncImageViewEvents on() {
		return evts;
	}
	
}
