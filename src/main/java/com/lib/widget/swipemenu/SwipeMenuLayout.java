package com.lib.widget.swipemenu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.lib.widget.swipemenu.listener.SwipeSwitchListener;

/**
 * A list row with a menu the user drags into view. Keeps whether swiping is allowed, the
 * listener, and the menu's settled state, which the listener hears about only when it changes.
 */
public abstract class SwipeMenuLayout extends FrameLayout {

    protected boolean swipeEnable = true;

    protected SwipeSwitchListener swipeListener;

    /**
     * Whether the menu last came to rest open.
     */
    protected boolean menuOpen;

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Off stops the user dragging the menu; closing it from code still works.
     */
    public void setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
    }

    public void setSwipeListener(SwipeSwitchListener swipeListener) {
        this.swipeListener = swipeListener;
    }

    /**
     * Slides the menu out of view; nothing happens when it is already closed.
     */
    public abstract void smoothCloseMenu();

    /**
     * The menu starts sliding towards open (true) or closed (false).
     */
    protected void onBeginMove(boolean toOpen) {
        if (toOpen == menuOpen || swipeListener == null) {
            return;
        }
        if (toOpen) {
            swipeListener.beginMenuOpened(this);
        } else {
            swipeListener.beginMenuClosed(this);
        }
    }

    /**
     * The menu has come to rest open (true) or closed (false).
     */
    protected void onSettled(boolean open) {
        if (open == menuOpen) {
            return;
        }
        menuOpen = open;
        if (swipeListener == null) {
            return;
        }
        if (open) {
            swipeListener.endMenuOpened(this);
        } else {
            swipeListener.endMenuClosed(this);
        }
    }
}
