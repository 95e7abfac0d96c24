package com.lib.widget.swipemenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.OverScroller;

/**
 * A row whose first child is the content and whose second child is the menu, laid out just past
 * the right edge. Dragging left scrolls the row to reveal the menu; on release it slides fully
 * open or closed, by the fling or by how far it was dragged. While the menu is open, a tap on
 * the content closes it.
 */
public class SwipeHorizontalMenuLayout extends SwipeMenuLayout {

    private static final int SCROLL_DURATION = 250;

    private final OverScroller scroller;

    private final int touchSlop;

    private final int minFlingVelocity;

    private final int maxFlingVelocity;

    private VelocityTracker velocityTracker;

    private float downX;

    private float downY;

    private float lastX;

    private boolean dragging;

    // the press began on the content while the menu was open: it closes the menu, nothing else
    private boolean closeOnUp;

    // where the running slide ends: open or closed
    private boolean slideToOpen;

    private final Runnable slideStep = new Runnable() {
        @Override
        public void run() {
            if (!scroller.computeScrollOffset()) {
                return;
            }
            scrollTo(scroller.getCurrX(), 0);
            if (scroller.isFinished()) {
                onSettled(slideToOpen);
            } else {
                postOnAnimation(this);
            }
        }
    };

    public SwipeHorizontalMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    @Override
    public void smoothCloseMenu() {
        slideTo(false);
    }

    private View getMenuView() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private int getMenuWidth() {
        View menu = getMenuView();
        return menu == null ? 0 : menu.getMeasuredWidth();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (getChildCount() == 0) {
            return;
        }
        View content = getChildAt(0);
        LayoutParams lp = (LayoutParams) content.getLayoutParams();
        int l = getPaddingLeft() + lp.leftMargin;
        int t = getPaddingTop() + lp.topMargin;
        content.layout(l, t, l + content.getMeasuredWidth(), t + content.getMeasuredHeight());
        View menu = getMenuView();
        if (menu != null) {
            lp = (LayoutParams) menu.getLayoutParams();
            l = getMeasuredWidth() - getPaddingRight() + lp.leftMargin;
            t = getPaddingTop() + lp.topMargin;
            menu.layout(l, t, l + menu.getMeasuredWidth(), t + menu.getMeasuredHeight());
        }
        // an open menu stays fully shown if its width changed
        if (menuOpen && scroller.isFinished()) {
            scrollTo(getMenuWidth(), 0);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            lastX = downX;
            dragging = false;
            closeOnUp = menuOpen && ev.getX() < getWidth() - getMenuWidth();
            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain();
            }
            velocityTracker.clear();
        }
        if (velocityTracker != null) {
            velocityTracker.addMovement(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return closeOnUp;
            case MotionEvent.ACTION_MOVE:
                return startDragIfSwiped(ev);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (closeOnUp) {
                    return true;
                }
                // the row's own click, if it has one, still works
                return super.onTouchEvent(ev) || swipeEnable;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && startDragIfSwiped(ev)) {
                    cancelSuperTouch(ev);
                }
                if (dragging) {
                    int x = getScrollX() + (int) (lastX - ev.getX());
                    scrollTo(Math.max(0, Math.min(x, getMenuWidth())), 0);
                    lastX = ev.getX();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    float velocity = velocityTracker.getXVelocity();
                    if (velocity < -minFlingVelocity) {
                        slideTo(true);
                    } else if (velocity > minFlingVelocity) {
                        slideTo(false);
                    } else {
                        slideTo(getScrollX() > getMenuWidth() / 2);
                    }
                    endTouch();
                    return true;
                }
                if (closeOnUp) {
                    slideTo(false);
                    endTouch();
                    return true;
                }
                endTouch();
                break;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    slideTo(getScrollX() > getMenuWidth() / 2);
                }
                endTouch();
                break;
            default:
        }
        return super.onTouchEvent(ev);
    }

    // a drag is no click: the row's own press ends
    private void cancelSuperTouch(MotionEvent ev) {
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.onTouchEvent(cancel);
        cancel.recycle();
    }

    /**
     * A move past the touch slop, more across than down, starts a drag (when swiping is on): the
     * parent list may then no longer take the gesture, and a running slide stops.
     */
    private boolean startDragIfSwiped(MotionEvent ev) {
        if (dragging) {
            return true;
        }
        if (!swipeEnable || getMenuView() == null) {
            return false;
        }
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        if (Math.abs(dx) <= touchSlop || Math.abs(dx) <= Math.abs(dy)) {
            return false;
        }
        dragging = true;
        closeOnUp = false;
        lastX = ev.getX();
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
        removeCallbacks(slideStep);
        scroller.forceFinished(true);
        return true;
    }

    private void endTouch() {
        dragging = false;
        closeOnUp = false;
    }

    /**
     * Slides fully open or closed; nothing happens when the menu already rests there. The end of
     * the slide is reported on a later frame, never from within this call, which may come while
     * a list binds its rows.
     */
    private void slideTo(boolean open) {
        int target = open ? getMenuWidth() : 0;
        int current = getScrollX();
        if (current == target && open == menuOpen && scroller.isFinished()) {
            return;
        }
        onBeginMove(open);
        slideToOpen = open;
        removeCallbacks(slideStep);
        scroller.forceFinished(true);
        scroller.startScroll(current, 0, target - current, 0, current == target ? 0 : SCROLL_DURATION);
        postOnAnimation(slideStep);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
        super.onDetachedFromWindow();
    }
}
