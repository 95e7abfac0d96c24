package com.milavia.yiqiwan.gps.mvp.presenter;

import com.lib.core.base.BaseView;

/**
 * The invite screen: it shares through the share SDK and asks its presenter nothing.
 */
public interface InviteContract {

    interface View extends BaseView {
    }
}
