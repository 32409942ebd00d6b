/*
 * Makes a ScrollView that takes over a touch gesture only when the normal ScrollView check agrees
 * and the gesture detector sees a mostly vertical scroll. Horizontal drags are left to child
 * views. Edge fading is turned off.
 */
package com.velberio.supplementler.menu.product;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {

    private GestureDetector mGestureDetector;

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(context, new YScrollDetector());
        setFadingEdgeLength(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The && short-circuits, so the detector is given an event only when super would intercept
        // it.
        return super.onInterceptTouchEvent(ev) && mGestureDetector.onTouchEvent(ev);
    }

    class YScrollDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // A move counts as vertical when its Y distance is larger than its X distance; for
            // example, dx 10 and dy 3 is not vertical.
            return Math.abs(distanceY) > Math.abs(distanceX);
        }
    }
}
