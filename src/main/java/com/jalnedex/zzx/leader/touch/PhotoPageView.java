package com.jalnedex.zzx.leader.touch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * A gallery page: the photo fitted to the view, zoomed with two fingers (1x to 4x) and dragged
 * with one finger while zoomed.
 */
public class PhotoPageView extends ImageView {

	private static final float MAX_SCALE = 4f;

	private final ScaleTouchDetector detector;
	private final Matrix zoomMatrix = new Matrix();
	private float scale = 1f;

	public PhotoPageView(Context context) {
		super(context);
		setScaleType(ScaleType.MATRIX);
		detector = new ScaleTouchDetector(context);
		detector.setGestureListener(new PhotoGestureListener());
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		updateMatrix();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		updateMatrix();
	}

	/** The photo fitted into the view, then the user's zoom and drag. */
	private void updateMatrix() {
		Drawable drawable = getDrawable();
		if (drawable == null || getWidth() == 0 || getHeight() == 0) {
			return;
		}
		Matrix matrix = new Matrix();
		matrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
				new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
		matrix.postConcat(zoomMatrix);
		setImageMatrix(matrix);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		detector.onTouchEvent(event);
		if (scale > 1f || event.getPointerCount() > 1) {
			// The pager must not take the gesture while the photo is pinched or moved.
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		return true;
	}

	private class PhotoGestureListener implements GestureListener {

		@Override
		public void onDrag(float dx, float dy) {
			if (scale > 1f) {
				zoomMatrix.postTranslate(dx, dy);
				updateMatrix();
			}
		}

		@Override
		public void onScale(float scaleFactor, float focusX, float focusY) {
			float newScale = Math.max(1f, Math.min(MAX_SCALE, scale * scaleFactor));
			if (newScale == 1f) {
				zoomMatrix.reset();
			} else {
				zoomMatrix.postScale(newScale / scale, newScale / scale, focusX, focusY);
			}
			scale = newScale;
			updateMatrix();
		}

		@Override
		public void onTransform(float scaleFactor, float focusX, float focusY, float angle) {
			onScale(scaleFactor, focusX, focusY);
		}
	}
}
