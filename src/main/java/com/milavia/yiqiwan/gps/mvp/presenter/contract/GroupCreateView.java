/*
 * View contract for creating a group: one callback with the created GroupInfo.
 */
package com.milavia.yiqiwan.gps.mvp.presenter.contract;

import com.lib.base.bean.net.GroupInfo;
import com.lib.core.base.BaseView;

public interface GroupCreateView extends BaseView {

    void createGroupSuccess(GroupInfo item);
}
