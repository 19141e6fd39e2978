/*
 * Runs an AsyncImageView in a Robolectric activity against a local HTTP server that serves one 7
 * by 5 PNG. Before each test the picture is encoded, the server is started on a free port, and a
 * fresh view gets listeners that record its complete, ioError and malformedURLError events into
 * heard. load then requests a URL, waits for the first event, and checks that it was the only one
 * and came from the view.
 */
package com.zaltevik.lib.android.java.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.zaltevik.lib.java.events.Event;
import com.zaltevik.lib.java.events.IOErrorEvent;
import com.zaltevik.lib.java.events.MalformedUrlErrorEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AsyncImageViewTest {

	private HttpServer server;
	private AsyncImageView view;
	/**
	 * The view's listeners append to this list and the polling loop in load reads it, and a
	 * copy-on-write list keeps those reads consistent.
	 */
	private final List<Event> heard = new CopyOnWriteArrayList<Event>();

	@Before
	public void serveAPicture() throws Exception {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// Native graphics mode makes this a real PNG encode, and the success test reads the size
		// back from the decoded bitmap.
		Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		final byte[] bytes = png.toByteArray();
		// Port 0 asks the system for any free port, and url reads the chosen one back. Only
		// /picture.png has a handler, so the server answers 404 for any other path.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/picture.png", exchange -> {
			exchange.sendResponseHeaders(200, bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		server.start();

		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		view = new AsyncImageView(activity);
		activity.setContentView(view);
		view.on().complete.add(heard::add);
		view.on().ioError.add((IOErrorEvent event) -> heard.add(event));
		view.on().malformedURLError.add((MalformedUrlErrorEvent event) -> heard.add(event));
	}

	@After
	public void stopServing() {
		server.stop(0);
	}

	private Event load(String url) throws InterruptedException {
		// Cleared first so an event from an earlier load in the same test can't be taken for this
		// one.
		heard.clear();
		view.loadImage(url);
		long end = System.currentTimeMillis() + 10000;
		// Each pass idles the main looper so that work posted there runs, and the loop gives up
		// after ten seconds. It stops at the first event, so a later duplicate would not be seen.
		while (heard.isEmpty() && System.currentTimeMillis() < end) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(1, heard.size());
		assertSame(view, heard.get(0).getTarget());
		return heard.get(0);
	}

	private String url(String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	@Test
	public void aLoadedPictureShowsAndCompleteIsHeard() throws Exception {
		assertEquals("complete", load(url("/picture.png")).getType());
		BitmapDrawable drawable = (BitmapDrawable) view.getCompletedDrawable();
		assertEquals(7, drawable.getBitmap().getWidth());
		assertEquals(5, drawable.getBitmap().getHeight());
		// The drawable reported as completed is also the one the view shows.
		assertSame(drawable, view.getDrawable());
	}

	@Test
	public void anUnreadableOrMalformedUrlIsReportedAsItsError() throws Exception {
		IOErrorEvent missing = (IOErrorEvent) load(url("/missing.png"));
		assertEquals("ioError", missing.getType());
		// A missing path carries the text ioError as well as the type.
		assertEquals("ioError", missing.getText());
		MalformedUrlErrorEvent malformed = (MalformedUrlErrorEvent) load("not a url");
		assertEquals("malformedURLError", malformed.getType());
		// Neither failed load leaves a completed drawable, since this view never loaded one.
		assertNull(view.getCompletedDrawable());
	}
}
