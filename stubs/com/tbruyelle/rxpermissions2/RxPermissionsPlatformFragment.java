/*
 * Part of the RxPermissions stand-in (the library is not served from any package registry): the
 * headless platform fragment that asks for permissions in an activity that is not a
 * FragmentActivity and hears the answer.
 */
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.util.SparseArray;

@SuppressWarnings("deprecation")
public class RxPermissionsPlatformFragment extends Fragment {

    private final SparseArray<RxPermissions.Answer> pending = new SparseArray<>();
    private int nextCode = 1;

    public RxPermissionsPlatformFragment() {
        setRetainInstance(true);
    }

    static RxPermissionsPlatformFragment of(Activity activity) {
        FragmentManager manager = activity.getFragmentManager();
        RxPermissionsPlatformFragment fragment =
                (RxPermissionsPlatformFragment) manager.findFragmentByTag(RxPermissions.TAG);
        if (fragment == null) {
            fragment = new RxPermissionsPlatformFragment();
            manager.beginTransaction().add(fragment, RxPermissions.TAG).commitAllowingStateLoss();
            manager.executePendingTransactions();
        }
        return fragment;
    }

    void ask(String[] permissions, RxPermissions.Answer answer) {
        int code = nextCode;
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
        answer.onAnswer(RxPermissionsFragment.allGranted(getActivity(), permissions, grantResults));
    }
}
