package com.milavia.yiqiwan.gps.mvp.presenter;

import android.content.Context;

import com.milavia.yiqiwan.gps.main.api.MainApi;
import com.milavia.yiqiwan.gps.mvp.contract.AccountView;

/**
 * The account screen's calls: saving the profile and logging out.
 */
public class AccountPresenter extends MainScreenPresenter<AccountView> {

    public AccountPresenter(Context context, MainApi mainApi) {
        super(mainApi);
    }

    /**
     * head is the index of a bundled head (0-5).
     */
    public void updateuser(int head, String name, String phone) {
        call(mainApi.updateuser(head, name, phone), true, o -> view.updateUserSuccess());
    }

    public void logout() {
        call(mainApi.logout(), true, o -> view.logoutSuccess());
    }
}
