/*
 * Starts payments through the Alipay and WeChat SDKs and opens app-store pages. aliPay runs
 * PayTask on a new thread, shows a toast on the UI thread and posts an RxBus event tagged
 * AppPayType.ALI: code 10001 for status "9000", otherwise 10002. weixinPay copies the order fields
 * into a PayReq and sends it through the shared BaseApp.wxApi. When WeChat is missing, it opens
 * WeChat's store page instead.
 */
package com.lib.base.helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.lib.base.BaseApp;
import com.lib.base.bean.net.OrderWxPayInfo;
import com.lib.base.bean.net.PayResult;
import com.lib.base.constants.AppPayType;
import com.lib.core.rx.RxBus;
import com.lib.core.rx.RxEvent;
import com.lib.core.utils.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.Map;

public class PayHelper {

    /**
     * 支付宝支付
     */
    public static void aliPay(String realOrderInfo, Activity activity) {
        // payV2 returns only when the payment flow ends, so the work runs off the caller's thread,
        // and the RxBus events are posted from this worker thread.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(activity);
            Map<String, String> result = alipay.payV2(realOrderInfo, true);
            PayResult payResult = new PayResult(result);
            /**
             对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
             */
            String resultInfo = payResult.getResult();// 同步返回需要验证的信息
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
            if (TextUtils.equals(resultStatus, "9000")) {
                // A toast needs the UI thread, hence runOnUiThread from the worker.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShortToast("支付成功");
                    }
                });
                RxBus.getInstance().post(new RxEvent(10001, AppPayType.ALI));
            } else {
                // Any other status, including null, is reported as failure.
                RxBus.getInstance().post(new RxEvent(10002, AppPayType.ALI));
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShortToast("支付失败");
                    }
                });

            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    public static void goToMarket(Context context, String packageName) {
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断是否安装了微信客户端
     *
     * @return true 为已安装
     */
    public static boolean isWXAppInstalled() {
        return BaseApp.wxApi.isWXAppInstalled();

    }

    /**
     * 微信支付
     */
    public static void weixinPay(OrderWxPayInfo orderInfo, Activity activity) {
        // Sending yields no payment outcome here, and unlike aliPay, nothing is posted to RxBus.
        if (isWXAppInstalled()) {
            PayReq request = new PayReq();
            request.appId = orderInfo.getAppId();
            request.partnerId = orderInfo.getPartnerId();
            request.prepayId = orderInfo.getPrepayId();
            request.packageValue = orderInfo.getPackageValue();
            request.nonceStr = orderInfo.getNonceStr();
            request.timeStamp = orderInfo.getTimeStamp();
            request.sign = orderInfo.getSign();
            BaseApp.wxApi.sendReq(request);
        } else {
            String pkName = "com.tencent.mm";
            goToMarket(activity, pkName);
        }
    }
}
