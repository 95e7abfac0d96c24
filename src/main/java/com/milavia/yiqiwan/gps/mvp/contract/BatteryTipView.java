package com.milavia.yiqiwan.gps.mvp.contract;

import com.lib.base.bean.net.BatteryInfo;
import com.lib.core.base.BaseView;

import java.util.List;

public interface BatteryTipView extends BaseView {

    void getbatterylistSuccess(List<BatteryInfo> batteryInfos);

    /**
     * The server stored open for the row's monitor.
     */
    void monitorbatterySuccess(BatteryInfo batteryInfo, int open);
}
