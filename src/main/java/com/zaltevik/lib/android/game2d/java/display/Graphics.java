/*
 * Bundles one Paint and one Path so a display object can be drawn as vector graphics: Shape and
 * Sprite read the package-visible paint and path fields on each redraw and pass them to
 * canvas.drawPath. Most public methods forward straight to the paint (style, color, text
 * measuring) or to the path (geometry). Path methods that can move points set a dirty flag, and
 * getBounds rebuilds its cached RectAngle from the path only when that flag is set. Construction
 * is gated by a static lock, so instances come from the package factory getNewInstance rather than
 * a plain new.
 */
package com.zaltevik.lib.android.game2d.java.display;

import android.graphics.ColorFilter;
import android.graphics.MaskFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rasterizer;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.Xfermode;

import com.zaltevik.lib.android.game2d.java.errors.GraphicsCannotBeInstanced;
import com.zaltevik.lib.java.geom.RectAngle;

public final class Graphics {
	
	/**
	 * Shared by every instance and true by default, so a direct new Graphics() from outside the
	 * factory throws.
	 */
	private static boolean locked = true;
	
	/**
	 * The constructor succeeds only while locked is false; otherwise it throws
	 * GraphicsCannotBeInstanced.
	 */
	public Graphics() throws GraphicsCannotBeInstanced {
		super();
		if (locked) {
			throw new GraphicsCannotBeInstanced();
		}
	}
	
	/**
	 * Package-level factory used by Shape and Sprite. It clears the lock for the construction and
	 * sets it again afterwards. If the constructor still throws, the trace is printed and null is
	 * returned.
	 */
	static Graphics getNewInstance() {
		Graphics g=null;
		locked = false;
		try {
			g = new Graphics();
		} catch (GraphicsCannotBeInstanced e) {
			e.printStackTrace();
		} finally {
			locked = true;
		}
		return g;
		
	}
	
	/**
	 * Package-visible so Shape and Sprite can draw them directly; the paint methods below act on
	 * paint and the geometry methods act on path.
	 */
	final Paint paint = new Paint();
	final Path path = new Path();
	
	/**
	 * Starts true so the first getBounds call computes real bounds instead of returning the empty
	 * RectAngle.
	 */
	private boolean boundsChanged = true;
	/**
	 * Cached result of getBounds, returned by reference; a caller that edits it changes what later
	 * calls return until the path changes again.
	 */
	private final RectAngle BOUNDS = new RectAngle();
	private final RectF ANDROID_BOUNDS = new RectF();
	
	/**
	 * Recomputes only after a path change: after moveTo(10, 20) and lineTo(50, 5) it yields left
	 * 10, top 5, right 50, bottom 20, and further calls return the same object without touching
	 * the path.
	 */
	public RectAngle getBounds() {
		if (boundsChanged) {
			computeBounds(ANDROID_BOUNDS);
			BOUNDS.left = ANDROID_BOUNDS.left;
			BOUNDS.top = ANDROID_BOUNDS.top;
			BOUNDS.right = ANDROID_BOUNDS.right;
			BOUNDS.bottom = ANDROID_BOUNDS.bottom;
			boundsChanged = false;
		}
		
		return BOUNDS;
	}
	
	/**
	 * Text metrics come from the current paint, so they reflect the latest setTextSize,
	 * setTypeface and similar calls.
	 */
	public float ascent() {
		return paint.ascent();
	}
	
	/**
	 * Returns how many characters fit within maxWidth; when measuredWidth is non-null its first
	 * slot receives the width actually measured.
	 */
	public int breakText(CharSequence text, int start, int end, boolean measureForwards, float maxWidth, float[] measuredWidth) {
		return paint.breakText(text, start, end, measureForwards, maxWidth, measuredWidth);
	}
	
	public int breakText(String text, boolean measureForwards, float maxWidth, float[] measuredWidth) {
		return paint.breakText(text, measureForwards, maxWidth, measuredWidth);
	}
	
	public int breakText(char[] text, int index, int count, float maxWidth, float[] measuredWidth) {
		return paint.breakText(text, index, count, maxWidth, measuredWidth);
	}
	
	public void clearShadowLayer() {
		paint.clearShadowLayer();
	}
	
	public float descent() {
		return paint.descent();
	}
	
	public int getAlpha() {
		return paint.getAlpha();
	}
	
	public int getColor() {
		return paint.getColor();
	}
	
	public ColorFilter getColorFilter() {
		return paint.getColorFilter();
	}
	
	/**
	 * Writes into dst the outline that drawing src with this paint would produce, taking stroke
	 * width, style and path effect into account.
	 */
	public boolean getFillPath(Path src, Path dst) {
		return paint.getFillPath(src, dst);
	}
	
	public int getFlags() {
		return paint.getFlags();
	}
	
	public float getFontMetrics(Paint.FontMetrics metrics) {
		return paint.getFontMetrics(metrics);
	}
	
	public Paint.FontMetrics getFontMetrics() {
		return paint.getFontMetrics();
	}
	
	public Paint.FontMetricsInt getFontMetricsInt() {
		return paint.getFontMetricsInt();
	}
	
	public int getFontMetricsInt(Paint.FontMetricsInt fmi) {
		return paint.getFontMetricsInt(fmi);
	}
	
	public float getFontSpacing() {
		return paint.getFontSpacing();
	}
	
	public MaskFilter getMaskFilter() {
		return paint.getMaskFilter();
	}
	
	public PathEffect getPathEffect() {
		return paint.getPathEffect();
	}
	
	public Rasterizer getRasterizer() {
		return paint.getRasterizer();
	}
	
	public Shader getShader() {
		return paint.getShader();
	}
	
	public Paint.Cap getStrokeCap() {
		return paint.getStrokeCap();
	}
	
	public Paint.Join getStrokeJoin() {
		return paint.getStrokeJoin();
	}
	
	public float getStrokeMiter() {
		return paint.getStrokeMiter();
	}
	
	public float getStrokeWidth() {
		return paint.getStrokeWidth();
	}
	
	public Paint.Style getStyle() {
		return paint.getStyle();
	}
	
	public Paint.Align getTextAlign() {
		return paint.getTextAlign();
	}
	
	/**
	 * Scratch Rect reused by both getTextBounds overloads to avoid an allocation per call.
	 */
	private final Rect androidRect = new Rect();
	
	/**
	 * Text bounds are relative to a baseline origin, so top is usually negative; the ints from the
	 * scratch Rect are copied into the caller's RectAngle.
	 */
	public void getTextBounds(char[] text, int index, int count, RectAngle bounds) {
		paint.getTextBounds(text, index, count, androidRect);
		bounds.left = androidRect.left;
		bounds.bottom = androidRect.bottom;
		bounds.top = androidRect.top;
		bounds.right = androidRect.right;
	}
	
	public void getTextBounds(String text, int start, int end, RectAngle bounds) {
		paint.getTextBounds(text, start, end, androidRect);
		bounds.left = androidRect.left;
		bounds.bottom = androidRect.bottom;
		bounds.top = androidRect.top;
		bounds.right = androidRect.right;
	}
	
	/**
	 * The path parameter shadows the field, so the text outline goes only into the caller's path;
	 * the Graphics path and its bounds flag are untouched.
	 */
	public void getTextPath(String text, int start, int end, float x, float y, Path path) {
		paint.getTextPath(text, start, end, x, y, path);
		
	}
	
	public void getTextPath(char[] text, int index, int count, float x, float y, Path path) {
		paint.getTextPath(text, index, count, x, y, path);
	}
	
	public float getTextScaleX() {
		return paint.getTextScaleX();
	}
	
	public float getTextSize() {
		return paint.getTextSize();
	}
	
	public float getTextSkewX() {
		return paint.getTextSkewX();
	}
	
	/**
	 * Fills widths with one advance per character and returns the count, so widths must be at
	 * least as long as the measured range.
	 */
	public int getTextWidths(String text, float[] widths) {
		return paint.getTextWidths(text, widths);
	}
	
	public int getTextWidths(CharSequence text, int start, int end, float[] widths) {
		return paint.getTextWidths(text, start, end, widths);
	}
	
	public int getTextWidths(String text, int start, int end, float[] widths) {
		return paint.getTextWidths(text, start, end, widths);
	}
	
	public int getTextWidths(char[] text, int index, int count, float[] widths) {
		return paint.getTextWidths(text, index, count, widths);
	}
	
	public Typeface getTypeface() {
		return paint.getTypeface();
	}
	
	public Xfermode getXfermode() {
		return paint.getXfermode();
	}
	
	public final boolean isAntiAlias() {
		return paint.isAntiAlias();
	}
	
	public final boolean isDither() {
		return paint.isDither();
	}
	
	public final boolean isFakeBoldText() {
		return paint.isFakeBoldText();
	}
	
	public final boolean isFilterBitmap() {
		return paint.isFilterBitmap();
	}
	
	public final boolean isLinearText() {
		return paint.isLinearText();
	}
	
	public final boolean isStrikeThruText() {
		return paint.isStrikeThruText();
	}
	
	public final boolean isSubpixelText() {
		return paint.isSubpixelText();
	}
	
	public final boolean isUnderlineText() {
		return paint.isUnderlineText();
	}
	
	public float measureText(String text) {
		return paint.measureText(text);
	}
	
	public float measureText(CharSequence text, int start, int end) {
		return paint.measureText(text, start, end);
	}
	
	public float measureText(String text, int start, int end) {
		return paint.measureText(text, start, end);
	}
	
	public float measureText(char[] text, int index, int count) {
		return paint.measureText(text, index, count);
	}
	
	/**
	 * Restores paint defaults only; the path and its geometry stay as they are.
	 */
	public void resetPaint() {
		paint.reset();
	}
	
	/**
	 * Copies src's settings into the owned paint; the paint object itself is kept, so Shape and
	 * Sprite keep drawing the same instance.
	 */
	public void setPaint(Paint src) {
		paint.set(src);
	}
	
	public void setARGB(int a, int r, int g, int b) {
		paint.setARGB(a, r, g, b);
	}
	
	public void setAlpha(int a) {
		paint.setAlpha(a);
	}
	
	public void setAntiAlias(boolean aa) {
		paint.setAntiAlias(aa);
	}
	
	public void setColor(int color) {
		paint.setColor(color);
	}
	
	public ColorFilter setColorFilter(ColorFilter filter) {
		return paint.setColorFilter(filter);
	}
	
	public void setDither(boolean dither) {
		paint.setDither(dither);
	}
	
	public void setFakeBoldText(boolean fakeBoldText) {
		paint.setFakeBoldText(fakeBoldText);
	}
	
	public void setFilterBitmap(boolean filter) {
		paint.setFilterBitmap(filter);
	}
	
	public void setFlags(int flags) {
		paint.setFlags(flags);
	}
	
	public void setLinearText(boolean linearText) {
		paint.setLinearText(linearText);
	}
	
	public MaskFilter setMaskFilter(MaskFilter maskfilter) {
		return paint.setMaskFilter(maskfilter);
	}
	
	public PathEffect setPathEffect(PathEffect effect) {
		return paint.setPathEffect(effect);
	}
	
	public Rasterizer setRasterizer(Rasterizer rasterizer) {
		return paint.setRasterizer(rasterizer);
	}
	
	public Shader setShader(Shader shader) {
		return paint.setShader(shader);
	}
	
	public void setShadowLayer(float radius, float dx, float dy, int color) {
		paint.setShadowLayer(radius, dx, dy, color);
	}
	
	public void setStrikeThruText(boolean strikeThruText) {
		paint.setStrikeThruText(strikeThruText);
	}
	
	public void setStrokeCap(Paint.Cap cap) {
		paint.setStrokeCap(cap);
	}
	
	public void setStrokeJoin(Paint.Join join) {
		paint.setStrokeJoin(join);
	}
	
	public void setStrokeMiter(float miter) {
		paint.setStrokeMiter(miter);
	}
	
	public void setStrokeWidth(float width) {
		paint.setStrokeWidth(width);
	}
	
	public void setStyle(Paint.Style style) {
		paint.setStyle(style);
	}
	
	public void setSubpixelText(boolean subpixelText) {
		paint.setSubpixelText(subpixelText);
	}
	
	public void setTextAlign(Paint.Align align) {
		paint.setTextAlign(align);
	}
	
	public void setTextScaleX(float scaleX) {
		paint.setTextScaleX(scaleX);
	}
	
	public void setTextSize(float textSize) {
		paint.setTextSize(textSize);
	}
	
	public void setTextSkewX(float skewX) {
		paint.setTextSkewX(skewX);
	}
	
	public Typeface setTypeface(Typeface typeface) {
		return paint.setTypeface(typeface);
	}
	
	public void setUnderlineText(boolean underlineText) {
		paint.setUnderlineText(underlineText);
	}
	
	public Xfermode setXfermode(Xfermode xfermode) {
		return paint.setXfermode(xfermode);
	}
	
	/**
	 * Every geometry method that can add or move points sets boundsChanged so the next getBounds
	 * call recomputes.
	 */
	public void addArc(RectF oval, float startAngle, float sweepAngle) {
		path.addArc(oval, startAngle, sweepAngle);
		boundsChanged = true;
	}
	
	public void addCircle(float x, float y, float radius, Path.Direction dir) {
		path.addCircle(x, y, radius, dir);
		boundsChanged = true;
	}
	
	public void addOval(RectF oval, Path.Direction dir) {
		path.addOval(oval, dir);
		boundsChanged = true;
	}
	
	public void addPath(Path src, float dx, float dy) {
		path.addPath(src, dx, dy);
		boundsChanged = true;
	}
	
	public void addPath(Path src) {
		path.addPath(src);
		boundsChanged = true;
	}
	
	public void addPath(Path src, Matrix matrix) {
		path.addPath(src, matrix);
		boundsChanged = true;
	}
	
	public void addRect(float left, float top, float right, float bottom, Path.Direction dir) {
		path.addRect(left, top, right, bottom, dir);
		boundsChanged = true;
	}
	
	public void addRect(RectF rect, Path.Direction dir) {
		path.addRect(rect, dir);
		boundsChanged = true;
	}
	
	public void addRoundRect(RectF rect, float[] radii, Path.Direction dir) {
		path.addRoundRect(rect, radii, dir);
		boundsChanged = true;
	}
	
	public void addRoundRect(RectF rect, float rx, float ry, Path.Direction dir) {
		path.addRoundRect(rect, rx, ry, dir);
		boundsChanged = true;
	}
	
	public void arcTo(RectF oval, float startAngle, float sweepAngle) {
		path.arcTo(oval, startAngle, sweepAngle);
		boundsChanged = true;
	}
	
	public void arcTo(RectF oval, float startAngle, float sweepAngle, boolean forceMoveTo) {
		path.arcTo(oval, startAngle, sweepAngle, forceMoveTo);
		boundsChanged = true;
	}
	
	/**
	 * Leaves the flag alone: the closing segment returns to the contour's start point, which is
	 * already inside the bounds.
	 */
	public void close() {
		path.close();
	}
	
	/**
	 * Fills the caller's RectF from the path on every call with no caching; getBounds uses it with
	 * its own ANDROID_BOUNDS.
	 */
	@Deprecated
	public void computeBounds(RectF bounds) {
		path.computeBounds(bounds, true);
	}
	
	public void cubicTo(float x1, float y1, float x2, float y2, float x3, float y3) {
		path.cubicTo(x1, y1, x2, y2, x3, y3);
		boundsChanged = true;
	}
	
	public Path.FillType getFillType() {
		return path.getFillType();
	}
	
	/**
	 * Only reserves storage for more points, so geometry and bounds do not change.
	 */
	public void incReserve(int extraPtCount) {
		path.incReserve(extraPtCount);
	}
	
	public boolean isEmpty() {
		return path.isEmpty();
	}
	
	public boolean isInverseFillType() {
		return path.isInverseFillType();
	}
	
	public boolean isRect(RectF rect) {
		return path.isRect(rect);
	}
	
	public void lineTo(float x, float y) {
		path.lineTo(x, y);
		boundsChanged = true;
	}
	
	public void moveTo(float x, float y) {
		path.moveTo(x, y);
		boundsChanged = true;
	}
	
	/**
	 * With a non-null dst the shifted copy goes into dst and this path stays put; the flag is
	 * still set, which costs just one extra recompute.
	 */
	public void offset(float dx, float dy, Path dst) {
		path.offset(dx, dy, dst);
		boundsChanged = true;
	}
	
	public void offset(float dx, float dy) {
		path.offset(dx, dy);
		boundsChanged = true;
	}
	
	public void quadTo(float x1, float y1, float x2, float y2) {
		path.quadTo(x1, y1, x2, y2);
		boundsChanged = true;
	}
	
	public void rCubicTo(float x1, float y1, float x2, float y2, float x3, float y3) {
		path.rCubicTo(x1, y1, x2, y2, x3, y3);
		boundsChanged = true;
	}
	
	public void rLineTo(float dx, float dy) {
		path.rLineTo(dx, dy);
		boundsChanged = true;
	}
	
	public void rMoveTo(float dx, float dy) {
		path.rMoveTo(dx, dy);
		boundsChanged = true;
	}
	
	public void rQuadTo(float dx1, float dy1, float dx2, float dy2) {
		path.rQuadTo(dx1, dy1, dx2, dy2);
		boundsChanged = true;
	}
	
	public void resetPath() {
		path.reset();
		boundsChanged = true;
	}
	
	/**
	 * Clears the geometry like resetPath but keeps the path's internal storage for reuse.
	 */
	public void rewind() {
		path.rewind();
		boundsChanged = true;
	}
	
	/**
	 * Copies src's contours into the owned path, replacing what was there.
	 */
	public void setPath(Path src) {
		path.set(src);
		boundsChanged = true;
	}
	
	/**
	 * Fill type affects which areas are painted, not where points lie, so the bounds flag is not
	 * touched here or in toggleInverseFillType.
	 */
	public void setFillType(Path.FillType ft) {
		path.setFillType(ft);
	}
	
	/**
	 * Moving the last point can enlarge or shrink the bounds, hence the flag.
	 */
	public void setLastPoint(float dx, float dy) {
		path.setLastPoint(dx, dy);
		boundsChanged = true;
	}
	
	public void toggleInverseFillType() {
		path.toggleInverseFillType();
	}
	
	/**
	 * As with offset, a non-null dst receives the transformed copy while the flag is set
	 * regardless.
	 */
	public void transform(Matrix matrix, Path dst) {
		path.transform(matrix, dst);
		boundsChanged = true;
	}
	
	public void transform(Matrix matrix) {
		path.transform(matrix);
		boundsChanged = true;
	}
}
