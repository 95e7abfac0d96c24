/*
 * View contract for the history screen: one callback receiving the FriendInfo list on success.
 */
package com.milavia.yiqiwan.gps.mvp.presenter.contract;

import com.lib.base.bean.net.FriendInfo;
import com.lib.core.base.BaseView;

import java.util.List;

public interface HistoryRecordView extends BaseView {

    void getFreindListSuccess(List<FriendInfo> list);
}
