/*
 * Static helpers for device identifiers, permission checks and small app utilities. On Android M
 * and later, getMac tries the wlan0/eth0 network interface first and falls back to WifiManager;
 * earlier versions use only WifiManager. getDeviceInfo puts that MAC and a device id into JSON,
 * choosing IMEI, then MAC, then ANDROID_ID. checkPermission gates both the phone-state read and
 * the Wi‑Fi read, and the lookup methods turn failures into null or empty results.
 */
package com.lib.base.helper;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.TextView;

import com.lib.base.prefs.AppPreferences;
import com.lib.core.constants.FileConstants;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class DeviceHelper {

    /**
     * These constants select the side in setTextDrawable, which compares them with ==. Integer
     * caches small values, so these objects and values autoboxed from 0–3 match.
     */
    public static final Integer DRAWABLE_LEFT = 0;
    public static final Integer DRAWABLE_TOP = 1;
    public static final Integer DRAWABLE_RIGHT = 2;
    public static final Integer DRAWABLE_BOTTOM = 3;


    /**
     * 获取wlan0或eth0网卡的MAC地址
     */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    private static String getInterfaceMac() {
        // The first interface named wlan0 or eth0 in enumeration order decides the result. If it
        // has no hardware address, null is returned without trying the other name.
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            while (networkInterfaces.hasMoreElements()) {
                NetworkInterface networkInterface = networkInterfaces.nextElement();
                String name = networkInterface.getName();
                if ("wlan0".equals(name) || "eth0".equals(name)) {
                    byte[] hardwareAddress = networkInterface.getHardwareAddress();
                    if (hardwareAddress == null || hardwareAddress.length == 0) {
                        return null;
                    }
                    StringBuilder buf = new StringBuilder();
                    for (byte b : hardwareAddress) {
                        // %02X prints a byte's unsigned value as two hex digits. For example,
                        // bytes 0x0A and (byte) 0xFF give "0A:FF:", which becomes "0a:ff" once the
                        // trailing colon is dropped and the text is lowercased.
                        buf.append(String.format("%02X:", b));
                    }
                    if (buf.length() > 0) {
                        buf.deleteCharAt(buf.length() - 1);
                    }
                    return buf.toString().toLowerCase(Locale.getDefault());
                }
            }
        } catch (Throwable e) {
        }
        // Null when no matching interface exists or anything throws.
        return null;
    }

    /**
     * 通过WifiManager获取MAC地址
     * 无权限或出错时返回空字符串""
     */
    private static String getWifiMac(Context context) {
        // Returns "" for a null context, a missing ACCESS_WIFI_STATE grant or any throwable;
        // otherwise it returns whatever WifiInfo reports.
        if (context == null) {
            return "";
        }
        try {
            WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (checkPermission(context, "android.permission.ACCESS_WIFI_STATE")) {
                return wm.getConnectionInfo().getMacAddress();
            } else {
                return "";
            }
        } catch (Throwable e) {
        }
        return "";
    }

    /**
     * 检查权限是否已授予
     */
    public static boolean checkPermission(Context context, String permission) {
        if (context == null) {
            return false;
        }
        // From Android M on, Context.checkSelfPermission is looked up by reflection, and any
        // reflection or invocation failure counts as denied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                Class<?> cx = Class.forName("android.content.Context");
                Method mt = cx.getMethod("checkSelfPermission", new Class[]{String.class});
                int b = (Integer) mt.invoke(context, permission);
                if (b != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            } catch (Throwable e) {
                return false;
            }
        } else {
            // Before M, permissions are fixed at install, so asking PackageManager about this
            // app's own package is enough.
            return context.getPackageManager()
                    .checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
        }
        return true;
    }

    /**
     * Deep-copies the list by writing it to an in-memory object stream and reading it back, which
     * rebuilds the elements from bytes. The list and its elements must be Serializable; otherwise,
     * or on a read failure, the stack trace is printed and null is returned.
     */
    public static <T> List<T> depCopy(List<T> src) {
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        try {
            ObjectOutputStream out = new ObjectOutputStream(byteOut);
            out.writeObject(src);
            ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
            ObjectInputStream in = new ObjectInputStream(byteIn);
            return (List<T>) in.readObject();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取包含mac与device_id（imei、mac或android_id）的JSON字符串
     */
    @SuppressLint("MissingPermission")
    public static String getDeviceInfo(Context context) {
        // Any exception, including one from a null context, yields null instead of JSON.
        try {
            JSONObject json = new JSONObject();
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            String device_id = null;
            if (checkPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                device_id = tm.getDeviceId();
            }
            String mac = getMac(context);
            // org.json's put removes the key when the value is null, so a null MAC leaves "mac"
            // out of the result.
            json.put("mac", mac);
            // For example, without the phone permission and with MAC "0a:ff", the result is
            // {"mac":"0a:ff","device_id":"0a:ff"}.
            if (TextUtils.isEmpty(device_id)) {
                device_id = mac;
            }
            if (TextUtils.isEmpty(device_id)) {
                device_id = Settings.Secure.getString(context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            }
            json.put("device_id", device_id);

            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The name has the form demo_dealer_<uid>_<epoch seconds>.jpg; for example, uid 42 at
     * 1700000000123 ms gives demo_dealer_42_1700000000.jpg. Two calls in the same second give the
     * same name.
     */
    public static String getImgCompressName() {
        return "demo_dealer_" + AppPreferences.getLoginInfo().getUid() + "_" + System.currentTimeMillis() / 1000 + ".jpg";
    }

    /**
     * 获取设备的mac地址
     */
    public static String getMac(Context context) {
        if (context == null) {
            return "";
        }
        String mac = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mac = getInterfaceMac();
            if (!TextUtils.isEmpty(mac)) {
                return mac;
            } else {
                mac = getWifiMac(context);
            }
        } else {
            mac = getWifiMac(context);
        }
        return mac;
    }

    /**
     * 返回拍摄后图片存放的路径
     */
    public static String getTakePhotoPath() {
        // Uses the same name scheme as getImgCompressName, appended to PHOTO_DIR with no separator
        // inserted.
        return FileConstants.PHOTO_DIR + "demo_dealer_" + AppPreferences.getLoginInfo().getUid() + "_" + System.currentTimeMillis() / 1000 + ".jpg";
    }

    public static boolean isCMCCMobile(String str) {
        // Matches exactly 11 digits: a listed three-digit prefix followed by eight digits. So
        // "13012345678" passes, while "13312345678" fails.
        String REGEX_MOBILE = "^((13[012])|(14[56])|(15[56])|(16[67])|(17[56])|(18[56]))\\d{8}$";
        return Pattern.compile(REGEX_MOBILE).matcher(str).matches();
    }

    public static boolean isVerificationCodeValid(String code) {
        // The length check rejects early; the pattern then requires "01" plus ten digits, so
        // "010123456789" is valid.
        if (code.length() != 12) {
            return false;
        }
        String REGEX_CODE = "^01[0-9]{10}";
        return Pattern.compile(REGEX_CODE).matcher(code).matches();
    }

    public static void setTextDrawable(Context context, int drawableId, TextView view, Integer where) {
        Drawable drawable = context.getResources().getDrawable(drawableId);
        /// 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // setCompoundDrawables replaces all four sides, so drawables previously on the other sides
        // are cleared. A value outside 0–3 sets nothing.
        if (where == DRAWABLE_LEFT) {
            view.setCompoundDrawables(drawable, null, null, null);
        } else if (where == DRAWABLE_RIGHT) {
            view.setCompoundDrawables(null, null, drawable, null);
        } else if (where == DRAWABLE_TOP) {
            view.setCompoundDrawables(null, drawable, null, null);
        } else if (where == DRAWABLE_BOTTOM) {
            view.setCompoundDrawables(null, null, null, drawable);
        }
    }
}
