/*
 * Adds pinch detection. Each event feeds an Android ScaleGestureDetector before the single-pointer
 * handling, and isScaling reports whether a pinch is in progress.
 */
package com.jalnedex.zzx.leader.touch;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * 缩放手势识别器
 */

@TargetApi(Build.VERSION_CODES.FROYO)
class ScaleTouchDetector extends SinglePointerDetector {

	private final ScaleGestureDetector scaleDetector;
	
    @Override
	public boolean isScaling() {
		return scaleDetector.isInProgress();
	}



	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		return super.onTouchEvent(event);
	}
	
	public ScaleTouchDetector(Context context) {
		super(context);
		scaleDetector =  new ScaleGestureDetector(context, mScaleGestureListener);
	}

	/**
	 * This initializer runs after super(context) and before the constructor body, so the listener
	 * exists when the ScaleGestureDetector is built.
	 */
	private final ScaleGestureDetector.OnScaleGestureListener mScaleGestureListener = new ScaleListener(this);
}
