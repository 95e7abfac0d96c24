/*
 * View contract for joining a group: one callback with the joined GroupInfo.
 */
package com.milavia.yiqiwan.gps.mvp.presenter.contract;

import com.lib.base.bean.net.GroupInfo;
import com.lib.core.base.BaseView;

public interface JoinGroupView extends BaseView {

    void joingpSuccess(GroupInfo groupInfo);
}
