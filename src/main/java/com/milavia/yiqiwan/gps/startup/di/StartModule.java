/*
 * Supplies the start-up graph's APIs and dialogs: the two API methods turn a Retrofit into a
 * service proxy and wrap it, and the two dialog methods build a dialog on the Activity given to
 * the constructor. Every call builds a new object; any sharing comes only from DoubleCheck in the
 * component.
 */
package com.milavia.yiqiwan.gps.startup.di;

import android.app.Activity;

import com.milavia.yiqiwan.gps.main.api.MainApi;
import com.milavia.yiqiwan.gps.main.api.MainService;
import com.milavia.yiqiwan.gps.startup.api.StartApi;
import com.milavia.yiqiwan.gps.startup.api.StartService;
import com.milavia.yiqiwan.gps.start.widget.AgreementDialog;
import com.milavia.yiqiwan.gps.start.widget.ChoosePayDialog;

import retrofit2.Retrofit;

public class StartModule {
    private Activity activity;
    public StartModule(Activity activity){
        this.activity = activity;
    }

    public StartApi provideStartApi(Retrofit retrofit){
        return  new StartApi(retrofit.create(StartService.class));
    }

    public MainApi provideMainApi(Retrofit retrofit){
        return new MainApi(retrofit.create(MainService.class));
    }

    public AgreementDialog provideAgreementDialog(){
        return new AgreementDialog(activity);
    }
    public ChoosePayDialog provideChoosePayDialog(){
        return new ChoosePayDialog(activity);
    }
}
