/*
 * Checks what each kind of drawable object puts on the captured screen after one frame drawn by
 * hand. It covers shapes and sprites, photos and images, movie clips, text lines and fields, and a
 * sprite whose drawing throws. Most checks read single pixels against solid colours; text checks
 * count matching pixels in a region instead, because glyph edges blend.
 */
package com.zaltevik.lib.android.game2d.java.display;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;

import com.zaltevik.lib.android.game2d.java.events.MovieClipEvent;
import com.zaltevik.lib.java.events.IEventListener;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DrawingTest extends StageTestCase {

	/**
	 * A 4 by 4 bitmap of one colour, so a wider or taller patch on screen shows that it was
	 * stretched.
	 */
	private static Bitmap solid(int color) {
		Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		return bitmap;
	}

	/**
	 * Counts pixels exactly equal to color in the half-open box, x from left up to right and y
	 * from top up to bottom.
	 */
	private static int count(Bitmap screen, int color, int left, int top, int right, int bottom) {
		int found = 0;
		for (int x = left; x < right; x++) {
			for (int y = top; y < bottom; y++) {
				found += screen.getPixel(x, y) == color ? 1 : 0;
			}
		}
		return found;
	}

	@Test
	public void shapesAndSpritesDrawTheirPathAndReportItsBounds() {
		Shape shape = new Shape();
		shape.graphics.setColor(Color.RED);
		shape.graphics.addRect(0, 0, 20, 10, Path.Direction.CW);
		assertEquals(20, shape.graphics.getBounds().right, 0);
		assertEquals(10, shape.graphics.getBounds().bottom, 0);
		// The bounds follow the path as it grows: the rectangle gives a right edge of 20 and a
		// bottom of 10, then a line to (40, 30) widens them to 40 and 30.
		shape.graphics.lineTo(40, 30);
		assertEquals(40, shape.graphics.getBounds().right, 0);
		assertEquals(30, shape.graphics.getBounds().bottom, 0);
		Sprite sprite = new Sprite();
		sprite.graphics.setColor(Color.BLUE);
		sprite.graphics.addCircle(10, 10, 10, Path.Direction.CW);
		sprite.setX(100);
		stage.addChild(shape);
		stage.addChild(sprite);

		Bitmap screen = draw();
		assertEquals(Color.RED, screen.getPixel(5, 5));
		assertEquals(Color.BLUE, screen.getPixel(110, 10));
		// (101, 1) lies inside the circle's bounding square, but it is about 12.7 from the centre
		// (110, 10), past the radius of 10, so white shows.
		assertEquals(Color.WHITE, screen.getPixel(101, 1));
	}

	@Test
	public void photosAndImagesStretchTheirPictureWithTheirAlpha() {
		Photo photo = new Photo(solid(Color.RED));
		// A photo takes its width from its bitmap, 4 pixels, until it is set. Setting 40 by 20
		// stretches the red bitmap over that box.
		assertEquals(4, photo.getWidth(), 0);
		photo.setWidth(40);
		photo.setHeight(20);
		Image image = new Image(new BitmapDrawable(stageView.getResources(), solid(Color.BLUE)));
		image.setX(100);
		image.setWidth(30);
		image.setAlpha(128);
		stage.addChild(photo);
		stage.addChild(image);

		Bitmap screen = draw();
		assertEquals(Color.RED, screen.getPixel(35, 15));
		// x 45 is past the photo's 40-pixel width, so nothing red reaches it.
		assertEquals(Color.WHITE, screen.getPixel(45, 5));
		// With alpha 128 of 255 over white, blue stays at 255 and red lands near half, about 127.
		// The check allows 100 to 150 for rounding.
		int halfBlue = screen.getPixel(125, 2);
		assertEquals(255, Color.blue(halfBlue));
		assertTrue(Color.red(halfBlue) > 100 && Color.red(halfBlue) < 150);
		// Row 6 stays white while row 2 is tinted: only the image's width was set, and the picture
		// does not reach 6 pixels down.
		assertEquals(Color.WHITE, screen.getPixel(125, 6));

		photo.setBitmapDrawable(new BitmapDrawable(stageView.getResources(), solid(Color.GREEN)));
		image.setDrawableRes(android.R.drawable.star_big_on);
		screen = draw();
		assertEquals(Color.GREEN, screen.getPixel(35, 15));
		// After the drawable is swapped for a system star, no pixel in the old 30 by 4 strip keeps
		// the half-blue tint.
		assertEquals(0, count(screen, halfBlue, 100, 0, 130, 4));
		Photo star = new Photo(android.R.drawable.star_big_on);
		// A photo made from a resource takes its width from the decoded bitmap.
		assertEquals(star.getBitmap().getWidth(), star.getWidth(), 0);
		assertTrue(star.getBitmapWidth() > 0);
	}

	@Test
	public void aMovieClipAdvancesAFrameADrawingAndEndsOrLoops() {
		MovieClip clip = new MovieClip();
		clip.addFrame(new ColorDrawable(Color.RED));
		clip.addFrame(new ColorDrawable(Color.GREEN));
		ColorDrawable blue = new ColorDrawable(Color.BLUE);
		clip.addFrame(blue);
		clip.setWidth(10);
		clip.setHeight(10);
		final List<String> heard = new ArrayList<String>();
		IEventListener<MovieClipEvent> log = event -> heard.add(event.getType());
		clip.addEventListener(MovieClipEvent.ON_END, log);
		clip.addEventListener(MovieClipEvent.ON_START, log);
		stage.addChild(clip);

		// Each frame drawn shows the clip's current picture and then steps on, so three frames
		// give red, green, blue.
		clip.play();
		assertEquals(Color.RED, draw().getPixel(5, 5));
		assertEquals(Color.GREEN, draw().getPixel(5, 5));
		assertEquals(Color.BLUE, draw().getPixel(5, 5));
		// Passing the last picture without looping sends ON_END once and stops playback. The next
		// frame shows the first picture again, red.
		assertEquals(Arrays.asList("onEnd"), heard);
		assertFalse(clip.isPlaying());
		assertEquals(Color.RED, draw().getPixel(5, 5));

		clip.setLoop(true);
		// gotoAndPlay(2) shows blue, the third picture, so indices count from 0. With looping on,
		// passing the end sends ON_END, then ON_START, and playback goes on with red.
		clip.gotoAndPlay(2);
		assertEquals(Color.BLUE, draw().getPixel(5, 5));
		assertEquals(Arrays.asList("onEnd", "onEnd", "onStart"), heard);
		assertTrue(clip.isPlaying());
		assertEquals(Color.RED, draw().getPixel(5, 5));

		// gotoAndStop(1) holds green, frame after frame.
		clip.gotoAndStop(1);
		assertEquals(Color.GREEN, draw().getPixel(5, 5));
		assertEquals(Color.GREEN, draw().getPixel(5, 5));
		// An index past the three pictures leaves the play index at 0.
		clip.gotoAndPlay(7);
		assertEquals(0, clip.getPlayIndex());
		clip.gotoAndStop(2);
		// Once the clip has stopped on blue and blue is removed, the next frame shows red.
		clip.removeFrame(blue);
		assertEquals(Color.RED, draw().getPixel(5, 5));
	}

	@Test
	public void aDrawingThatThrowsIsReportedAndFreesTheScreen() {
		// A sprite whose own drawing throws. redraw passes the exception out; once the sprite is
		// removed, the next frame draws with the new background, so the failed frame left the
		// screen usable.
		DisplayObject broken = stage.addChild(new Sprite() {
			@Override
			void internal_redraw_content(Canvas canvas) {
				throw new NullPointerException();
			}
		});
		assertThrows(NullPointerException.class, stageView::redraw);
		stage.removeChild(broken);
		stage.backgroundColor = Color.RED;
		assertEquals(Color.RED, draw().getPixel(0, 0));
	}

	@Test
	public void textIsDrawnInItsColourAndMeasured() {
		TextLine line = new TextLine();
		line.setColor(Color.RED);
		line.setSize(40);
		line.setText("HH");
		TextField field = new TextField();
		field.setColor(Color.BLUE);
		field.setSize(20);
		field.setText("H\nHHHH");
		field.setY(100);
		stage.addChild(line);
		stage.addChild(field);
		Paint paint = new Paint();
		paint.setTextSize(20);

		// A field splits its text at newlines, and its width is that of its widest line, measured
		// with a plain paint at the same size: "HHHH" here.
		assertEquals(paint.measureText("HHHH"), field.getTextWidth(), 0);
		assertTrue(line.getTextWidth() > 20 && line.getLineHeight() > 20);
		Bitmap screen = draw();
		// Over 50 red pixels inside the measured box show that the text is drawn where it was
		// measured.
		assertTrue(count(screen, Color.RED, 0, 0, (int) line.getTextWidth() + 2, (int) line.getLineHeight() + 2) > 50);
		int firstLineWidth = (int) paint.measureText("H") + 2;
		// One line step is the line height plus the spacing between lines.
		int lineStep = (int) (field.getLineHeight() + field.getSpacing());
		// To the right of the single H, the first line step holds no blue, while the same strip
		// one step lower holds the second line.
		assertTrue(count(screen, Color.BLUE, firstLineWidth, 100, (int) field.getTextWidth() + 2, 100 + lineStep) == 0);
		assertTrue(count(screen, Color.BLUE, firstLineWidth, 100 + lineStep, (int) field.getTextWidth() + 2, 100 + 2 * lineStep + 2) > 50);
	}

	@Test
	public void setTypefaceMeasuresTheTextAgain() {
		TextLine line = new TextLine();
		line.setSize(30);
		line.setText("Wide words");
		float defaultWidth = line.getTextWidth();
		TextField field = new TextField();
		field.setSize(30);
		field.setText("Wide words");

		// Setting the typeface after the text must re-measure. A line then reports the tight pixel
		// bounds of its text, and a field reports the advance width from measureText.
		line.setTypeface(Typeface.MONOSPACE);
		field.setTypeface(Typeface.MONOSPACE);
		Paint paint = new Paint();
		paint.setTextSize(30);
		paint.setTypeface(Typeface.MONOSPACE);
		Rect bounds = new Rect();
		paint.getTextBounds("Wide words", 0, 10, bounds);
		// This check makes sure the monospace bounds differ from the default width, so the
		// equality below cannot pass just because the width stayed the same.
		assertTrue(bounds.width() != defaultWidth);
		assertEquals(bounds.width(), line.getTextWidth(), 0);
		assertEquals(bounds.height(), line.getLineHeight(), 0);
		assertEquals(paint.measureText("Wide words"), field.getTextWidth(), 0);
	}
}
