/*
 * A MetricAffectingSpan that swaps the paint's typeface for the one given at construction.
 */
package com.velberio.supplementler.helpers;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Sets a typeface on the text it spans.
 */
public class MyTypeFaceSpan extends MetricAffectingSpan {
    private final Typeface typeface;

    public MyTypeFaceSpan(Typeface typeface) {
        this.typeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        apply(paint);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        apply(paint);
    }

    /**
     * Both the measure and draw passes use this, so the widths laid out match the glyphs drawn.
     */
    private void apply(Paint paint) {
        paint.setTypeface(typeface);
    }
}
