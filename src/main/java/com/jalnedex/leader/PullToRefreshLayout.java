/*
 * Vertical pull container that shifts its header, content and footer by the current pull offset.
 * dispatchTouchEvent turns finger movement into pullOffset (revealing the header) or footerOffset
 * (negative, revealing the footer) with growing damping, and moves the state between idle,
 * release-ready and busy. On release it may call onRefresh or onLoadMore, then starts a
 * ScrollTimer whose ticks run in ScrollHandler and walk the offsets back, holding at the header or
 * footer height while busy. The completion methods mark the state done and restart the scroll so
 * it returns to zero.
 */
package com.jalnedex.leader;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bilin.zzx.lead.R;
import com.jalnedex.leader.util.CommonUtil;
import com.jalnedex.zzx.leader.view.StateChecker;

/**
 * Expects exactly three children in order: header, content, footer. The content view must
 * implement StateChecker; its canPullDown gates pulling down and canPullUp gates pulling up.
 */
public class PullToRefreshLayout extends RelativeLayout {


    /**
     * Defaults only until the first layout, which replaces them with the measured height of the
     * header's and footer's first child; a pull past this distance arms refresh or load.
     */
    float headerHeight = 200; //header的高度
    float footerHeight = 200; //footer的高度

    // 状态：0 初始，1 释放刷新，2 正在刷新，3 释放加载，4 正在加载，5 完成
    int state = 0; //header及footer的状态指示
    private float downY; //按下的Y坐标
    private float lastY;     //上一次移动的Y坐标
    private float lastX = 0; //上一次移动的X坐标

    /**
     * Kept at 0 or above, while footerOffset is kept at 0 or below, by the clamps in the move
     * handling and in ScrollHandler.
     */
    public float pullOffset = 0; //下拉距离
    float footerOffset = 0;      //上拉距离

    public float scrollStep = 8;    //回滚时 header/footer 每次滚动的距离

    private boolean initialized = false;    //是否已经初始化变量完毕
    private View refreshingIcon;    //正在刷新时的动画小图标
    private View loadingIcon;       //正在加载时的动画小图标
    private View loadStateIcon;     //加载状态的图标
    private TextView stateText;     //状态文字
    private TextView loadStateText; //加载状态文字
    View pullIcon;          //下拉的动画小箭头
    View pullUpIcon;        //上拉的动画小箭头
    private View headerView;        //header view
    private View contentView;       //content view
    private View footerView;        //footer view
    /**
     * While true, ScrollHandler keeps scrolling past the header or footer height instead of
     * holding there; release clears it once the pull exceeds that height.
     */
    boolean holdingPosition = false; //正在刷新或加载时又被拖动则为 true

    /**
     * Divisor applied to finger movement; recomputed on every move from the current offset.
     */
    private float dampingFactor = 2; //阻尼系数

    private RotateAnimation rotateAnimation, reverseAnimation;

    /**
     * Per-gesture switches, reset to true on each ACTION_DOWN; a pull that crosses back past zero
     * turns off its own direction and enables the other.
     */
    private boolean canPullDown = true;//是否可以下拉
    private boolean canPullUp = true; //是否可以上拉

    private RefreshListener refreshListener; //下拉刷新和上拉加载的回调

    /**
     * 0 for normal moves; -1 after a second pointer goes down or up, which makes the next move
     * skip its offset change.
     */
    private int touchMode;

    ScrollTimer scrollTimer;
    /**
     * Created during field initialization, so its messages run on the thread that constructs the
     * layout.
     */
    Handler scrollHandler = new ScrollHandler(this);

    public PullToRefreshLayout(Context context) {
        super(context);
        init(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs,
                               int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void startScroll() {
        // 开始回滚
        scrollTimer.startScroll(5);
    }

    private void init(Context context) {
        scrollTimer = new ScrollTimer(this, scrollHandler);

        // 初始化下拉动画
        reverseAnimation = (RotateAnimation) AnimationUtils.loadAnimation(context, R.anim.reverse_anim);
        rotateAnimation = (RotateAnimation) AnimationUtils.loadAnimation(context, R.anim.rotating);
        LinearInterpolator lir = new LinearInterpolator();
        reverseAnimation.setInterpolator(lir);
        rotateAnimation.setInterpolator(lir);

    }

    private void resetFlags() {
        canPullDown = true;
        canPullUp = true;
    }

    /**
     * Requires the header and footer to contain these ids; the time label is set once here, at
     * first layout, not on each refresh.
     */
    private void initViews() {
        // 初始化按钮
        pullIcon = headerView.findViewById(R.id.pull_icon);
        stateText = (TextView) headerView.findViewById(R.id.state_tv);
        refreshingIcon = headerView.findViewById(R.id.refreshing_icon);

        TextView refreshTextView = (TextView) headerView.findViewById(R.id.refresh_time);
        String time = CommonUtil.getCurrentTime();

        refreshTextView.setText("今天"+time);

        // 初始化上拉按钮
        pullUpIcon = footerView.findViewById(R.id.pullup_icon);
        loadStateText = (TextView) footerView.findViewById(R.id.loadstate_tv);
        loadingIcon = footerView.findViewById(R.id.loading_icon);
        loadStateIcon = footerView.findViewById(R.id.loadstate_iv);

    }

    /**
     * 完成刷新操作，隐藏刷新图标并回滚
     */
    public void onRefreshComplete(int errorCode) {
        refreshingIcon.setVisibility(View.GONE);
        // State 5 keeps ScrollHandler from holding at the header height, so the scroll runs all
        // the way back to zero.
        setState(5);
        startScroll();
    }
    public void onLoadComplete(int errorCode){
        loadingIcon.setVisibility(View.GONE);
        setState(5);
        startScroll();
    }
    /**
     * 设置当前状态。
     */
    public void setState(int state) {
        this.state = state;

        // State 5 has no case and changes no views; states 1 and 3 only turn their arrow with the
        // reverse animation.
        switch (this.state) {
            case 0: // 初始状态
                stateText.setText(R.string.pull_to_refresh);
                pullIcon.clearAnimation();
                pullIcon.setVisibility(View.VISIBLE);
                loadStateIcon.setVisibility(View.GONE);
                loadStateText.setText(R.string.pullup_to_load);
                pullUpIcon.clearAnimation();
                pullUpIcon.setVisibility(View.VISIBLE);
                break;
            case 1: // 释放刷新
                stateText.setText(R.string.release_to_refresh);
                pullIcon.startAnimation(reverseAnimation);
                break;
            case 2: // 正在刷新
                pullIcon.clearAnimation();
                refreshingIcon.setVisibility(View.VISIBLE);
                pullIcon.setVisibility(View.INVISIBLE);
                stateText.setText(R.string.refreshing);
                break;
            case 3: // 释放加载
                loadStateText.setText(R.string.release_to_load);
                pullUpIcon.startAnimation(reverseAnimation);
                break;
            case 4: // 正在加载
                pullUpIcon.clearAnimation();
                loadingIcon.setVisibility(View.VISIBLE);
                pullUpIcon.setVisibility(View.INVISIBLE);
                loadStateText.setText(R.string.loading);
                break;
        }
    }

    // 下拉滚动，刷新
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any running scroll-back, so the content stays where the finger
                // caught it.
                downY = event.getY();
                lastY = downY;
                // 按下时，停止任何动画
                scrollTimer.stopScroll();
                touchMode = 0;
                resetFlags();
                break;
            // Past the header or footer height, holdingPosition is cleared so ScrollHandler can
            // hold there; a release-ready state becomes busy and fires the listener once, and the
            // scroll-back always starts.
            case MotionEvent.ACTION_UP:
                // 下拉或上拉松开后，都开始向初始位置回滚
                if (pullOffset > headerHeight || -footerOffset > footerHeight)
                    holdingPosition = false;
                if (state == 1) {
                    // 正在刷新
                    setState(2);
                    if (refreshListener != null)
                        refreshListener.onRefresh(this);
                } else if (state == 3) {
                    // 正在加载
                    setState(4);
                    if (refreshListener != null)
                        refreshListener.onLoadMore(this);
                }
                startScroll();
                break;
            case MotionEvent.ACTION_MOVE:

                // The move right after a pointer change is skipped but still updates lastY below,
                // so a jump between fingers is not applied.
                if (touchMode == 0) {
                    // && binds tighter than ||: the header branch runs when already pulled down,
                    // or when the content, the flag and a non-loading state all allow it; the
                    // footer branch mirrors this, with an active refresh blocking it.
                    if (pullOffset > 0 || ((StateChecker) contentView).canPullDown() && canPullDown && state != 4) {
                        // 可以进行下拉
                        pullOffset += (event.getY() - lastY) / dampingFactor;
                        // Pushing back past zero ends the downward pull for this gesture and hands
                        // later moves to the footer branch.
                        if (pullOffset < 0) {
                            pullOffset = 0;
                            canPullDown = false;
                            canPullUp = true;
                        }
                        // 限制最大下拉高度
                        if (pullOffset > getMeasuredHeight())
                            pullOffset = getMeasuredHeight();
                        // Dragging during a refresh sets holdingPosition, so the scroll-back after
                        // this gesture stops at the header height only if released beyond it.
                        if (state == 2) {
                            holdingPosition = true;
                        }
                    } else if (footerOffset < 0 || ((StateChecker) contentView).canPullUp() && canPullUp && state != 2) {
                        footerOffset += (event.getY() - lastY) / dampingFactor;
                        if (footerOffset > 0) {
                            footerOffset = 0;
                            canPullDown = true;
                            canPullUp = false;
                        }
                        // 限制最大上拉高度
                        if (footerOffset < -getMeasuredHeight())
                            footerOffset = -getMeasuredHeight();
                        if (state == 4) {
                            holdingPosition = true;
                        }
                    } else {
                        resetFlags();
                    }
                } else {
                    touchMode = 0;
                }
                lastY = event.getY();
                // 根据拉动距离改变阻尼系数
                dampingFactor = (float)(2.0 + 2.0 * Math.tan(Math.PI / 2 / getMeasuredHeight() * (pullOffset + Math.abs(footerOffset))));
                requestLayout();
                if (pullOffset > 0) {
                    // Dropping back to the threshold from release-ready or done returns to idle;
                    // reaching it from idle arms release, e.g. with a 200 px header a 210 px pull
                    // moves state 0 to 1.
                    if (pullOffset <= headerHeight
                            && (state == 1 || state == 5)) {
                        // 如果下拉距离没达到刷新的距离，恢复为初始状态
                        setState(0);
                    }
                    if (pullOffset >= headerHeight && state == 0) {
                        // 如果下拉距离达到刷新的距离且当前状态是初始状态，改变状态为释放刷新
                        setState(1);
                    }
                } else if (footerOffset < 0) {
                    // 下面是判断上拉加载的，同上，注意footerOffset是负值
                    if (-footerOffset <= footerHeight
                            && (state == 3 || state == 5)) {
                        setState(0);
                    }
                    if (-footerOffset >= footerHeight && state == 0) {
                        setState(3);
                    }
                }
                // pullOffset和footerOffset不会同时不为0，因此这里用(pullOffset +
                // footerOffset的绝对值)
                if (pullOffset + Math.abs(footerOffset) > 8) {
                    // 防止下拉过程中误触发长按事件和点击事件
                    event.setAction(MotionEvent.ACTION_CANCEL);
                }
                lastX = event.getX();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                touchMode = -1;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                touchMode = -1;
                break;
        }
        // Children always receive the event, possibly rewritten as a cancel, and returning true
        // keeps the whole gesture in this layout.
        super.dispatchTouchEvent(event);
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        //we keep a reference to the header, content and footer views for quick access!
        if (!initialized){
            // The first layout binds children 0, 1 and 2 as header, content and footer, and
            // measures the thresholds from each end view's first child, so both ends must be
            // ViewGroups.
            headerView = getChildAt(0);
            contentView = getChildAt(1);
            footerView = getChildAt(2);
            initialized = true;
            initViews(); // init child views

            headerHeight = ((ViewGroup)headerView).getChildAt(0).getMeasuredHeight();
            footerHeight = ((ViewGroup)footerView).getChildAt(0).getMeasuredHeight();
        }

        // All three views share the top offset pullOffset + footerOffset: e.g. at a 150 px pull
        // with a 200 px header, the header spans -50 to 150 and the content starts at 150, with
        // the footer right below the content.
        headerView.layout(0, (int)(pullOffset+footerOffset) - headerView.getMeasuredHeight(), headerView.getMeasuredWidth(), (int)(pullOffset+footerOffset));

        contentView.layout(0, (int)(pullOffset + footerOffset), contentView.getMeasuredWidth(), (int)(pullOffset+footerOffset) + contentView.getMeasuredHeight());

        footerView.layout(0, (int)(pullOffset+footerOffset) + contentView.getMeasuredHeight(), footerView.getMeasuredWidth(), (int)(pullOffset+footerOffset) + contentView.getMeasuredHeight() + footerView.getMeasuredHeight());
    }

    public void setOnRefreshListener(RefreshListener listener) {
        refreshListener = listener;
    }

}
