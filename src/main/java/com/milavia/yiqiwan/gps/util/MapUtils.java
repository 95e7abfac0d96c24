/*
 * Static helpers shared by the map screens. The checkLoginState and checkVip methods gate
 * features: when the user is not logged in, or is not a VIP, they route through ARouter to the
 * login or pay screen, passing the caller's state as an int in a CommonIntentWrap under
 * "key_common", and return false; otherwise they return true without navigating. The loadUserHead
 * methods put an avatar into an ImageView, loading an http url through Glide and treating any
 * other url as an index into headImageIds.
 */
package com.milavia.yiqiwan.gps.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.MarkerOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.milavia.yiqiwan.gps.R;
import com.lib.base.bean.wrap.CommonIntentWrap;
import com.lib.base.prefs.AppPreferences;
import com.lib.core.utils.ContextUtils;

import java.util.ArrayList;

public class MapUtils {
    /**
     * Order defines the index mapping: "0" gives r_head_1 and "5" gives r_head_6; an index outside
     * 0 to 5 throws IndexOutOfBoundsException.
     */
    public static ArrayList<Integer> headImageIds = new ArrayList<>();

    static {
        headImageIds.add(R.drawable.r_head_1);
        headImageIds.add(R.drawable.r_head_2);
        headImageIds.add(R.drawable.r_head_3);
        headImageIds.add(R.drawable.r_head_4);
        headImageIds.add(R.drawable.r_head_5);
        headImageIds.add(R.drawable.r_head_6);
    }

    /**
     * The caller should stop its action when false is returned, because the login screen has
     * already been opened.
     */
    public static boolean checkLoginState(int state) {
        if (!AppPreferences.getLoginInfo().isLogin()) {
            CommonIntentWrap<Integer> commonIntentWrap =new CommonIntentWrap<>();
            commonIntentWrap.setIntValue(state);
            ARouter.getInstance()
                    .build("/gps/start/login/registered")
                    .withParcelable("key_common",commonIntentWrap)
                    .navigation();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Same check, but the login screen is started from the given context.
     */
    public static boolean checkLoginState(Context context, int state) {
        if (!AppPreferences.getLoginInfo().isLogin()) {
            CommonIntentWrap<Integer> commonIntentWrap =new CommonIntentWrap<>();
            commonIntentWrap.setIntValue(state);
            ARouter.getInstance()
                    .build("/gps/start/login/registered")
                    .withParcelable("key_common",commonIntentWrap)
                    .navigation(context);
            return false;
        } else {
            return true;
        }
    }

    public static boolean checkVip(int state){
        // Only isvip equal to 0 counts as not VIP; any other value passes.
        if (AppPreferences.getVipInfo().getIsvip() == 0) {
            CommonIntentWrap<Integer> commonIntentWrap =new CommonIntentWrap<>();
            commonIntentWrap.setIntValue(state);
            ARouter.getInstance()
                    .build("/gps/start/try/pay")
                    .withParcelable("key_common",commonIntentWrap)
                    .navigation();
            return false;
        } else {
            return true;
        }
    }
    /**
     * Same check, but the pay screen is started from the given context.
     */
    public static boolean checkVip(Context context, int state){
        if (AppPreferences.getVipInfo().getIsvip() == 0) {
            CommonIntentWrap<Integer> commonIntentWrap =new CommonIntentWrap<>();
            commonIntentWrap.setIntValue(state);
            ARouter.getInstance()
                    .build("/gps/start/try/pay")
                    .withParcelable("key_common",commonIntentWrap)
                    .navigation(context);
            return false;
        } else {
            return true;
        }
    }


    /**
     * For an http url the marker is added only once the avatar is ready, so its icon includes the
     * image, or once it failed, with the default avatar. For a bundled index the image is set, but
     * no marker is added here.
     */
    public static void loadUserHead(final AMap aMap, String url, final ImageView imageView,
                                    final View markerView, final MarkerOptions markerOption) {
        if (url.startsWith("http")) {
            final RequestOptions options = RequestOptions.errorOf(R.drawable.ic_head_default)
                    .placeholder(R.drawable.ic_head_default);
            Glide.with(ContextUtils.getContext())
                    .load(url)
                    .apply(options)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource,
                                                    @Nullable Transition<? super Drawable> transition) {
                            imageView.setImageDrawable(resource);
                            // The icon is rendered from markerView, so imageView must sit inside
                            // markerView for the loaded avatar to show in the marker.
                            markerOption.icon(BitmapDescriptorFactory.fromView(markerView));
                            aMap.addMarker(markerOption);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            // The error drawable is the default head from errorOf, so a failed
                            // load still gives the marker an icon.
                            imageView.setImageDrawable(errorDrawable);
                            markerOption.icon(BitmapDescriptorFactory.fromView(markerView));
                            aMap.addMarker(markerOption);
                        }
                    });
        } else {
            // Throws NumberFormatException when url is neither an http url nor a decimal number.
            imageView.setImageResource(headImageIds.get(Integer.parseInt(url)));
        }
    }

    public static void loadUserHead(String url, ImageView imageView) {
        if (url.startsWith("http")) {
            final RequestOptions options = RequestOptions.errorOf(R.drawable.ic_head_default)
                    .placeholder(R.drawable.ic_head_default);
            options.diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(ContextUtils.getContext())
                    .load(url)
                    .apply(options)
                    .into(imageView);
        } else {
            // Sets the bundled image synchronously, with the same index rules as headImageIds.
            imageView.setImageResource(headImageIds.get(Integer.parseInt(url)));
        }
    }
}
