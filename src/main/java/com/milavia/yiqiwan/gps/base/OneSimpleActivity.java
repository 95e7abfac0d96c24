/*
 * Base for presenter-less screens that, on event type 1003, clear stored user info, open the login
 * route with the FLOW_TRACK value, and then finish.
 */
package com.milavia.yiqiwan.gps.base;

import com.alibaba.android.arouter.launcher.ARouter;
import com.milavia.yiqiwan.gps.start.ui.activity.LoginActivity;
import com.lib.base.bean.wrap.CommonIntentWrap;
import com.lib.base.prefs.AppPreferences;
import com.lib.core.base.ABaseSimpleActivity;
import com.lib.core.rx.RxEvent;

public abstract class OneSimpleActivity extends ABaseSimpleActivity {

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void handleDefaultEvent(RxEvent event) {
        if (event.getEventType() == 1003) {
            AppPreferences.clearUserInfo();
            CommonIntentWrap wrap = new CommonIntentWrap();
            wrap.setIntValue(LoginActivity.FLOW_TRACK);
            // The login route receives the wrap as a Parcelable under key_common; finish() runs
            // after navigation() so this screen leaves once the login screen is requested.
            ARouter.getInstance().build("/gps/start/login/registered")
                    .withParcelable("key_common", wrap)
                    .navigation();
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
