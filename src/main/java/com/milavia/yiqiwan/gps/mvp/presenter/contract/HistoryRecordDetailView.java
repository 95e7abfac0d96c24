/*
 * View contract for a history detail screen: one callback receiving the trips as TripInfo.
 */
package com.milavia.yiqiwan.gps.mvp.presenter.contract;

import com.lib.base.bean.net.TripInfo;
import com.lib.core.base.BaseView;

import java.util.List;

public interface HistoryRecordDetailView extends BaseView {

    void gettripSuccess(List<TripInfo> list);
}
