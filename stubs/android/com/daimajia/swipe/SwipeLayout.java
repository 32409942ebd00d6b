/*
 * Stand-in for the swipe layout library (com.daimajia.swipe, not served by the registries here):
 * a FrameLayout whose first child is the action drawer (hidden) and whose last child is the
 * surface. A swipe to the left, or open(), shows the drawer; close() hides it again.
 */
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class SwipeLayout extends FrameLayout {
    private boolean swipeEnabled = true;
    private boolean open;
    private float downX;

    public SwipeLayout(Context context) {
        super(context);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        showDrawer(false);
    }

    private void showDrawer(boolean show) {
        open = show;
        if (getChildCount() > 1) {
            getChildAt(0).setVisibility(show ? View.VISIBLE : View.GONE);
            getChildAt(0).setTranslationZ(show ? 1f : 0f);
        }
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
        if (!enabled) {
            showDrawer(false);
        }
    }

    public boolean isOpen() {
        return open;
    }

    public void open() {
        if (swipeEnabled) {
            showDrawer(true);
        }
    }

    public void close() {
        showDrawer(false);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return swiped(event) || super.onInterceptTouchEvent(event);
    }

    /** A touch that no child takes (on the row's name, say) comes here: the row takes the swipe. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        return swiped(event) || handled || swipeEnabled;
    }

    private boolean swiped(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && swipeEnabled) {
            float dx = event.getX() - downX;
            if (Math.abs(dx) > getWidth() / 4f) {
                // Shows or hides the drawer at once past a quarter of the width; the library drags
                // and animates the surface instead.
                showDrawer(dx < 0);
                return true;
            }
        }
        return false;
    }
}
