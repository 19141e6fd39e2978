/*
 * Downloads an image from a URL string on a background AsyncTask and reports the outcome through
 * three event lists exposed by on(). doInBackground opens the URL and decodes its stream into a
 * BitmapDrawable. Failures come back as negative progress values, which onProgressUpdate turns
 * into ioError or malformedUrlError events on the UI thread. onPostExecute stores a non-null
 * result and dispatches imageLoaded with it.
 */
package com.zaltevik.lib.android.java.controls;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import com.zaltevik.lib.java.events.EventTarget;
import com.zaltevik.lib.java.events.IOErrorEvent;
import com.zaltevik.lib.java.events.MalformedUrlErrorEvent;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class ImageLoader extends EventTarget {

	private Drawable drawable = null;
	
	public void loadImage(String url) {
		// Each call starts a separate task, so with several loads in flight the last one to finish
		// decides what drawable holds.
		new LoadImageTask().execute(url);
	}
	
	public class ImageLoaderEvents extends  EventTarget.Events{
		public final EventListenerList<ImageLoaderEvent> imageLoaded = new EventListenerList<ImageLoaderEvent>(ImageLoader.this);
		public final EventListenerList<IOErrorEvent> ioError = new EventListenerList<IOErrorEvent>(ImageLoader.this);
		public final EventListenerList<MalformedUrlErrorEvent> malformedUrlError = new EventListenerList<MalformedUrlErrorEvent>(ImageLoader.this);
		
		public ImageLoaderEvents() {
			super(ImageLoader.this);
		}
	}
	
	private final ImageLoaderEvents evts = new ImageLoaderEvents();

	@Override
	public ImageLoaderEvents on() {
		return evts;
	}
	
	private class LoadImageTask extends AsyncTask<String, Float, BitmapDrawable>{
		
		/**
		 * These error codes travel through the Float progress channel, so IO_ERROR arrives as
		 * -2.0f and equals -2 in the comparison in onProgressUpdate.
		 */
		public static final int IO_ERROR = -2;
		public static final int MALFORMED_URL_ERROR_CODE = -1;
		
		@Override
		protected BitmapDrawable doInBackground(String... params) {
			
			try {
				URL u = new URL(params[0]);
				URLConnection uc = u.openConnection();
				// try-with-resources closes the stream after decoding, or if decoding throws.
				try (InputStream in = uc.getInputStream()) {
					return new BitmapDrawable(in);
				}
			} catch (MalformedURLException e) {
				e.printStackTrace();
				// Errors are reported through progress because onProgressUpdate runs on the UI
				// thread, where listeners can be called; the method then falls through and returns
				// null.
				publishProgress((float)MALFORMED_URL_ERROR_CODE);
			} catch (IOException e) {
				e.printStackTrace();
				publishProgress((float)IO_ERROR);
			}
			
			return null;
		}
		
		@Override
		protected void onPostExecute(BitmapDrawable result) {
			
			// A null result means any error has already been dispatched, so no imageLoaded event
			// is sent and drawable keeps its previous value.
			if (result!=null) {
				drawable = result;
				on().imageLoaded.dispatch(new ImageLoaderEvent(ImageLoaderEvent.IMAGE_LOADED, drawable));
			}
			
			super.onPostExecute(result);
		}
		
		@Override
		protected void onProgressUpdate(Float... values) {
			final float progress = values[0];
			
			// negative progress values carry error codes
			if(progress==IO_ERROR){
				on().ioError.dispatch(new IOErrorEvent("ioError","ioError"));
			}else if(progress == MALFORMED_URL_ERROR_CODE){
				on().malformedUrlError.dispatch(new MalformedUrlErrorEvent("malformedURLError","Malformed Url Error"));
			}
			
			super.onProgressUpdate(values);
		}
		
	}
	
	public Drawable getDrawable() {
		return drawable;
	}
}
