package com.jalnedex.zzx.leader.touch;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Turns touch events into drags for a GestureListener: each move reports the distance from the
 * last touch point, except while a scale gesture is in progress.
 */
class BaseTouchDetector {

	GestureListener listener;
	float lastTouchX;
	float lastTouchY;

	BaseTouchDetector(Context context) {
	}

	public void setGestureListener(GestureListener listener) {
		this.listener = listener;
	}

	public boolean isScaling() {
		return false;
	}

	float getTouchX(MotionEvent event) {
		return event.getX();
	}

	float getTouchY(MotionEvent event) {
		return event.getY();
	}

	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			lastTouchX = getTouchX(event);
			lastTouchY = getTouchY(event);
			break;
		case MotionEvent.ACTION_MOVE:
			float x = getTouchX(event);
			float y = getTouchY(event);
			if (!isScaling() && listener != null) {
				listener.onDrag(x - lastTouchX, y - lastTouchY);
			}
			lastTouchX = x;
			lastTouchY = y;
			break;
		}
		return true;
	}
}
