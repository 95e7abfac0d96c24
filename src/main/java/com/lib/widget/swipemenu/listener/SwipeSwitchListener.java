package com.lib.widget.swipemenu.listener;

import com.lib.widget.swipemenu.SwipeMenuLayout;

/**
 * State changes of a row's menu. The begin calls come when the menu starts sliding towards the
 * other state, the end calls when it has come to rest there.
 */
public interface SwipeSwitchListener {

    void beginMenuClosed(SwipeMenuLayout swipeMenuLayout);

    void beginMenuOpened(SwipeMenuLayout swipeMenuLayout);

    void endMenuClosed(SwipeMenuLayout swipeMenuLayout);

    void endMenuOpened(SwipeMenuLayout swipeMenuLayout);
}
