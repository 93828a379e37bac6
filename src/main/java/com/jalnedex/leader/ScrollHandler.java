/*
 * Performs one step of the layout's scroll-back toward zero offset per timer message, editing the
 * layout's offsets and state directly.
 */
package com.jalnedex.leader;

import android.os.Handler;
import android.os.Message;

class ScrollHandler extends Handler {

	final PullToRefreshLayout layout;

	ScrollHandler(PullToRefreshLayout layout) {
		this.layout = layout;
	}

	@Override
	public void handleMessage(Message msg) {

		{
			// 自动计算出应该在的滚动步长
			layout.scrollStep = (float)(8 + 5 * Math.tan(Math.PI / 2 / layout.getMeasuredHeight() * (layout.pullOffset + Math.abs(layout.footerOffset))));
		}
		
		// 正在刷新或加载且未被再次拖动时，停在header/footer的高度处
		if (!layout.holdingPosition) {
			// While busy and not dragged again, snaps to the header or footer height and stops the
			// timer.
			if (layout.state == 2 && layout.pullOffset <= layout.headerHeight) {
				layout.pullOffset = layout.headerHeight;
				layout.scrollTimer.stopScroll();
			} else if (layout.state == 4 && -layout.footerOffset <= layout.footerHeight) {
				layout.footerOffset = -layout.footerHeight;
				layout.scrollTimer.stopScroll();
			}
		}
		{
			// 向初始位置回滚一步
			if (layout.pullOffset > 0)
				layout.pullOffset -= layout.scrollStep;
			else if (layout.footerOffset < 0)
				layout.footerOffset += layout.scrollStep;
		}
		// An overshoot past zero is clamped, the state returns to 0 unless still busy, and the
		// timer stops.
		if (layout.pullOffset < 0) {
			layout.pullOffset = 0;
			layout.pullIcon.clearAnimation();
			if (!(layout.state == 2 || layout.state == 4)){
				layout.setState(0);
			}
			layout.scrollTimer.stopScroll();
			layout.requestLayout();
		}
		if (layout.footerOffset > 0) {
			layout.footerOffset = 0;
			layout.pullUpIcon.clearAnimation();
			if (!(layout.state == 2 || layout.state == 4)){
				layout.setState(0);
			}
			layout.scrollTimer.stopScroll();
		}
		
		layout.requestLayout();
	}
}
