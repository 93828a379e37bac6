/*
 * Shows every adapter row as a child view, side by side in a single row, and scrolls them sideways
 * by shifting all children left by offset. addChildren builds the children from the adapter during
 * measure and layout, and both the data observer and setAdapter empty the children so that the
 * next pass rebuilds them. Touches go to a GestureDetector whose RowGestureListener changes offset
 * on a drag and turns a tap into an item click. offset and selectedPosition are shared by layout,
 * gestures and selection.
 */
package com.jalnedex.zzx.leader.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A list laid out in one row, scrolled sideways by dragging. A tap on a row is an item click.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	private ListAdapter adapter;
	/**
	 * Used both as an adapter position and as a child index, which works because children match
	 * rows one to one; INVALID_POSITION means no row is selected.
	 */
	private int selectedPosition = INVALID_POSITION;
	/**
	 * Pixels scrolled so far; 0 puts the first child at the left edge. onScroll changes it and
	 * setAdapter resets it.
	 */
	private int offset;
	private final GestureDetector gestureDetector;

	/**
	 * Removing every child makes the count check in addChildren fail, so the next measure rebuilds
	 * all rows even when the row count has not changed.
	 */
	private final DataSetObserver dataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			removeAllViewsInLayout();
			requestLayout();
		}

		@Override
		public void onInvalidated() {
			onChanged();
		}
	};

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(context, new RowGestureListener());
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			// Unregisters the old adapter so its changes no longer clear this view.
			this.adapter.unregisterDataSetObserver(dataObserver);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(dataObserver);
		}
		// Starts unscrolled, because an offset kept from the old data could exceed the width of
		// the new content.
		offset = 0;
		removeAllViewsInLayout();
		requestLayout();
	}

	@Override
	public View getSelectedView() {
		return selectedPosition == INVALID_POSITION ? null : getChildAt(selectedPosition);
	}

	@Override
	public void setSelection(int position) {
		selectedPosition = position;
		// Only the children that exist now are updated; addChildren marks the selected row again
		// when it rebuilds.
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setSelected(i == position);
		}
	}

	/** One child per adapter row, made again after the data changed. */
	private void addChildren() {
		// Skips the rebuild when the child count already matches, for example 5 rows and 5
		// children; a data change still gets through because the observer leaves 0 children.
		if (adapter == null || getChildCount() == adapter.getCount()) {
			return;
		}
		removeAllViewsInLayout();
		for (int i = 0; i < adapter.getCount(); i++) {
			View child = adapter.getView(i, null, this);
			ViewGroup.LayoutParams params = child.getLayoutParams();
			if (params == null) {
				params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
			}
			// addViewInLayout with the last argument true adds the child without requesting
			// another layout, which matters because this runs during measure or layout.
			addViewInLayout(child, -1, params, true);
			child.setSelected(i == selectedPosition);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		addChildren();
		// An UNSPECIFIED width lets each child take its natural width, so the row can be wider
		// than the view.
		int widthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		// When the parent gives no height limit, children are measured unspecified (widthSpec is
		// also 0/UNSPECIFIED); otherwise their height is capped at the parent's size. The tallest
		// child sets the height unless the mode is EXACTLY.
		int childHeightSpec = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
				? widthSpec
				: MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.AT_MOST);
		int height = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.measure(widthSpec, childHeightSpec);
			height = Math.max(height, child.getMeasuredHeight());
		}
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
			height = MeasureSpec.getSize(heightMeasureSpec);
		}
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		addChildren();
		int height = bottom - top;
		// Measures children again at the exact final height so that every child fills it.
		int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		int widthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		// Example: with offset 30 and child widths 100 and 80, the lefts are -30 and 70.
		int x = -offset;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.measure(widthSpec, heightSpec);
			child.layout(x, 0, x + child.getMeasuredWidth(), height);
			x += child.getMeasuredWidth();
		}
	}

	/**
	 * Adds the widths of the laid-out children and subtracts this view's width. Example:
	 * 100+80+120 = 300 in a 200-wide view gives a maximum of 100. Content narrower than the view
	 * gives 0, so it cannot scroll.
	 */
	private int getMaxOffset() {
		int width = 0;
		for (int i = 0; i < getChildCount(); i++) {
			width += getChildAt(i).getWidth();
		}
		return Math.max(0, width - getWidth());
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		gestureDetector.onTouchEvent(event);
		// Always consumes the touch, so the moves and the up of the gesture keep arriving.
		return true;
	}

	private class RowGestureListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onDown(MotionEvent e) {
			return true;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			// distanceX is positive when the finger moves left, which raises offset and moves the
			// content left. Example: offset 90, maximum 100, distanceX 25 gives 100.
			offset = Math.max(0, Math.min(getMaxOffset(), offset + (int) distanceX));
			requestLayout();
			return true;
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			// Hit rects are in this view's coordinates, like the event's x and y, and already
			// include the -offset shift from layout.
			Rect rect = new Rect();
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				child.getHitRect(rect);
				if (rect.contains((int) e.getX(), (int) e.getY())) {
					performItemClick(child, i, adapter.getItemId(i));
					return true;
				}
			}
			// A tap that lands on no child, for example to the right of the last one, is not
			// consumed.
			return false;
		}
	}
}
