/*
 * Shows a bottom-sheet summary of one person's latest location record: a title, the date of the
 * most recent trip, the trip kind with its distance or a looked-up street address, and the time
 * span covered. showDialog fills every view from a UserGpsInfo and keeps it in userGpsInfo. That
 * field is read again by click() and by the asynchronous address callback. Tapping the picture or
 * the track text sends the user to history, payment or login depending on membership and login
 * state. Dismissing the dialog clears the texts so the next person starts from blank views.
 */
package com.milavia.yiqiwan.gps.main.ui.dialog;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.milavia.yiqiwan.gps.start.ui.activity.LoginActivity;
import com.milavia.yiqiwan.gps.start.ui.activity.TrackPhoneActivity;
import com.lib.base.bean.net.TripInfo;
import com.lib.base.bean.net.UserGpsInfo;
import com.lib.base.bean.wrap.CommonIntentWrap;
import com.lib.base.bean.wrap.HistoryWrap;
import com.lib.base.helper.DateFormatUtils;
import com.lib.base.prefs.AppPreferences;
import com.lib.core.dialog.ABaseBottomDialog;
import com.lib.core.utils.ContextUtils;
import com.lib.core.utils.DensityUtils;

import java.util.Calendar;
import java.util.Date;

public class TrailHistoryDialog extends ABaseBottomDialog {
    @BindView(2131296733)
    TextView tvTitle;
    @BindView(2131296699)
    TextView tvItem1;
    @BindView(2131296474)
    LinearLayout llItem1;
    @BindView(2131296457)
    AppCompatImageView ivTripType;
    @BindView(2131296700)
    TextView tvItem2;
    @BindView(2131296731)
    TextView tvTime;
    @BindView(2131296435)
    AppCompatImageView ivGuiji;
    @BindView(2131296475)
    LinearLayout llItem2;
    @BindView(2131296736)
    TextView tvUnlockTip;
    @BindView(2131296734)
    TextView tvTrack;


    /**
     * Set by showDialog or setUserGpsInfo; click() reads its name and uid when isvip is 1, so one
     * of those must run first.
     */
    private UserGpsInfo userGpsInfo;


    public TrailHistoryDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return 2131492949;
    }

    @Override
    protected void setupViews() {

        // Posting defers the resize until layout has measured the view, since getMeasuredWidth is
        // 0 before that. For example, a width of 472 px gives a height of 200 px.
        ivGuiji.post(() -> {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivGuiji.getLayoutParams();
            layoutParams.height = (int) (ivGuiji.getMeasuredWidth() / 2.36);
            ivGuiji.setLayoutParams(layoutParams);

            // Loads the picture with 8 dp rounded corners after the height is fixed, so the
            // corners match the final size.
            Glide.with(ContextUtils.getContext()).load(2131230827)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(DensityUtils.dip2px(8.0F)))).into(ivGuiji);
        });


        // Resets the texts and hides the unlock tip so fields that showDialog sets only
        // conditionally, such as tvItem1 and the tip, do not show the previous person's values.
        // ivTripType and tvTime are not reset and are always overwritten by showDialog.
        setOnDismissListener(dialog -> {
            tvUnlockTip.setVisibility(View.GONE);
            tvTitle.setText("");
            tvItem1.setText("");
            tvItem2.setText("");
            tvUnlockTip.setText("");
            tvTrack.setText("");
        });

    }

    /**
     * The title only closes the dialog, while the picture and the track text first route through
     * click() and then close it.
     */
    @OnClick({2131296733, 2131296435, 2131296734})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case 2131296733:
                dismiss();
                break;
            case 2131296435:
            case 2131296734:
                click();
                dismiss();
                break;
            default:
        }
    }


    /**
     * Routes by membership and login. When isvip is 1, it opens the history detail for this
     * person's name and uid. When isvip is 0 and the user is logged in, it opens the pay route. In
     * any other case, including isvip values other than 0 and 1, it opens login with FLOW_FINISH.
     */
    public void click() {
        if (AppPreferences.getVipInfo().getIsvip() == 1) {
            HistoryWrap historyWrap = new HistoryWrap();
            historyWrap.setName(userGpsInfo.getName());
            historyWrap.setUid(userGpsInfo.getUid());
            ARouter.getInstance()
                    .build("/gps/main/history/record/detail")
                    .withParcelable("key_history_detail", historyWrap)
                    .navigation();
        } else {
            if (AppPreferences.getVipInfo().getIsvip() == 0 && AppPreferences.getLoginInfo().isLogin()) {
                CommonIntentWrap commonIntentWrap = new CommonIntentWrap();
                commonIntentWrap.setIntValue(TrackPhoneActivity.TYPE_FIND_FAMILY);
                ARouter.getInstance()
                        .build("/gps/start/try/pay")
                        .withParcelable("key_common", commonIntentWrap)
                        .navigation();
            } else {
                CommonIntentWrap intentWrap = new CommonIntentWrap();
                intentWrap.setIntValue(LoginActivity.FLOW_FINISH);
                ARouter.getInstance()
                        .build("/gps/start/login/registered")
                        .withParcelable("key_common", intentWrap)
                        .navigation();
            }
        }
    }


    public void setUserGpsInfo(UserGpsInfo userGpsInfo) {
        this.userGpsInfo = userGpsInfo;
    }

    /**
     * Re-shows the dialog for the person last stored; does nothing if none was stored.
     */
    public void showDialog() {
        showDialog(userGpsInfo);
    }

    public void showDialog(UserGpsInfo userGpsInfo) {
        // A null argument leaves both the dialog and the stored person unchanged.
        if (userGpsInfo == null) {
            return;
        }
        this.userGpsInfo = userGpsInfo;
        tvTitle.setText(userGpsInfo.getName() + "的位置记录");
        tvTrack.setText("查看" + userGpsInfo.getName() + "的历史轨迹");
        // Only isvip equal to 0 replaces the track text and shows the tip; any other non-member
        // value keeps the "查看…" text.
        if (AppPreferences.getVipInfo().getIsvip() == 0) {
            tvTrack.setText("立即解锁");
            tvUnlockTip.setVisibility(View.VISIBLE);
            tvUnlockTip.setText("解锁查看" + userGpsInfo.getName() + "的历史轨迹");
        }

        // Only the first history entry is shown, and only when the trip data is present and not
        // empty.
        if (userGpsInfo.getGps() != null && userGpsInfo.getGps().getTrip() != null
                && userGpsInfo.getGps().getTrip().getHistory() != null && userGpsInfo.getGps().getTrip().getHistory().size() > 0) {
            TripInfo tripInfo = userGpsInfo.getGps().getTrip();
            TripInfo.HistoryBean historyBean = userGpsInfo.getGps().getTrip().getHistory().get(0);

            // A date of 0 or less leaves tvItem1 blank, as cleared on dismiss.
            if (tripInfo.getDate() > 0L) {
                tvItem1.setText(formatTripDate(tripInfo));
            }


            // For a trip, the drive type chooses the icon and the label passed into the distance
            // string. An unrecognised drive type leaves both the icon and tvItem2 unchanged.
            if (historyBean.getType().equals("trip")) {
                if (historyBean.getDriveType().equals("drive")) {
                    ivTripType.setImageResource(2131230881);
                    tvItem2.setText(String.format(
                            getContext().getString(2131755063), "驾车",
                            historyBean.getDistance()));

                } else if (historyBean.getDriveType().equals("ride")) {
                    ivTripType.setImageResource(2131230909);
                    tvItem2.setText(String.format(
                            getContext().getString(2131755063), "骑行",
                            historyBean.getDistance()));
                } else if (historyBean.getDriveType().equals("walk")) {
                    ivTripType.setImageResource(2131230915);
                    tvItem2.setText(String.format(
                            getContext().getString(2131755063), "步行",
                            historyBean.getDistance()));
                }
            } else {
                // For a record that is not a trip, the address is filled in later by the search
                // callback, with getWd used as latitude and getJd as longitude.
                ivTripType.setImageResource(2131230891);
                reverseGeocode(new LatLonPoint(userGpsInfo.getGps().getWd(), userGpsInfo.getGps().getJd()));
            }
            tvTime.setText(getFormatTime(historyBean.getStartTime(), historyBean.getEndTime()));
        } else {
            //没有收集到位置信息的时候
            tvItem1.setText("今天");
            tvItem2.setText("没有收集到位置");
            ivTripType.setImageResource(2131230891);

            // With no record, the span runs from today's midnight to now in epoch seconds. At
            // 09:30, for example, this reads 00:00 to 09:30, 9小时30分钟.
            Calendar start = Calendar.getInstance();
            start.set(Calendar.HOUR_OF_DAY, 0);
            start.set(Calendar.MINUTE, 0);
            start.set(Calendar.SECOND, 0);
            Date startDate = start.getTime();
            Calendar end = Calendar.getInstance();
            Date endDate = end.getTime();
            tvTime.setText(getFormatTime(startDate.getTime() / 1000L, endDate.getTime() / 1000L));
        }
        // Shown only after every view has been filled.
        show();
    }


    /**
     * Input date is in epoch seconds. The same day of the same year gives "今天". Otherwise it is
     * MM-dd within the current year and yyyy-MM-dd across years.
     */
    private String formatTripDate(TripInfo tripInfo) {
        Calendar tripCalender = Calendar.getInstance();
        tripCalender.setTime(new Date(tripInfo.getDate() * 1000L));

        Calendar todayCalender = Calendar.getInstance();
        boolean isToday = false;
        String format;
        // Compares the year and day of year in the default time zone, so a trip from the same
        // calendar day last year is not treated as today.
        if (tripCalender.get(Calendar.YEAR) == todayCalender.get(Calendar.YEAR)
                && tripCalender.get(Calendar.DAY_OF_YEAR) == todayCalender.get(Calendar.DAY_OF_YEAR)) {
            format = DateFormatUtils.format(tripInfo.getDate() * 1000L, "HH:mm");
            isToday = true;
        } else {
            if (tripCalender.get(Calendar.YEAR) == todayCalender.get(Calendar.YEAR)) {
                format = DateFormatUtils.format(tripInfo.getDate() * 1000L, "MM-dd");
            } else {
                format = DateFormatUtils.format(tripInfo.getDate() * 1000L, "yyyy-MM-dd");
            }
        }
        if (isToday) {
            return "今天";
        } else {
            return format;
        }
    }

    /**
     * Both arguments are epoch seconds. The span is split into days, hours and minutes, and the
     * leftover seconds appear only when all three are zero. For example, 3700 s gives 1小时1分钟,
     * dropping 40 s, and 45 s gives 45秒.
     */
    public String getFormatTime(long startTime, long endTime) {
        String startFormat = DateFormatUtils.format(startTime * 1000L, "HH:mm");
        String endFormat = DateFormatUtils.format(endTime * 1000L, "HH:mm");
        long second = endTime - startTime;
        long day = second / (24 * 3600);
        if (day != 0) {
            second = second - day * 24 * 3600;
        }
        long hour = second / 3600;
        if (hour != 0) {
            second = second - hour * 3600;
        }
        long minute = second / 60;
        if (minute != 0) {
            second = second - minute * 60;
        }
        StringBuilder sb = new StringBuilder();
        if (day != 0) {
            sb.append(day);
            sb.append("天");
        }
        if (hour != 0) {
            sb.append(hour);
            sb.append("小时");
        }
        if (minute != 0) {
            sb.append(minute);
            sb.append("分钟");
        }
        if (day == 0 && hour == 0 && minute == 0) {
            sb.append(second);
            sb.append("秒");
        }
        // The string resource takes the start time, the end time and the duration text, in that
        // order.
        return String.format(getContext().getString(2131755062), startFormat, endFormat, sb.toString());
    }


    private void reverseGeocode(LatLonPoint latLonPoint) {
        // Searches within a radius of 200 around the point.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200.0F, GeocodeSearch.AMAP);
        // The person asked about: an answer that arrives after the dialog moved on to another
        // person is dropped.
        final UserGpsInfo requested = userGpsInfo;
        GeocodeSearch geocoderSearch = new GeocodeSearch(getContext());
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                // A failed search (any code but 1000) leaves tvItem2 as it is.
                if (requested != userGpsInfo || rCode != 1000 || result == null
                        || result.getRegeocodeAddress() == null) {
                    return;
                }
                // Drop the province and city suffix characters from the address
                tvItem2.setText(result.getRegeocodeAddress().getFormatAddress().replace("省", "").replace("市", ""));
            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {

            }
        });
        // Returns at once; the address arrives later in onRegeocodeSearched, possibly after
        // another showDialog call.
        geocoderSearch.getFromLocationAsyn(query);
    }


}
