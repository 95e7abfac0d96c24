package com.milavia.yiqiwan.gps.mvp.presenter;

import android.content.Context;

import com.milavia.yiqiwan.gps.main.api.MainApi;
import com.milavia.yiqiwan.gps.mvp.presenter.contract.FeedbackView;

/**
 * The feedback screen's presenter; the screen records the text as an analytics event itself and
 * makes no call.
 */
public class FeedbackPresenter extends MainScreenPresenter<FeedbackView> {

    public FeedbackPresenter(Context context, MainApi mainApi) {
        super(mainApi);
    }
}
