// Stand-in for AndroidSwipeLayout's SwipeLayout (com.daimajia.swipe), which is not served: a row
// whose last child (the surface) can be dragged left to uncover its first child (the bottom view,
// e.g. a delete button). The bottom view is hidden while the row is closed, so it takes no taps.
// A tap on the row itself is passed on as an item click of the enclosing AdapterView.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.FrameLayout;

public class SwipeLayout extends FrameLayout {

    private final int touchSlop;
    private float downX;
    private float downY;
    private float startOffset;
    private boolean dragging;

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        close();
    }

    public void open() {
        if (getChildCount() > 1) {
            getChildAt(0).setVisibility(View.VISIBLE);
            getSurfaceView().setTranslationX(-getChildAt(0).getWidth());
        }
    }

    public void close() {
        if (getChildCount() > 1) {
            getSurfaceView().setTranslationX(0);
            getChildAt(0).setVisibility(View.INVISIBLE);
        }
    }

    private View getSurfaceView() {
        return getChildAt(getChildCount() - 1);
    }

    private void startGesture(MotionEvent event) {
        downX = event.getX();
        downY = event.getY();
        startOffset = getChildCount() > 1 ? getSurfaceView().getTranslationX() : 0;
        dragging = false;
    }

    /** Starts a drag once the finger has moved sideways past the touch slop. */
    private boolean checkDrag(MotionEvent event) {
        float dx = event.getX() - downX;
        if (!dragging && getChildCount() > 1 && Math.abs(dx) > touchSlop
                && Math.abs(dx) > Math.abs(event.getY() - downY)) {
            dragging = true;
            getChildAt(0).setVisibility(View.VISIBLE);
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return dragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            startGesture(event);
            return false;
        case MotionEvent.ACTION_MOVE:
            return checkDrag(event);
        default:
            return dragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            startGesture(event);
            return true;
        case MotionEvent.ACTION_MOVE:
            if (checkDrag(event)) {
                float range = getChildAt(0).getWidth();
                float offset = startOffset + event.getX() - downX;
                getSurfaceView().setTranslationX(Math.max(-range, Math.min(0, offset)));
            }
            return true;
        case MotionEvent.ACTION_UP:
            if (dragging) {
                settle();
            } else if (getChildCount() > 1 && getSurfaceView().getTranslationX() != 0) {
                close();
            } else {
                clickItem();
            }
            return true;
        case MotionEvent.ACTION_CANCEL:
            if (dragging) {
                settle();
            }
            return true;
        default:
            return true;
        }
    }

    /** Opens when dragged past half the bottom view's width, else closes. */
    private void settle() {
        dragging = false;
        if (-getSurfaceView().getTranslationX() > getChildAt(0).getWidth() / 2f) {
            open();
        } else {
            close();
        }
    }

    private void clickItem() {
        if (getParent() instanceof AdapterView) {
            AdapterView parent = (AdapterView) getParent();
            int position = parent.getPositionForView(this);
            if (position != AdapterView.INVALID_POSITION) {
                parent.performItemClick(this, position, parent.getItemIdAtPosition(position));
            }
        } else {
            performClick();
        }
    }
}
