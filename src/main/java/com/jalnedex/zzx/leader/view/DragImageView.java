package com.jalnedex.zzx.leader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image that zooms with two fingers (1x to 4x) and, while zoomed, is dragged with one finger
 * within its enlarged bounds. Clicks work as on any view.
 */
public class DragImageView extends ImageView {

	private static final float MAX_SCALE = 4f;

	private final ScaleGestureDetector scaleDetector;
	private float scale = 1f;
	private float lastX, lastY;

	public DragImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scaleDetector = new ScaleGestureDetector(context, new ZoomListener());
	}

	public boolean isZoomed() {
		return scale > 1f;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		if (isZoomed() || event.getPointerCount() > 1) {
			// The pager must not take the gesture while the image is pinched or moved.
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastX = event.getRawX();
			lastY = event.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (isZoomed() && !scaleDetector.isInProgress() && event.getPointerCount() == 1) {
				moveBy(event.getRawX() - lastX, event.getRawY() - lastY);
			}
			lastX = event.getRawX();
			lastY = event.getRawY();
			break;
		}
		return super.onTouchEvent(event) || isZoomed();
	}

	/** Keeps the enlarged image covering the view's own area. */
	private void moveBy(float dx, float dy) {
		float maxX = (scale - 1f) * getWidth() / 2f;
		float maxY = (scale - 1f) * getHeight() / 2f;
		setTranslationX(Math.max(-maxX, Math.min(maxX, getTranslationX() + dx)));
		setTranslationY(Math.max(-maxY, Math.min(maxY, getTranslationY() + dy)));
	}

	private class ZoomListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
		@Override
		public boolean onScale(ScaleGestureDetector detector) {
			scale = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
			setScaleX(scale);
			setScaleY(scale);
			moveBy(0, 0);
			return true;
		}
	}
}
