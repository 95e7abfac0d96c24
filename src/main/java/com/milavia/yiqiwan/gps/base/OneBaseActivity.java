/*
 * Base for presenter-backed screens that finish on two broadcast event types and make the home
 * screen need a double back press to close. Both overrides test the runtime class against
 * HomeActivity, so subclasses get this without overriding anything.
 */
package com.milavia.yiqiwan.gps.base;

import com.milavia.yiqiwan.gps.R;
import com.milavia.yiqiwan.gps.main.ui.activity.HomeActivity;
import com.lib.core.base.ABaseActivity;
import com.lib.core.rx.RxEvent;
import com.lib.core.rx.RxPresenter;
import com.lib.core.utils.ToastUtils;

public abstract class OneBaseActivity<T extends RxPresenter> extends ABaseActivity<T> {

    /**
     * Wall-clock millis of the last back press that showed the tip; zero until the first press.
     */
    private long lastBackPressTime;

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
        // 1003 closes every screen, 1004 closes all but the home screen
        if (event.getEventType() == 1003
                || event.getEventType() == 1004 && !(this instanceof HomeActivity)) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (this instanceof HomeActivity) {
            long time = System.currentTimeMillis();
            // the home screen only closes on a second back press within three seconds
            if (lastBackPressTime == 0 || time - lastBackPressTime > 3000) {
                lastBackPressTime = time;
                ToastUtils.showShortToastSafe(getString(R.string.cmm_back_tip));
                return;
            }
        }
        // Non-home screens, and a second home press within 3000 ms, reach here; presses at 10000
        // and 12500 close, while 10000 then 13500 shows the tip again.
        super.onBackPressed();
    }
}
