/*
 * Part of the RxPermissions stand-in (the library is not served from any package registry): the
 * headless support fragment that asks for permissions in a FragmentActivity and hears the answer.
 */
package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.SparseArray;

public class RxPermissionsFragment extends Fragment {

    private final SparseArray<RxPermissions.Answer> pending = new SparseArray<>();
    private int nextCode = 1;

    public RxPermissionsFragment() {
        setRetainInstance(true);
    }

    static RxPermissionsFragment of(FragmentActivity activity) {
        FragmentManager manager = activity.getSupportFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) manager.findFragmentByTag(RxPermissions.TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            manager.beginTransaction().add(fragment, RxPermissions.TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }

    void ask(String[] permissions, RxPermissions.Answer answer) {
        // fragment request codes must fit in 16 bits
        int code = nextCode;
        // Each request gets its own code, cycling 1, 2, … 65535 and then back to 1, unlike the
        // library's fragment, which uses one fixed code for every request.
        nextCode = nextCode % 0xffff + 1;
        pending.put(code, answer);
        requestPermissions(permissions, code);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        RxPermissions.Answer answer = pending.get(requestCode);
        if (answer == null) {
            return;
        }
        pending.remove(requestCode);
        answer.onAnswer(allGranted(getActivity(), permissions, grantResults));
    }

    /** An empty answer (the request was cancelled) grants nothing. */
    private static boolean allGranted(Context context, String[] permissions, int[] grantResults) {
        if (permissions.length == 0) {
            return false;
        }
        for (int i = 0; i < permissions.length; i++) {
            boolean granted = (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED)
                    || (context != null && context.checkSelfPermission(permissions[i]) == PackageManager.PERMISSION_GRANTED);
            if (!granted) {
                return false;
            }
        }
        return true;
    }
}
