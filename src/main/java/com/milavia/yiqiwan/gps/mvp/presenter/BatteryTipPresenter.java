package com.milavia.yiqiwan.gps.mvp.presenter;

import android.content.Context;

import com.milavia.yiqiwan.gps.main.api.MainApi;
import com.milavia.yiqiwan.gps.mvp.contract.BatteryTipView;
import com.lib.base.bean.net.BatteryInfo;

/**
 * The battery alert rows (one per user sharing a group with the caller) and their switches.
 */
public class BatteryTipPresenter extends MainScreenPresenter<BatteryTipView> {

    public BatteryTipPresenter(Context context, MainApi mainApi) {
        super(mainApi);
    }

    public void getbatterylist() {
        call(mainApi.getbatterylist(), false, rows -> view.getbatterylistSuccess(rows));
    }

    /**
     * Switches myuid's alert on taruid's battery to open (1 on, 0 off); info is the row.
     */
    public void monitorbattery(BatteryInfo info, int open, String myuid, String taruid) {
        call(mainApi.monitorbattery(open, myuid, taruid), true, o -> view.monitorbatterySuccess(info, open));
    }
}
