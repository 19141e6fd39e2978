/*
 * Draws multi-line text. setText splits the string on newlines, and each line is drawn below the
 * last. getTextWidth reports the widest line instead of the width of the whole string. Each setter
 * that changes the text, size or typeface measures the lines again.
 */
package com.zaltevik.lib.android.game2d.java.display;

import android.graphics.Canvas;
import android.graphics.Typeface;

public class TextField extends TextLine {

    private String[] lines = null;

    private float spacing = 5;

    private float maxLineWidth = 0;

    @Override
    protected void internal_redraw_content(Canvas c) {
        if (lines != null) {
            for (int i = 0; i < lines.length; i++) {
                // Line i has its baseline at (i+1) times line height plus spacing, so with height
                // 20 and spacing 5 the lines sit at 25, 50 and 75.
                c.drawText(lines[i], 0, (i + 1) * (getLineHeight() + getSpacing()),
                        paint);
            }
        }
    }

    @Override
    public void setText(String s) {
        super.setText(s);
        lines = s.split("\n");
        refreshTextBounds();
    }

    @Override
    public void setSize(float size) {
        super.setSize(size);
        refreshTextBounds();
    }

    @Override
    public void setTypeface(Typeface tf) {
        super.setTypeface(tf);
        refreshTextBounds();
    }

    @Override
    public float getTextWidth() {
        return maxLineWidth;
    }

    public float getSpacing() {
        return spacing;
    }

    public void setSpacing(float spacing) {
        this.spacing = spacing;
    }

    private void refreshTextBounds() {
        if (lines != null) {
            maxLineWidth = 0;
            for (String line : lines) {
                float lineWidth = paint.measureText(line);
                if (lineWidth > maxLineWidth) {
                    maxLineWidth = lineWidth;
                }
            }
        }
    }

}
