/*
 * Keeps ProjectDetail2Activity's page indicator in step with its image pager; only page selection
 * does anything.
 */
package com.jalnedex.leader.activity;

class ImagePageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
    final ProjectDetail2Activity activity;

    ImagePageChangeListener(ProjectDetail2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // With one page or none, no indicator is highlighted. Otherwise the position wraps by the
        // page count: with 3 pages, position 7 highlights indicator 1.
        if (activity.pageViews != null && activity.pageViews.size() > 1 && activity.pageViews.size() > 0) {
            activity.highlightIndicator(position % activity.pageViews.size());
        }
        activity.pageViews.size();
    }
}
