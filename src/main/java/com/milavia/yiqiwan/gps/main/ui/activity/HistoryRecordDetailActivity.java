/*
 * Shows one friend's location history for the last seven days. A row of day buttons picks the day,
 * and a list below mixes the stops and trips recorded on that day. initView reads the friend from
 * the intent and builds the day buttons with today selected. initData builds the two-type adapter
 * and requests all trips for the friend's uid. gettripSuccess files the answer by day in tripMap,
 * and selectDate later picks one day's entries out of it, both through showHistoryItems.
 */
package com.milavia.yiqiwan.gps.main.ui.activity;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bumptech.glide.Glide;
import com.milavia.yiqiwan.gps.R;
import com.milavia.yiqiwan.gps.base.OneBaseActivity;
import com.milavia.yiqiwan.gps.home.di.component.MainComponentImpl;
import com.milavia.yiqiwan.gps.mvp.di.module.MainModule;
import com.milavia.yiqiwan.gps.mvp.presenter.HistoryRecordDetailPresenter;
import com.milavia.yiqiwan.gps.mvp.presenter.contract.HistoryRecordDetailView;
import com.milavia.yiqiwan.gps.main.ui.widget.DateItemView;
import com.lib.base.BaseApp;
import com.lib.base.di.module.ActivityModule;
import com.lib.base.di.module.DialogModule;
import com.lib.base.bean.net.LocBean;
import com.lib.base.bean.net.TripBean;
import com.lib.base.bean.net.TripInfo;
import com.lib.base.bean.wrap.HistoryWrap;
import com.lib.base.helper.DateFormatUtils;
import com.lib.base.view.xview.XLoadView;
import com.lib.core.utils.ContextUtils;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/gps/main/history/record/detail")
public class HistoryRecordDetailActivity extends OneBaseActivity<HistoryRecordDetailPresenter> implements HistoryRecordDetailView {
  @BindView(R.id.view_fill)
  View viewFill;
  @BindView(R.id.iv_back)
  AppCompatImageView ivBack;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.tv_right_func)
  TextView tvRightFunc;
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.rv_content)
  RecyclerView rvContent;
  @BindView(R.id.tv_date)
  TextView tvDate;
  @BindView(R.id.ll_body)
  LinearLayout llBody;
  @BindView(R.id.xlv)
  XLoadView xlv;

  /**
   * Today's midnight first, then each earlier day, seven entries in all when parsing succeeds.
   */
  private List<Calendar> dateList = new ArrayList<>();
  /**
   * The one day button currently shown as selected; selectDate swaps it.
   */
  private DateItemView selectedDateView;
  /**
   * Keys are the server's day stamps converted from seconds to milliseconds, so a lookup by a
   * button's time hits only when both denote the same instant.
   */
  private Map<Long, List<TripInfo.HistoryBean>> tripMap = new HashMap<>();


  /**
   * Rows for the adapter, each a TripBean or a LocBean wrapping one history entry.
   */
  private List<Object> dataList = new ArrayList<>();
  /**
   * Read from the intent in initView; tapping a trip row also stores that row's entry here before
   * passing the wrapper on.
   */
  private HistoryWrap historyWrap;
  private SlimAdapter adapter;

  @Override
  protected int getLayoutId() {
    return R.layout.main_activity_history_record_detail;
  }

  @Override
  protected void initData() {
    rvContent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    adapter = SlimAdapter.create()
        .register(R.layout.main_item_stop, new SlimInjector<LocBean>() {
          @Override
          public void onInject(LocBean bean, IViewInjector injector) {
            bindLocItem(bean, injector);
          }
        })
        .register(R.layout.main_item_trip, new SlimInjector<TripBean>() {
          @Override
          public void onInject(TripBean bean, IViewInjector injector) {
            bindTripItem(bean, injector);
          }
        })
        .updateData(dataList)
        .attachTo(rvContent);
    // historyWrap is set in initView, so this call depends on initView having run first.
    presenter.gettrip(historyWrap.getUid());
  }

  @Override
  protected void initView() {
    setStatusBarFillView(viewFill);
    historyWrap = getIntent().getParcelableExtra("key_history_detail");
    tvTitle.setText(historyWrap.getName() + "的位置记录");
    // The success view stays up until showHistoryItems finds no entries for a day.
    xlv.visibleSuccessView();

    initDates();
    addDateViews();
  }

  private void initDates() {
    try {
      // Digits in a pattern are copied as literal text, so this yields today's date with a zeroed
      // time, and parsing it back gives local midnight.
      String dateStr = DateFormatUtils.format(System.currentTimeMillis(), "yyyy-MM-dd 00:00:00");
      SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
      Date date = sf.parse(dateStr);
      Calendar calendar = Calendar.getInstance();
      calendar.setTime(date);
      dateList.add(calendar);

      // Each pass steps back one day, 86,400,000 ms, from the entry added before it, so six passes
      // give today plus the previous six days.
      for (int i = 0; i < 6; i++) {
        long time = dateList.get(i).getTime().getTime();
        time = time - 1000 * 60 * 60 * 24;
        Date d = new Date(time);
        Calendar dayCalendar = Calendar.getInstance();
        dayCalendar.setTime(d);
        dateList.add(dayCalendar);
      }
    } catch (ParseException e) {
      e.printStackTrace();
    }
  }

  private void addDateViews() {
    for (int i = 0; i < dateList.size(); i++) {
      DateItemView dateView = new DateItemView(this);
      LinearLayout.LayoutParams layoutParams
          = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
      dateView.setLayoutParams(layoutParams);
      dateView.setCalendar(dateList.get(i));
      // Each lambda captures its own button, so a tap selects that button's day.
      dateView.setOnClickListener(v -> {
        selectDate(dateView);
      });
      // Inserting at the front reverses the order: today, added first, ends up rightmost and the
      // oldest day leftmost.
      llBody.addView(dateView, 0);
      // Today starts out selected, and the header shows its year and month.
      if (i == 0) {
        selectedDateView = dateView;
        selectedDateView.setSelected(true);
        tvDate.setText(DateFormatUtils.format(selectedDateView.getTime(), "yyyy年MM月"));
      }
    }
  }

  private void selectDate(DateItemView dateView) {
    // Tapping the selected day again does nothing, so the list is not rebuilt.
    if (dateView.isSelected()) return;

    selectedDateView.setSelected(false);
    selectedDateView = dateView;
    selectedDateView.setSelected(true);
    tvDate.setText(DateFormatUtils.format(selectedDateView.getTime(), "yyyy年MM月"));

    // A day with no entry in tripMap gives null, which showHistoryItems shows as the empty view.
    List<TripInfo.HistoryBean> historyBeans = tripMap.get(dateView.getTime());
    showHistoryItems(historyBeans);
  }

  @Override
  protected void initInjector() {
    MainComponentImpl.builder()
        .appComponent(BaseApp.appComponent)
        .uiModule(new ActivityModule(this))
        .dialogModule(new DialogModule(this))
        .mainModule(new MainModule(this))
        .build()
        .inject(this);
  }

  @Override
  public void gettripSuccess(List<TripInfo> list) {
    // The map is rebuilt from scratch; a later entry with the same date replaces an earlier one.
    tripMap.clear();
    if (null != list && list.size() > 0) {
      for (TripInfo info : list) {
        tripMap.put(info.getDate() * 1000L, info.getHistory());
      }
    }
    // The answer fills the list only for whichever day is selected when it arrives.
    showHistoryItems(tripMap.get(selectedDateView.getTime()));
  }

  @OnClick(R.id.iv_back)
  public void onViewClicked() {
    finish();
  }

  private void bindLocItem(LocBean bean, IViewInjector injector) {
    TripInfo.HistoryBean.AreaBean areaBean = bean.getHistoryBean().getArea();
    LatLonPoint llPoint = new LatLonPoint(areaBean.getWd(), areaBean.getJd());
    // Searches within 200 metres of the stop, with wd as latitude and jd as longitude, in AMap
    // coordinates.
    RegeocodeQuery query = new RegeocodeQuery(llPoint, 200, GeocodeSearch.AMAP);
    // The row is tagged with its stop, so an answer that arrives after the row was recycled for
    // another stop is dropped; the row stays empty until its own answer arrives.
    TextView tvAddress = injector.findViewById(R.id.tv_address);
    tvAddress.setTag(bean);
    injector.text(R.id.tv_address, "");
    // A new search object is made for each bind, so each row's answer comes back through its own
    // listener.
    GeocodeSearch geocodeSearch = new GeocodeSearch(this);
    geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
      @Override
      public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // A failed search (any code but 1000) leaves the address empty.
        if (tvAddress.getTag() != bean || rCode != 1000 || result == null
            || result.getRegeocodeAddress() == null) {
          return;
        }
        RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
        String city = regeocodeAddress.getCity();
        String province = regeocodeAddress.getProvince();
        String formatAddress = regeocodeAddress.getFormatAddress();
          // Every occurrence of the province and city names is removed from the full address, so
          // one built from province, city and street keeps only the street part.
          if (province != null) formatAddress = formatAddress.replace(province, "");
          if (city != null) formatAddress = formatAddress.replace(city, "");

        injector.text(R.id.tv_address, formatAddress);
      }

      @Override
      public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
      }
    });
    geocodeSearch.getFromLocationAsyn(query);

    // Times arrive in seconds and are multiplied to milliseconds for formatting.
    String startStr = DateFormatUtils.format(bean.getHistoryBean().getStartTime() * 1000L, "HH:mm");
    String endStr = DateFormatUtils.format(bean.getHistoryBean().getEndTime() * 1000L, "HH:mm");
    // A stop's length is its end time minus its start time, in seconds.
    long seconds = bean.getHistoryBean().getEndTime() - bean.getHistoryBean().getStartTime();

    // Splits the seconds into days, hours and minutes; 3,725 s gives 0 days, 1 hour and 2 minutes,
    // with 5 s left over.
    long day = seconds / (24 * 60 * 60);
    seconds = seconds - day * 60 * 60 * 24;
    long hour = seconds / (60 * 60);
    seconds = seconds - hour * 60 * 60;
    long minute = seconds / 60;
    seconds = seconds - minute * 60;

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
    // Seconds are shown only when the whole span is under a minute. So 3,725 s prints as one hour
    // and two minutes, and 45 s prints as 45 seconds, each with its unit suffix.
    if (day == 0 && hour == 0 && minute == 0) {
      sb.append(seconds);
      sb.append("秒");
    }

    // main_stop_time takes the start time, the end time and the duration text, in that order.
    String stopTime = String.format(getString(R.string.main_stop_time), startStr, endStr, sb.toString());
    injector.text(R.id.tv_time, stopTime);
  }

  private void bindTripItem(TripBean bean, IViewInjector injector) {
    TripInfo.HistoryBean historyBean = bean.getHistoryBean();
    String tripTitle;
    // "drive", "ride" and "walk" set the icon and title. Any other type clears both, so a recycled
    // row shows nothing of the trip it held before.
    if (bean.getHistoryBean().getDriveType().equals("drive")) {
      injector.image(R.id.iv_trip, R.drawable.icon_gps_track_car);
      tripTitle = String.format(getString(R.string.main_trip_title), "驾车", historyBean.getDistance());
      injector.text(R.id.tv_address, tripTitle);
    } else if (bean.getHistoryBean().getDriveType().equals("ride")) {
      injector.image(R.id.iv_trip, R.drawable.icon_gps_track_bicyle);
      tripTitle = String.format(getString(R.string.main_trip_title), "骑行", historyBean.getDistance());
      injector.text(R.id.tv_address, tripTitle);
    } else if (bean.getHistoryBean().getDriveType().equals("walk")) {
      injector.image(R.id.iv_trip, R.drawable.icon_gps_track_walk);
      tripTitle = String.format(getString(R.string.main_trip_title), "步行", historyBean.getDistance());
      injector.text(R.id.tv_address, tripTitle);
    } else {
      injector.image(R.id.iv_trip, 0);
      injector.text(R.id.tv_address, "");
    }

    String startStr = DateFormatUtils.format(bean.getHistoryBean().getStartTime() * 1000L, "HH:mm");
    String endStr = DateFormatUtils.format(bean.getHistoryBean().getEndTime() * 1000L, "HH:mm");
    // A trip's length comes from the entry's own duration, not from end minus start; the split
    // below works the same way as in bindLocItem.
    long seconds = bean.getHistoryBean().getDuration();

    long day = seconds / (24 * 60 * 60);
    seconds = seconds - day * 60 * 60 * 24;
    long hour = seconds / (60 * 60);
    seconds = seconds - hour * 60 * 60;
    long minute = seconds / 60;
    seconds = seconds - minute * 60;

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
      sb.append(seconds);
      sb.append("秒");
    }

    String stopTime = String.format(getString(R.string.main_stop_time), startStr, endStr, sb.toString());
    injector.text(R.id.tv_time, stopTime);

    // historyWrap is one object shared by all rows, so each tap overwrites its entry with this
    // row's before navigating with the same key the detail screen was opened with.
    injector.clicked(R.id.iv_url, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        historyWrap.setHistoryBean(bean.getHistoryBean());
        ARouter.getInstance()
            .build("/gps/main/trail/detail")
            .withParcelable("key_history_detail", historyWrap)
            .navigation();
      }
    });
    injector.with(R.id.iv_url, new IViewInjector.Action() {
      @Override
      public void action(View view) {
        List<TripInfo.HistoryBean.WayPointBean> waypoints = bean.getHistoryBean().getWaypoints();
        // A route needs at least two points; with fewer, no image is requested.
        if (null != waypoints && waypoints.size() >= 2) {
          StringBuilder wpSb = new StringBuilder();
          StringBuilder startSb = new StringBuilder();
          StringBuilder endSb = new StringBuilder();

          // Builds "jd,wd" pairs joined by semicolons and keeps the first and last pair as start
          // and end. For points (1,2), (3,4) and (5,6) this gives "1,2;3,4;5,6", start "1,2" and
          // end "5,6".
          for (int i = 0; i < waypoints.size(); i++) {
            StringBuilder sb = new StringBuilder();
            sb.append(waypoints.get(i).getJd());
            sb.append(",");
            sb.append(waypoints.get(i).getWd());

            if (i == 0) {
              startSb.append(sb.toString());
            } else if (i == waypoints.size() - 1) {
              endSb.append(sb.toString());
            }
            wpSb.append(sb.toString());
            if (i != waypoints.size() - 1) {
              wpSb.append(";");
            }
          }
          String wps = wpSb.toString();
          String start = startSb.toString();
          String end = endSb.toString();

          AppCompatImageView ivUrl = (AppCompatImageView) view;
          // Static map image of the route path with start and end markers
          String staticMapUrl = "https://restapi.amap.com/v3/staticmap?" +
              "size=514*256&" +
              "scale=2&" +
              "key=YOUR_AMAP_WEB_API_KEY&" +
              "paths=10,0x333333,1,," +
              ":" + wps +
              "&markers=-1,https://material.example/icon_gps_line_start.png,0:" +
              start + "|" +
              "-1,https://material.example/icon_gps_line_end.png,0:" + end;
          // Glide loads the built address into the row's image view asynchronously.
          Glide.with(ContextUtils.getContext())
              .load(staticMapUrl)
              .into(ivUrl);
        }
      }
    });
  }

  private void showHistoryItems(List<TripInfo.HistoryBean> beans) {
    // Only a non-empty list replaces dataList; otherwise the old rows are kept and only the empty
    // view is shown.
    if (null != beans && beans.size() > 0) {
      dataList.clear();
      for (TripInfo.HistoryBean bean : beans) {
        // Entries of any type other than "trip" or "loc" are skipped.
        if (bean.getType().equals("trip")) {
          TripBean tripBean = new TripBean();
          tripBean.setHistoryBean(bean);
          dataList.add(tripBean);
        } else if (bean.getType().equals("loc")) {
          LocBean locBean = new LocBean();
          locBean.setHistoryBean(bean);
          dataList.add(locBean);
        }
      }
      adapter.notifyDataSetChanged();
      // Switches back from the empty view that an earlier day with no entries may have left.
      xlv.visibleSuccessView();
    } else {
      xlv.visibleEmptyView();
    }
  }
}
