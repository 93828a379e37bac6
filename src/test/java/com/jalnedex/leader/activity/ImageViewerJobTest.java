/*
 * Opens the full-screen viewer from an image cell in image management, reusing ImageMgmtJobTest's
 * helpers. It checks the position title, the caption, a swipe to the next page, loading the server
 * image, tapping to hide and show the bars, and closing.
 */
package com.jalnedex.leader.activity;

import static com.jalnedex.leader.activity.AppTestSupport.*;
import static com.jalnedex.leader.activity.ImageMgmtJobTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.bilin.zzx.lead.R;
import com.jalnedex.zzx.leader.view.BaseViewPager;

@RunWith(RobolectricTestRunner.class)
public class ImageViewerJobTest {

	/** A finger drag across the pager, right to left (next page). */
	static void swipeLeft(View pager) {
		// The finger goes down at 90% of the width and makes ten moves of 8% each down to 10%.
		// Example: at width 1000, x runs 900, 820, …, 100. The up event follows at 110 ms, and
		// idling for a second lets the page settle.
		int y = pager.getHeight() / 2;
		long t = SystemClock.uptimeMillis();
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, pager.getWidth() * 0.9f, y, 0));
		for (int i = 1; i <= 10; i++) {
			pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE,
					pager.getWidth() * (0.9f - 0.08f * i), y, 0));
		}
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, pager.getWidth() * 0.1f, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	@Test
	public void projectImagesSwipeFullScreenWithCaptions() {
		ImageMgmtActivity a = imageMgmt();
		click(cell(a, "400012").getChildAt(0));
		ImageSwipeActivity viewer = next(a, ImageSwipeActivity.class);
		int count = viewer.imageUrls.size();
		int at = viewer.imageUrls.indexOf(url(cell(a, "400012")));
		// The title is 1-based: index 3 of 10 reads "4/10".
		assertEquals((at + 1) + "/" + count, text(viewer, R.id.image_activity_title));
		assertEquals("水电复查", text(viewer, R.id.image_name));
		BaseViewPager pager = viewer.findViewById(R.id.imagepager);
		assertEquals(at, pager.getCurrentItem());
		swipeLeft(pager);
		assertEquals(at + 1, pager.getCurrentItem());
		assertEquals((at + 2) + "/" + count, text(viewer, R.id.image_activity_title));
		assertEquals(viewer.imageNames.get(at + 1), text(viewer, R.id.image_name));

		ImageView image = null;
		// Picks the child whose left edge equals the current item times the width, because the
		// pager lays its pages side by side.
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (pager.getChildAt(i).getLeft() == pager.getCurrentItem() * pager.getWidth()) {
				image = pager.getChildAt(i).findViewById(R.id.image);
			}
		}
		ImageView shown = image;
		waitFor("the image from the server", () -> bitmapWidth(shown) == 64);
		// One tap hides both the title and the caption bars, and a second tap shows the title
		// again.
		click(image);
		assertEquals(View.GONE, viewer.findViewById(R.id.title_line).getVisibility());
		assertEquals(View.GONE, viewer.findViewById(R.id.image_name_line).getVisibility());
		click(image);
		assertEquals(View.VISIBLE, viewer.findViewById(R.id.title_line).getVisibility());
		click(viewer, R.id.image_back);
		assertTrue(viewer.isFinishing());
	}
}
