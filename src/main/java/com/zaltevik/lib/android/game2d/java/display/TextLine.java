/*
 * Draws one string with the inherited paint and keeps its measured width and height. Each setter
 * that changes the text, size or typeface measures the bounds again. Color does not change the
 * size, so setting it does not.
 */
package com.zaltevik.lib.android.game2d.java.display;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Typeface;

public class TextLine extends DisplayObject {

    private String text = "";
    /**
     * Reused on every measure and read again when drawing.
     */
    private final Rect BOUNDS = new Rect();

    private float textWidth = 0;
    private float lineHeight = 0;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        refreshBounds();
    }

    public void setSize(float size) {
        paint.setTextSize(size);
        refreshBounds();
    }

    public float getSize() {
        return paint.getTextSize();
    }

    public float getTextWidth() {
        return textWidth;
    }

    public float getLineHeight() {
        return lineHeight;
    }

    public void setTypeface(Typeface tf) {
        paint.setTypeface(tf);
        refreshBounds();
    }

    public Typeface getTypeface() {
        return paint.getTypeface();
    }

    private void refreshBounds() {
        paint.getTextBounds(getText(), 0, getText().length(), BOUNDS);
        textWidth = BOUNDS.right - BOUNDS.left;
        lineHeight = BOUNDS.bottom - BOUNDS.top;
    }

    @Override
    protected void internal_redraw_content(Canvas c) {

        // The baseline sits at the height of the bounds, so top -20 and bottom 5 put it at y 25
        // and the text lies below the object's origin.
        c.drawText(getText(), 0, BOUNDS.bottom - BOUNDS.top, paint);

    }

    public int getColor() {
        return paint.getColor();
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

}
