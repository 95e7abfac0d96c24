package com.milavia.yiqiwan.gps;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs the app the way a first-time user meets it (README, "Run it"): the server stand-in starts,
 * Robolectric creates the app and starts its launcher screen, and each screen's texts are printed
 * as it opens. It accepts the agreement and taps "next" through the guides up to sign-in.
 * Not part of the test suite: run it with -Dtest=RunApp.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void run() throws Exception {
        TestSupport.server();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION);
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        for (int screens = 0; screens < 6 && next != null; screens++) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            Activity screen = TestSupport.open(type, next);
            print("screen " + type.getSimpleName(), screen.getWindow().getDecorView());
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                print("dialog " + dialog.getClass().getSimpleName(), dialog.getWindow().getDecorView());
                View agree = dialog.findViewById(R.id.tv_agree);
                System.out.println("  (tap " + ((TextView) agree).getText() + ")");
                agree.performClick();
            }
            View tapNext = screen.findViewById(R.id.tv_next);
            if (tapNext != null) {
                Thread.sleep(510);
                System.out.println("  (tap " + ((TextView) tapNext).getText() + ")");
                tapNext.performClick();
            }
            next = screen.findViewById(R.id.tv_wx) == null ? TestSupport.nextStarted() : null;
        }
        TestSupport.closeAll();
    }

    private static void print(String title, View root) {
        System.out.println("== " + title);
        printTexts(root);
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
