/*
 * Lists the start-up activities that can receive field injection from this graph, one inject
 * method per activity class, fourteen in all. DaggerStartComponent implements it: each method
 * forwards the activity to a members injector that fills its fields from providers wired once per
 * component. A caller gets a component from DaggerStartComponent.builder() with all four inputs
 * set, then calls inject before the activity reads its injected fields. Adding an activity here
 * also needs a matching injector field, its wiring in initialize and an inject override.
 */
package com.milavia.yiqiwan.gps.startup.di;

import com.milavia.yiqiwan.gps.start.ui.activity.CountryActivity;
import com.milavia.yiqiwan.gps.start.ui.activity.Guide1Activity;
import com.milavia.yiqiwan.gps.start.ui.activity.Guide2Activity;
import com.milavia.yiqiwan.gps.start.ui.activity.Guide3Activity;
import com.milavia.yiqiwan.gps.start.ui.activity.Guide4Activity;
import com.milavia.yiqiwan.gps.start.ui.activity.InviteActivity;
import com.milavia.yiqiwan.gps.start.ui.activity.LoginActivity;
import com.milavia.yiqiwan.gps.start.ui.activity.LoginInputPhoneActivity;
import com.milavia.yiqiwan.gps.start.ui.activity.LoginInputPwdActivity;
import com.milavia.yiqiwan.gps.start.ui.activity.SplashActivity;
import com.milavia.yiqiwan.gps.start.ui.activity.TrackPhoneActivity;
import com.milavia.yiqiwan.gps.start.ui.activity.TrackPhoneDetailActivity;
import com.milavia.yiqiwan.gps.start.ui.activity.TryPayActivity;
import com.milavia.yiqiwan.gps.start.ui.activity.TryPayShortActivity;

public interface StartComponent {

    public void inject(SplashActivity splashActivity);
    public void inject(Guide1Activity guide1Activity);
    public void inject(Guide2Activity guide2Activity);
    public void inject(Guide3Activity guide3Activity);
    public void inject(Guide4Activity guide4Activity);
    public void inject(LoginActivity loginActivity);
    public void inject(LoginInputPhoneActivity loginInputPhoneActivity);
    public void inject(LoginInputPwdActivity loginInputPwdActivity);
    public void inject(TrackPhoneActivity trackPhoneActivity);
    public void inject(TrackPhoneDetailActivity trackPhoneDetailActivity);
    public void inject(InviteActivity inviteActivity);
    public void inject(CountryActivity countryActivity);
    public void inject(TryPayActivity tryPayActivity);
    public void inject(TryPayShortActivity tryPayShortActivity);
}
