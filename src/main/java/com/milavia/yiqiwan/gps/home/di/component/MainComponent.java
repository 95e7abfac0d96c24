/*
 * Dependency-injection entry point for the main screens: each inject overload fills the injected
 * fields of one activity type. MainComponentImpl, made through its Builder, supplies the wiring.
 * Callers pass an already-created activity, and Java picks the overload by static type, so an
 * instance passed under a supertype only gets that type's fields.
 */
package com.milavia.yiqiwan.gps.home.di.component;

import com.milavia.yiqiwan.gps.main.ui.activity.AccountActivity;
import com.milavia.yiqiwan.gps.main.ui.activity.BatteryTipActivity;
import com.milavia.yiqiwan.gps.main.ui.activity.CustomerActivity;
import com.milavia.yiqiwan.gps.main.ui.activity.FeedbackActivity;
import com.milavia.yiqiwan.gps.main.ui.activity.GroupCreateActivity;
import com.milavia.yiqiwan.gps.main.ui.activity.GroupEditActivity;
import com.milavia.yiqiwan.gps.main.ui.activity.HistoryRecordActivity;
import com.milavia.yiqiwan.gps.main.ui.activity.HistoryRecordDetailActivity;
import com.milavia.yiqiwan.gps.main.ui.activity.HomeActivity;
import com.milavia.yiqiwan.gps.main.ui.activity.InviteCodeActivity;
import com.milavia.yiqiwan.gps.main.ui.activity.PretendAnswerActivity;
import com.milavia.yiqiwan.gps.main.ui.activity.PretendIncomingActivity;
import com.milavia.yiqiwan.gps.main.ui.activity.TrailDetailActivity;
import com.milavia.yiqiwan.gps.main.ui.activity.VipActivity;

public interface MainComponent {

    /**
     * The home screen takes the widest wiring: its presenter plus the group list popup,
     * create-group dialog, trail history dialog and choose dialog.
     */
    void inject(HomeActivity activity);

    void inject(GroupCreateActivity activity);

    void inject(AccountActivity activity);

    void inject(FeedbackActivity activity);

    void inject(CustomerActivity activity);

    void inject(BatteryTipActivity activity);

    void inject(PretendAnswerActivity activity);

    void inject(PretendIncomingActivity activity);

    void inject(VipActivity activity);

    void inject(HistoryRecordActivity activity);

    void inject(HistoryRecordDetailActivity activity);

    void inject(TrailDetailActivity activity);

    void inject(InviteCodeActivity activity);

    void inject(GroupEditActivity activity);
}
