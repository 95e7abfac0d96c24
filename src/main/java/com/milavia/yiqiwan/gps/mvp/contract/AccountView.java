/*
 * Callbacks the account screen gets after a profile save or logout succeeds.
 */
package com.milavia.yiqiwan.gps.mvp.contract;

import com.lib.core.base.BaseView;

public interface AccountView extends BaseView {

    void updateUserSuccess();

    void logoutSuccess();
}
