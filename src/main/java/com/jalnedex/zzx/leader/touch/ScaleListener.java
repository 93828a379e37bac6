/*
 * The listener field is read at each step, so a listener set after construction is still used.
 */
package com.jalnedex.zzx.leader.touch;

import android.view.ScaleGestureDetector;

/**
 * Passes each pinch step of ScaleTouchDetector on to its GestureListener.
 */
class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {

	private final ScaleTouchDetector detector;

	ScaleListener(ScaleTouchDetector detector) {
		this.detector = detector;
	}

	@Override
	public boolean onScale(ScaleGestureDetector scaleDetector) {
		// Without a listener, the step is consumed silently.
		if (detector.listener != null) {
			detector.listener.onScale(scaleDetector.getScaleFactor(), scaleDetector.getFocusX(),
					scaleDetector.getFocusY());
		}
		// True lets the detector measure the next factor from this span.
		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector scaleDetector) {
		// Returning false would make the detector ignore this gesture.
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector scaleDetector) {
	}
}
