/*
 * Shows the logged-in user's circle members on an AMap map and keeps that view current. A
 * horizontal strip of member heads, led by a '全部' placeholder, sits above map markers keyed by
 * member uid. Tapping a head or a marker selects that member, swaps its marker icon and loads its
 * latest fix into the llMore detail panel. Data flows through the presenter: getgp loads circles,
 * getgpSuccess picks the current one and asks for its members, and getusersbygpSuccess rebuilds
 * the strip and the markers, with RxEvent events, push dialogs, the circle popup and the join
 * dialog all re-entering that chain. Once logged in, loadUserData starts three lifecycle-bound
 * timers that refresh members, report battery and upload queued location fixes.
 */
package com.milavia.yiqiwan.gps.main.ui.activity;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.BatteryManager;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.milavia.yiqiwan.gps.App;
import com.milavia.yiqiwan.gps.base.OneBaseActivity;
import com.milavia.yiqiwan.gps.home.di.component.MainComponentImpl;
import com.milavia.yiqiwan.gps.mvp.di.module.MainModule;
import com.milavia.yiqiwan.gps.mvp.presenter.HomePresenter;
import com.milavia.yiqiwan.gps.mvp.presenter.contract.HomeView;
import com.milavia.yiqiwan.gps.util.MapController;
import com.milavia.yiqiwan.gps.util.MapUtils;
import com.milavia.yiqiwan.gps.main.ui.dialog.ChooseDialog;
import com.milavia.yiqiwan.gps.main.ui.dialog.CreateCustomGroupDialog;
import com.milavia.yiqiwan.gps.main.ui.dialog.TrailHistoryDialog;
import com.milavia.yiqiwan.gps.main.ui.popup.GroupListPopupWindow;
import com.milavia.yiqiwan.gps.start.ui.activity.LoginActivity;
import com.milavia.yiqiwan.gps.start.ui.activity.TrackPhoneActivity;
import com.milavia.yiqiwan.gps.start.ui.activity.TryPayActivity;
import com.lib.base.BaseApp;
import com.lib.base.di.module.ActivityModule;
import com.lib.base.di.module.DialogModule;
import com.lib.base.bean.net.GpsInfo;
import com.lib.base.bean.net.GroupInfo;
import com.lib.base.bean.net.IntervalConfig;
import com.lib.base.bean.net.LocationIntervalBean;
import com.lib.base.bean.net.LoginInfo;
import com.lib.base.bean.net.UserGpsInfo;
import com.lib.base.bean.normal.LocationInfo;
import com.lib.base.bean.wrap.CommonIntentWrap;
import com.lib.base.helper.DateFormatUtils;
import com.lib.base.helper.DeviceHelper;
import com.lib.base.helper.DistanceHelper;
import com.lib.base.constants.AppMobEvent;
import com.lib.base.prefs.AppPreferences;
import com.lib.base.service.LocationService;
import com.lib.core.rx.RxUtils;
import com.lib.core.rx.ErrorConsumer;
import com.lib.core.rx.RxEvent;
import com.lib.core.sensor.StepService;
import com.lib.core.utils.IntentUtils;
import com.lib.core.utils.DensityUtils;
import com.lib.core.utils.SpUtils;
import com.lib.core.utils.ScreenUtils;
import com.lib.core.utils.ToastUtils;
import com.lib.push.base.PushMessage;
import com.lib.widget.CircleImageView;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Flowable;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * 主页面用户地图详情
 */
@Route(path = "/gps/main/home")
public class HomeActivity extends OneBaseActivity<HomePresenter> implements HomeView, NavigationView.OnNavigationItemSelectedListener {
    @BindView(2131296550)
    RelativeLayout rlFunc;
    @BindView(2131296359)
    DrawerLayout drawerLayout;
    @BindView(2131296493)
    NavigationView navView;
    @BindView(2131296313)
    CardView cardGroup;
    @BindView(2131296315)
    CardView cardMapLevel;
    @BindView(2131296479)
    TextureMapView map;
    @BindView(2131296723)
    TextView tvRecent;
    @BindView(2131296456)
    AppCompatImageView ivTitleArrow;
    @BindView(2131296476)
    LinearLayout llMore;
    @BindView(2131296767)
    View viewFill;
    @BindView(2131296647)
    Toolbar toolbar;
    @BindView(2131296560)
    RecyclerView rvContent;
    @BindView(2131296451)
    AppCompatImageView ivMore;
    @BindView(2131296316)
    CardView cardNav;
    @BindView(2131296452)
    AppCompatImageView ivNewGroup;
    @BindView(2131296555)
    RelativeLayout rlTitleBar;

    @BindView(2131296694)
    TextView tvGroupTitle;
    @BindView(2131296693)
    TextView tvGroupName;
    @BindView(2131296732)
    TextView tvTip;

    @BindView(2131296683)
    TextView tvDistance;
    @BindView(2131296703)
    TextView tvLastTime;
    @BindView(2131296658)
    TextView tvAddress;
    @BindView(2131296719)
    TextView tvPush;
    @BindView(2131296704)
    TextView tvLastUpload;

    private CircleImageView headerAvatar;

    private TextView headerName;

    /**
     * Static, so the loaded circles outlive this instance and are shared by every instance.
     * getgpSuccess replaces its whole contents each time, and refreshGroupUsers treats an empty
     * list as circles not loaded yet.
     */
    public static List<GroupInfo> groupList = new ArrayList<>();
    /**
     * An empty GroupInfo until getgpSuccess picks a circle. The popup, the push dialog and
     * getgpSuccess reassign it, and every member refresh reads its gpid.
     */
    public static GroupInfo currentGroup = new GroupInfo();
    /**
     * Holds at most 20 fixes from location events. offer drops a new fix when the queue is full,
     * and the upload timer polls one per tick, oldest first.
     */
    public static ArrayBlockingQueue<LocationInfo> locationQueue = new ArrayBlockingQueue<>(20);
    /**
     * Maps a member uid to that member's marker, and only members with a position get an entry.
     * Each marker's object is its UserGpsInfo, which marker taps, zoomToAllMarkers and
     * updateSelectedMarker read back.
     */
    public static HashMap<String, Marker> markerMap = new HashMap<>();
    private MapController mapHelper;

    public GroupListPopupWindow groupListPopup;
    public CreateCustomGroupDialog createGroupDialog;
    public TrailHistoryDialog trailHistoryDialog;
    public ChooseDialog locationPermissionDialog;
    public ChooseDialog pushActionDialog;

    private SlimAdapter userAdapter;

    /**
     * The '全部' placeholder, kept at index 0 of users. It never carries a position, so it never
     * gets a marker.
     */
    private UserGpsInfo allUserInfo;
    /**
     * The member selected in the strip and on the map. It is null after a circle change and
     * becomes allUserInfo after the placeholder is tapped, which updateSelectedMarker and the
     * placeholder's click handler both treat as no member.
     */
    private UserGpsInfo selectedUserInfo;

    private BatteryManager batteryManager;

    /**
     * Kept so a second showUserDetail does not start a second bounce on the same icon, and so
     * onDestroy can end it.
     */
    private ObjectAnimator pulseAnimator;

    /**
     * Seconds between location uploads. submitGpsSuccess overwrites it with the server's interval,
     * but startUploadTimer reads it only once, when loadUserData first starts the timers.
     */
    private int refreshInterval = 30;

    /**
     * Set once loadUserData has started the timers; they run until the screen is destroyed.
     */
    private boolean timersStarted;

    /**
     * The last push message from events 15001 to 15003. The push dialog's yes handler reads its
     * gpid and uid after the user answers.
     */
    private PushMessage pushMessage;

    /**
     * Backs the member strip: the placeholder first, then the current circle's members, rebuilt on
     * each getusersbygpSuccess.
     */
    private List<UserGpsInfo> users = new ArrayList<>();


    @Override
    public void handleDefaultEvent(RxEvent event) {
        // Dispatches by event type. Branches that change circles clear selectedUserInfo and hide
        // llMore before reloading, so the panel stops showing a member of the previous circle.
        if (event.getEventType() == 11005) {
            refreshHeaderProfile();
            // Refreshes members with false, so the camera is not refitted and the user's current
            // view stays.
            presenter.getusersbygp(currentGroup.getGpid(), null, false);
        } else if (event.getEventType() == 11001) {
            tvGroupName.setText(currentGroup.getGpname());
            tvGroupTitle.setText(currentGroup.getGpname());
            selectedUserInfo = null;
            llMore.setVisibility(View.GONE);
            groupListPopup.notifyDataSetChanged();
            // Passing true makes showUsersOnMap fit the camera to the new circle's members.
            presenter.getusersbygp(currentGroup.getGpid(), null, true);
        } else if (event.getEventType() == 11000) {
            selectedUserInfo = null;
            llMore.setVisibility(View.GONE);
            GroupInfo groupInfo = (GroupInfo) event.getData();
            // Reloads the circle list; getgpSuccess then makes the event's circle current by its
            // gpid.
            presenter.getgp(true, groupInfo.getGpid());
        } else if (event.getEventType() == 11004) {
            tvGroupName.setText(currentGroup.getGpname());
            tvGroupTitle.setText(currentGroup.getGpname());
            groupListPopup.notifyDataSetChanged();
        } else if (event.getEventType() == 11002) {
            selectedUserInfo = null;
            llMore.setVisibility(View.GONE);
            presenter.getgp(false, null);
        } else if (event.getEventType() == 1103) {
            refreshHeaderProfile();
            loadUserData();
        } else if (event.getEventType() == LocationService.EVENT_LOCATION) {
            LocationInfo locationInfo = (LocationInfo) event.getData();
            // Queues the fix for the upload timer. When all 20 slots are taken the fix is
            // discarded, not an older one.
            locationQueue.offer(locationInfo);
        } else if (event.getEventType() == 15001) {
            pushMessage = (PushMessage) event.getData();
            presenter.getgp(false, null);
            // Reloads circles first; the dialog's yes handler later matches pushMessage's gpid
            // against groupList.
            pushActionDialog.showDialog(pushMessage.getMsg(), "查看", "取消");
        } else if (event.getEventType() == 15002) {
            pushMessage = (PushMessage) event.getData();
            ToastUtils.showLongToast(pushMessage.getMsg());
            presenter.getgp(false, null);
        } else if (event.getEventType() == 15003) {
            pushMessage = (PushMessage) event.getData();
            locationPermissionDialog.showDialog(pushMessage.getMsg());
        }
        // Every event reaches the base class after local handling, including the ones handled
        // above.
        super.handleDefaultEvent(event);
    }


    @Override
    protected int getLayoutId() {
        return 2131492905;
    }

    @Override
    protected void initInjector() {
        // Builds the component and injects this activity, filling the presenter, dialogs and popup
        // that initView then configures.
        MainComponentImpl.builder()
                .appComponent(BaseApp.appComponent)
                .uiModule(new ActivityModule(this))
                .dialogModule(new DialogModule(this))
                .mainModule(new MainModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initView() {
        setStatusBarFillView(viewFill);
        initHeaderViews();
        refreshHeaderProfile();
        navView.setNavigationItemSelectedListener(this);
        // Markers carry their UserGpsInfo as object, so a marker tap takes the same selection path
        // as a head tap. Returning true consumes the tap.
        map.getMap().setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                onGroupHeadClick((UserGpsInfo) marker.getObject());
                return true;
            }
        });
        //设置弹窗事件
        groupListPopup.setOnDismissListener(() -> tvAddress.postDelayed(() -> updateTitleBarStyle(true), 200));
        // The dismiss listener set just above restores the title bar 200 ms after the popup
        // closes. Picking a circle here switches currentGroup directly and reloads its members
        // with a camera fit, without refetching the circle list.
        groupListPopup.setOnPopupWindowClickLisener(new GroupListPopupWindow.OnPopupWindowClickListener() {
            @Override
            public void onItemSelect(GroupInfo groupInfo) {
                currentGroup = groupInfo;
                selectedUserInfo = null;
                llMore.setVisibility(View.GONE);
                tvGroupName.setText(groupInfo.getGpname());
                tvGroupTitle.setText(groupInfo.getGpname());
                presenter.getusersbygp(groupInfo.getGpid(), null, true);
            }

            @Override
            public void onCreateClick() {
                ARouter.getInstance().build("/gps/main/group/create").navigation();
            }

            @Override
            public void onJoinClick() {
                createGroupDialog.showDialog("");
            }
        });

        // Reuses the create-group dialog as a join dialog that takes a numeric invite code; the
        // code goes to joingp, and joingpSuccess dismisses the dialog.
        createGroupDialog.setDialogTitle("快来加入我的圈子")
                .setDialogDesc("在下方输入邀请码")
                .setInputHint("000000")
                .setNumberInputType()
                .setOnDialogHandleListener(new CreateCustomGroupDialog.CreateGroupListener() {
                    @Override
                    public void onJoinClick(String inputStr) {
                        presenter.joingp(inputStr);
                    }
                });
        // Opens this app's system settings screen so the user can grant location there.
        locationPermissionDialog.setOnDialogHandleListener(() -> {
            locationPermissionDialog.dismiss();
            IntentUtils.getAppDetailSettingIntent(context);
        });

        pushActionDialog.setOnDialogHandleListener(new ChooseDialog.OnDialogHandleListener() {
            @Override
            public void onYesClick() {
                pushActionDialog.dismiss();
                // Looks up the pushed circle among the loaded ones. If none matches, the tap only
                // dismisses the dialog.
                for (GroupInfo groupInfo : groupList) {
                    if (groupInfo.getGpid().equals(pushMessage.getGpid())) {
                        currentGroup = groupInfo;
                        groupListPopup.childItemSelected(groupInfo);
                        tvGroupName.setText(groupInfo.getGpname());
                        tvGroupTitle.setText(groupInfo.getGpname());
                        llMore.setVisibility(View.GONE);
                        selectedUserInfo = null;
                        // Passing the pushed uid makes getusersbygpSuccess select that member as
                        // soon as the list arrives.
                        presenter.getusersbygp(groupInfo.getGpid(), pushMessage.getUid(), true);
                        break;
                    }
                }
            }
        });

        rvContent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // Each strip item is bound through bindUserItem, both for the placeholder and for members.
        userAdapter = SlimAdapter.create()
                .register(2131492967, new SlimInjector<UserGpsInfo>() {
                    @Override
                    public void onInject(UserGpsInfo data, IViewInjector injector) {
                        bindUserItem(data, injector);
                    }
                })
                .updateData(users)
                .attachTo(rvContent);

        // Read for the battery capacity percent in both battery reports and location uploads.
        batteryManager = (BatteryManager) getSystemService(Context.BATTERY_SERVICE);
    }

    @Override
    protected void initData() {
        allUserInfo = new UserGpsInfo();
        allUserInfo.setName("全部");
        // Added before any member so the placeholder stays first in the strip.
        users.add(allUserInfo);
        userAdapter.notifyDataSetChanged();
        mapHelper = new MapController(this, map.getMap());
        mapHelper.moveMapCurrentLocationWithScale();
        // Returns at once when logged out; event 1103 calls loadUserData again later.
        loadUserData();
    }

    /**
     * Does nothing while logged out. When logged in it starts the three timers, unless a login
     * before this one started them, and sends one battery report and one location report right
     * away, with status 0, so the server does not wait for the first tick.
     */
    private void loadUserData() {
        if (!AppPreferences.getLoginInfo().isLogin()) {
            return;
        }
        presenter.getgp(true, null);
        if (!timersStarted) {
            timersStarted = true;
            startGpsRefreshTimer();
            startBatteryTimer();
            startUploadTimer();
        }
        // Status 0 sends the battery level unconditionally, unlike the timer's status 1, which
        // skips small changes.
        submitBatteryState(0);
        submitLocation(0);
    }


    @Override
    public void getUserSuccess(LoginInfo loginInfo) {
    }

    @Override
    public void getgpSuccess(List<GroupInfo> groupInfos, String targetGpid) {
        // An empty or null list leaves the current circle, the strip and the markers as they were.
        if (groupInfos == null || groupInfos.size() <= 0) {
            return;
        }
        // When targetGpid matches no circle, currentGroup keeps its previous value and that
        // circle's members are reloaded.
        if (!TextUtils.isEmpty(targetGpid)) {
            for (GroupInfo groupInfo : groupInfos) {
                if (groupInfo.getGpid().equals(targetGpid)) {
                    currentGroup = groupInfo;
                    currentGroup.setSelect(true);
                    break;
                }
            }
        } else {
            currentGroup = groupInfos.get(0);
            currentGroup.setSelect(true);
        }
        tvGroupName.setText(currentGroup.getGpname());
        tvGroupTitle.setText(currentGroup.getGpname());
        // The stored list is replaced, not merged, with the server's list.
        groupList.clear();
        groupList.addAll(groupInfos);
        groupListPopup.setGroupInfo(groupInfos);
        // Always refits the camera after a circle list load.
        presenter.getusersbygp(currentGroup.getGpid(), null, true);
    }

    @Override
    public void joingpSuccess(GroupInfo groupInfo) {
        createGroupDialog.dismiss();
        selectedUserInfo = null;
        llMore.setVisibility(View.GONE);
        // Reloads circles and makes the joined circle current through getgpSuccess.
        presenter.getgp(true, groupInfo.getGpid());
    }

    @Override
    public void getgpsInfoSuccess(GpsInfo gpsInfo, UserGpsInfo targetInfo) {
        // With a null gpsInfo, targetInfo keeps what the strip already had, so the panel shows
        // that cached data.
        if (gpsInfo != null) {
            if (targetInfo.getGps() == null) targetInfo.setGps(new UserGpsInfo.GpsBean());
            UserGpsInfo.GpsBean gpsBean = targetInfo.getGps();
            gpsBean.setBattery(gpsInfo.getBattery());
            gpsBean.setCourse(gpsInfo.getCourse());
            gpsBean.setTime(gpsInfo.getTime());
            // A zero longitude or latitude counts as no fix: the old coordinates are kept while
            // time, battery, motion, speed and trip still update.
            if (gpsInfo.getJd() != 0 && gpsInfo.getWd() != 0) {
                gpsBean.setJd(gpsInfo.getJd());
                gpsBean.setWd(gpsInfo.getWd());
            }
            gpsBean.setMotion(gpsInfo.getMotion());
            gpsBean.setSpeed(gpsInfo.getSpeed());
            gpsBean.setTrip(gpsInfo.getTrip());
        }
        // The camera moves only when some position exists, fresh or cached.
        if (targetInfo.getGps() != null) {
            mapHelper.moveMapToTarget(targetInfo.getGps().getWd(), targetInfo.getGps().getJd());
        }
        showUserDetail(targetInfo);
    }

    @Override
    public void monitorgpsSuccess() {
        ToastUtils.showShortToast("已添加提醒");
    }

    @Override
    public void notifygpsSuccess() {
        ToastUtils.showShortToast("发送成功");
    }

    @Override
    public void getusersbygpSuccess(List<UserGpsInfo> list, String targetUid, boolean isShowTrip) {
        // An empty or null list keeps the previous strip and markers.
        if (list != null && list.size() > 0) {
            users.clear();
            users.add(allUserInfo);
            users.addAll(list);
            // Without a target uid, the previous selection is carried over by uid onto the fresh
            // objects so its highlight survives the refresh.
            if (TextUtils.isEmpty(targetUid) && selectedUserInfo != null) {
                for (UserGpsInfo item : list) {
                    if (item.getUid().equals(selectedUserInfo.getUid())) {
                        item.setSelect(true);
                        selectedUserInfo = item;
                    }
                }
            } else {
                // With a target uid, that member is selected as if tapped. This runs before
                // showUsersOnMap, so the marker swap works on the old markers and the redraw below
                // then picks icons from the select flags.
                for (UserGpsInfo item : list) {
                    if (item.getUid().equals(targetUid)) {
                        onGroupHeadClick(item);
                    }
                }
            }
            userAdapter.notifyDataSetChanged();
            // Markers are redrawn after the strip so the select flags set above decide each icon.
            showUsersOnMap(list, isShowTrip);
        }

    }

    @Override
    public void submitGpsSuccess(IntervalConfig intervalConfig) {
        // The running upload timer keeps the period it was started with.
        refreshInterval = intervalConfig.getInterval();
    }

    @Override
    public void submitbatterySuccess(int battery) {
        // The saved level is what submitBatteryState compares against when deciding whether a
        // timer report is needed.
        AppPreferences.saveBatteryInfo(battery);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MobclickAgent.onEvent(this, AppMobEvent.MOB_1400000.getMessage());
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onCreateMapView(Bundle savedInstanceState) {
        // TextureMapView needs each activity lifecycle call forwarded; each forward here is
        // guarded by a null check.
        if (map != null) {
            map.onCreate(savedInstanceState);
        }
    }

    /**
     * Binds one strip item. The placeholder gets a fixed icon, no battery view and a tap that fits
     * all markers. A member gets name or '我', head image and battery text, plus a highlighted
     * background and coloured battery icon when selected. Both kinds use the same click target
     * view.
     */
    private void bindUserItem(UserGpsInfo info, IViewInjector injector) {
        View.OnClickListener clickListener;
        // The placeholder is recognised by its name rather than by identity.
        if (info.getName().equals("全部")) {
            injector.textColor(2131296710, getResources().getColor(2131099700))
                    .visibility(2131296345, View.GONE).background(2131296436, null)
                    .image(2131296436, 2131230886)
                    .text(2131296710, info.getName());
            clickListener = v -> {
                zoomToAllMarkers();
                // When no member or the placeholder is selected there is nothing to restore, but
                // the camera fit above still happens.
                if (selectedUserInfo == null || selectedUserInfo == allUserInfo) {
                    return;
                }
                // A member without a position has no marker to restore.
                if (markerMap.containsKey(selectedUserInfo.getUid())) {
                    markerMap.get(selectedUserInfo.getUid()).remove();
                    markerMap.remove(selectedUserInfo.getUid());

                    MarkerOptions markerOptions = mapHelper.createHomeHeadMarker(selectedUserInfo, new LatLng(selectedUserInfo.getGps
                            ().getWd(), selectedUserInfo.getGps().getJd()), selectedUserInfo.getHead(), 2131230896);
                    Marker marker = map.getMap().addMarker(markerOptions);
                    marker.setObject(selectedUserInfo);
                    markerMap.put(selectedUserInfo.getUid(), marker);
                }
                llMore.setVisibility(View.GONE);
                selectedUserInfo.setSelect(false);
                // Selection moves to the placeholder, not to null, so a later head tap calls
                // setSelect(false) on the placeholder harmlessly.
                selectedUserInfo = allUserInfo;
                userAdapter.notifyDataSetChanged();
            };
        } else {
            if (info.isSelect()) {
                injector.textColor(2131296710, getResources().getColor(2131099700))
                        .visibility(2131296345, View.VISIBLE)
                        .text(2131296662, info.getGps() == null ? "" : info.getGps().getBattery() + "%")
                        .background(2131296436, getResources().getDrawable(2131230984));
                // The battery icon and colour come from five bands: 80 and up, 60 to 79, 40 to 59,
                // 20 to 39 and 0 to 19, and the top three share one colour. For example 35 falls
                // in the 20 to 39 band. A negative value leaves the text without an icon.
                injector.with(2131296662, new IViewInjector.Action() {
                    @Override
                    public void action(View view) {
                        if (info.getGps() == null) {
                            return;
                        }
                        TextView tvBattery = (TextView) view;
                        int resId;
                        if (info.getGps().getBattery() >= 80) {
                            tvBattery.setTextColor(getResources().getColor(2131099702));
                            resId = 2131230860;
                        } else if (info.getGps().getBattery() >= 60) {
                            tvBattery.setTextColor(getResources().getColor(2131099702));
                            resId = 2131230864;
                        } else if (info.getGps().getBattery() >= 40) {
                            tvBattery.setTextColor(getResources().getColor(2131099702));
                            resId = 2131230863;
                        } else if (info.getGps().getBattery() >= 20) {
                            tvBattery.setTextColor(getResources().getColor(2131099711));
                            resId = 2131230862;
                        } else if (info.getGps().getBattery() >= 0) {
                            tvBattery.setTextColor(getResources().getColor(2131099710));
                            resId = 2131230861;
                        } else {
                            return;
                        }
                        DeviceHelper.setTextDrawable(context, resId, tvBattery, DeviceHelper.DRAWABLE_LEFT);
                    }
                });
            } else {
                injector.textColor(2131296710, getResources().getColor(2131099702))
                        .visibility(2131296345, View.GONE)
                        .text(2131296662, info.getGps() == null ? "" : info.getGps().getBattery() + "%")
                        .background(2131296436, null);
            }

            // The logged-in user's own item is labelled '我' instead of their name.
            injector.text(2131296710, info.getUid().equals(AppPreferences.getLoginInfo().getUid()) ? "我" : info.getName());

            injector.with(2131296436, new IViewInjector.Action() {
                @Override
                public void action(View view) {
                    ImageView ivUserHead = (ImageView) view;
                    MapUtils.loadUserHead(info.getHead(), ivUserHead);
                }
            });

            clickListener = v -> onGroupHeadClick(info);
        }

        // The listener chosen above is attached to the same view id for every item.
        injector.clicked(2131296553, clickListener);

    }

    private void showUserDetail(UserGpsInfo userInfo) {
        trailHistoryDialog.setUserGpsInfo(userInfo);
        LoginInfo loginInfo = AppPreferences.getLoginInfo();
        llMore.setVisibility(View.VISIBLE);
        // Every llMore child is hidden first, then each case below shows only the views it needs.
        for (int i = 0; i < llMore.getChildCount(); i++) {
            llMore.getChildAt(i).setVisibility(View.GONE);
        }
        if (userInfo.getUid().equals(loginInfo.getUid())) {
            // Your own row shows an address only when coarse location permission is granted and a
            // position of yours has reached the server. Without the permission it shows a prompt
            // that opens the app settings.
            if (rxPermissions.isGranted("android.permission.ACCESS_COARSE_LOCATION")) {
                if (userInfo.getGps() != null) {
                    // With no position on the server there is nothing to look up, but the
                    // last-upload view is still shown.
                    showAddressOf(userInfo);
                }
                tvLastUpload.setVisibility(View.VISIBLE);
            } else {
                tvDistance.setVisibility(View.VISIBLE);
                tvDistance.setText("位置服务已禁用");
                tvDistance.setTextColor(getResources().getColor(2131099731));
                tvLastTime.setVisibility(View.VISIBLE);
                tvLastTime.setText("如果想让在哪儿正常工作，请启用位置服务");
                tvLastTime.setTextColor(getResources().getColor(2131099731));
                tvPush.setVisibility(View.VISIBLE);
                tvPush.setText("启用");
                tvPush.setOnClickListener(v -> {
                    IntentUtils.getAppDetailSettingIntent(HomeActivity.this);
                });
            }
        } else {
            // Another member with a position gets every panel view, with address, distance,
            // last-fix time and a reminder action. Without a position the panel offers a share
            // request instead.
            if (userInfo.getGps() != null && (!userInfo.getUid().equals(loginInfo.getUid()) || userInfo
                    .getConfig().getAllowgps() != 0)) {
                for (int i = 0; i < llMore.getChildCount(); i++) {
                    llMore.getChildAt(i).setVisibility(View.VISIBLE);
                }
                showAddressOf(userInfo);

                // A distance up to 100 counts as nearby. Beyond that it is divided by 1000 for the
                // formatted string, so 2500 shows as 2.5.
                double distance = DistanceHelper.getDistanceNumber(userInfo.getGps().getWd(), userInfo.getGps()
                        .getJd());
                if (distance <= 100) {
                    tvDistance.setText("在你附近");
                } else {
                    tvDistance.setText(String.format(getString(2131755058), distance / 1000));
                }
                if (userInfo.getGps().getTime() > 0) {
                    // Fix times are in seconds and are scaled to milliseconds for formatting. A
                    // time of 0 leaves the previous text in place.
                    tvLastTime.setText("自" + DateFormatUtils.format(userInfo.getGps().getTime() * 1000, "MM-dd HH:mm"));
                }
                tvDistance.setTextColor(getResources().getColor(2131099702));
                tvLastTime.setTextColor(getResources().getColor(2131099702));

                String content = String.format(getString(2131755119), userInfo.getName());
                SpannableString string = new SpannableString(content);
                // Text from the fourth character to the end is drawn at 12, and true makes that
                // size dip rather than pixels.
                string.setSpan(new AbsoluteSizeSpan(12, true), 3, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvPush.setText(string);
                tvPush.setOnClickListener(v -> {
                    LocationInfo currentLocation = AppPreferences.getLocationInfo();
                    // Sends this device's last saved position, then the member's uid and position,
                    // each as longitude before latitude, with '1' as the last argument.
                    presenter.monitorgps(String.valueOf(currentLocation.getLongitude()), String.valueOf(currentLocation
                            .getLatitude()), userInfo.getUid(), String.valueOf(userInfo.getGps().getJd()),
                            String.valueOf(userInfo.getGps().getWd()), "1");
                });

                // Posted 100 ms later so ivMore has been laid out and getHeight is usable. A pulse
                // that is already running is left alone.
                ivMore.postDelayed(() -> {
                    if (pulseAnimator != null && pulseAnimator.isRunning()) {
                        return;
                    }
                    // Moves down by half the icon height and back, 1 s each way, repeating up to
                    // 10000 times.
                    pulseAnimator = ObjectAnimator.ofFloat(ivMore, "translationY", 0, ivMore.getHeight() / 2);
                    pulseAnimator.setInterpolator(new AccelerateInterpolator());
                    pulseAnimator.setDuration(1000);
                    pulseAnimator.setRepeatCount(10000);
                    pulseAnimator.setRepeatMode(ObjectAnimator.REVERSE);
                    pulseAnimator.start();
                }, 100);
            } else {
                tvDistance.setVisibility(View.VISIBLE);
                tvDistance.setText("未能定位" + userInfo.getName());
                tvDistance.setTextColor(getResources().getColor(2131099731));
                tvLastTime.setVisibility(View.VISIBLE);
                tvLastTime.setText("位置服务已禁用");
                tvLastTime.setTextColor(getResources().getColor(2131099731));
                tvPush.setVisibility(View.VISIBLE);
                tvPush.setText("请求分享");
                tvPush.setOnClickListener(v -> presenter.notifygps(userInfo.getUid()));
            }
        }
    }

    /**
     * 获取地址
     */
    private void showAddressOf(UserGpsInfo userGpsInfo) {
        // LatLonPoint takes latitude first, so wd is passed before jd.
        LatLonPoint point = new LatLonPoint(userGpsInfo.getGps().getWd(), userGpsInfo.getGps().getJd());
        // Searches within a radius of 200 around the point, in AMap coordinates.
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(point, 200, GeocodeSearch.AMAP);

        GeocodeSearch geocodeSearch = new GeocodeSearch(HomeActivity.this);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                // A failed search (any code but 1000) shows no address.
                if (rCode != 1000 || result == null || result.getRegeocodeAddress() == null) {
                    return;
                }
                tvAddress.setVisibility(View.VISIBLE);
                // replace removes every '省' and '市' character in the address, not only the ones at
                // the end of a part.
                tvAddress.setText(result.getRegeocodeAddress().getFormatAddress().replace("省", "").replace("市", ""));
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }

        });
        // Runs asynchronously; the listener above fills tvAddress when the result arrives.
        geocodeSearch.getFromLocationAsyn(regeocodeQuery);
    }


    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // When the user is logged out, the login check runs and no item acts.
        if (!MapUtils.checkLoginState(this, LoginActivity.FLOW_FINISH)) {
            return false;
        }
        int id = item.getItemId();
        // Every item closes the drawer after 500 ms except the one below, which uses 100 ms.
        int nextDelay = 500; // 关闭侧滑菜单的延时
        if (id == 2131296414) {
            if (MapUtils.checkVip(TryPayActivity.FLOW_FINISH)) {
                ARouter.getInstance().build("/gps/main/vip").navigation();
            }
        } else if (id == 2131296407) {
            // 不跳转任何页面
            nextDelay = 100;
        } else if (id == 2131296406) {
            if (MapUtils.checkVip(TryPayActivity.FLOW_FINISH)) {
                ARouter.getInstance().build("/gps/main/history/record").navigation();
            }
        } else if (id == 2131296411) {
            if (MapUtils.checkVip(TryPayActivity.FLOW_FINISH)) {
                CommonIntentWrap wrap = new CommonIntentWrap();
                wrap.setIntValue(TrackPhoneActivity.TYPE_FIND_FAMILY);
                ARouter.getInstance().build("/gps/start/track").withParcelable("key_common", wrap).navigation();
            }
        } else if (id == 2131296412) {
            if (App.freeMode || MapUtils.checkVip(TryPayActivity.FLOW_FINISH)) {
                ARouter.getInstance().build("/gps/main/invite/code").navigation();
            }
        } else if (id == 2131296408) {
            if (MapUtils.checkVip(TryPayActivity.FLOW_FINISH)) {
                ARouter.getInstance().build("/gps/main/pretend/incoming").navigation();
            }
        } else if (id == 2131296405) {
            if (MapUtils.checkVip(TryPayActivity.FLOW_FINISH)) {
                ARouter.getInstance().build("/gps/main/battery/tip").navigation();
            }
        } else if (id == 2131296413) {
            ARouter.getInstance().build("/gps/main/feedback").navigation();
        } else if (id == 2131296409) {
            ARouter.getInstance().build("/gps/main/customer").navigation();
        }
        // The drawer closes after every handled item, even when a VIP check stopped the
        // navigation.
        closeDrawerDelayed(nextDelay);
        // Returning false keeps the tapped item from being shown as selected in the drawer.
        return false;
    }

    private void closeDrawerDelayed(int delay) {
        map.postDelayed(() -> {
            // Checked again when the delay ends, in case the drawer was already closed.
            if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                drawerLayout.closeDrawer(GravityCompat.START);
            }
        }, delay);
    }

    /**
     * Selects a member from a head tap, a marker tap or a push target, and ignores the placeholder
     * and the member already selected. updateSelectedMarker must run while selectedUserInfo still
     * holds the old selection, since it reads it to restore the old icon. The strip then scrolls
     * to the member, and getgpsinfo fetches its latest fix for getgpsInfoSuccess.
     */
    public void onGroupHeadClick(UserGpsInfo userInfo) {
        if (userInfo == allUserInfo) {
            return;
        }

        if (userInfo.isSelect()) {
            return;
        }
        if (selectedUserInfo != null) {
            selectedUserInfo.setSelect(false);
        }
        userInfo.setSelect(true);

        //更新marker
        updateSelectedMarker(userInfo);

        selectedUserInfo = userInfo;

        rvContent.smoothScrollToPosition(users.indexOf(userInfo));
        userAdapter.notifyDataSetChanged();
        presenter.getgpsinfo(userInfo);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (map != null) {
            map.onResume();
        }
        // Rechecked on each resume, so coming back from the settings screen updates the tip and
        // informs the server.
        checkLocationPermission();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (map != null) {
            map.onPause();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (map != null) {
            map.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (map != null) {
            map.onDestroy();
        }
        // Ends the repeating pulse so it stops with the screen.
        if (pulseAnimator != null && pulseAnimator.isRunning()) {
            pulseAnimator.end();
        }
    }

    @OnClick({2131296316, 2131296451, 2131296313, 2131296315, 2131296723, 2131296732, 2131296452, 2131296704})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case 2131296316:
                drawerLayout.openDrawer(GravityCompat.START);
                break;
            case 2131296313://选择圈子
                // Opening the circle list needs a login and, unless App.freeMode is set, VIP.
                if (!MapUtils.checkLoginState(this, LoginActivity.FLOW_FINISH)) {
                    return;
                }
                if (!App.freeMode && !MapUtils.checkVip(this, TryPayActivity.FLOW_FINISH)) {
                    return;
                }
                groupListPopup.showAsDropDown(toolbar);
                // The title bar is restyled while the popup is open, and the popup's dismiss
                // listener restores it.
                updateTitleBarStyle(false);
                break;
            case 2131296451:
            case 2131296723:
                trailHistoryDialog.showDialog();
                break;
            case 2131296315://切换地图类型
                toggleMapType();
                break;
            case 2131296732://打开开启位置服务
                requestLocationPermission();
                break;
            case 2131296452:
                if (!MapUtils.checkLoginState(this, LoginActivity.FLOW_FINISH)) {
                    return;
                }
                if (!App.freeMode && !MapUtils.checkVip(TryPayActivity.FLOW_FINISH)) {
                    return;
                }
                ARouter.getInstance().build("/gps/main/invite/code").navigation();
                break;
            case 2131296704:// 刷新圈子成员数据
                // Manual refresh of the current circle's members without moving the camera.
                presenter.getusersbygp(currentGroup.getGpid(), null, false);
                break;
        }
    }

    /**
     * Fits the camera to every drawn marker, so members without positions are left out. The box is
     * 80% of screen width by 50% of screen height, for example 864 by 960 px on a 1080 by 1920
     * screen.
     */
    private void zoomToAllMarkers() {
        ArrayList<LatLng> latLngs = new ArrayList<>();
        for (Map.Entry<String, Marker> entry : markerMap.entrySet()) {
            UserGpsInfo item = (UserGpsInfo) entry.getValue().getObject();
            LatLng latLng = new LatLng(item.getGps().getWd(), item.getGps().getJd());
            latLngs.add(latLng);
        }
        // With no markers the camera stays where it is.
        if (latLngs.size() <= 0) {
            return;
        }

        LatLngBounds latLngBounds = mapHelper.getLatLngBounds(latLngs);
        map.getMap().animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds,
                (int) (ScreenUtils.getScreenWidth() * 0.8), (int) (ScreenUtils.getScreenHeight() * 0.5), 0));
    }

    /**
     * Swaps icons by replacing markers. The old selection gets the unselected icon back and the
     * new member gets the selected icon. Each new marker is stored under its uid with its
     * UserGpsInfo as object. If the new member has no marker, the method returns early and no icon
     * changes.
     */
    private void updateSelectedMarker(UserGpsInfo userInfo) {
        Marker marker = markerMap.get(userInfo.getUid());
        if (marker == null) {
            return;
        }
        // The placeholder and a member without a position have no marker, so there is nothing to
        // restore when one of them was the selection.
        if (selectedUserInfo != null && selectedUserInfo != allUserInfo
                && markerMap.containsKey(selectedUserInfo.getUid())) {
            Marker previousMarker = markerMap.get(selectedUserInfo.getUid());
            UserGpsInfo previousInfo = (UserGpsInfo) previousMarker.getObject();
            previousMarker.remove();
            markerMap.remove(previousInfo.getUid());

            MarkerOptions markerOptions = mapHelper.createHomeHeadMarker(previousInfo, new LatLng(previousInfo
                    .getGps().getWd(), previousInfo.getGps().getJd()), previousInfo.getHead(), 2131230896);
            Marker restoredMarker = map.getMap().addMarker(markerOptions);
            restoredMarker.setObject(previousInfo);
            markerMap.put(previousInfo.getUid(), restoredMarker);
        }

        // The old marker must be removed from both the map and markerMap before its replacement is
        // stored under the same uid.
        marker.remove();
        markerMap.remove(userInfo.getUid());
        MarkerOptions markerOptions = mapHelper.createHomeHeadMarker(userInfo, new LatLng(userInfo.getGps().getWd
                (), userInfo.getGps().getJd()), userInfo.getHead(), 2131230895);
        Marker selectedMarker = map.getMap().addMarker(markerOptions);
        selectedMarker.setObject(userInfo);
        markerMap.put(userInfo.getUid(), selectedMarker);
    }

    /**
     * Redraws every marker from scratch. Members without gps are skipped, and each other member
     * gets the selected or unselected head icon from its select flag. isShowTrip decides whether
     * the camera fits the members, with the same 80% by 50% screen box as zoomToAllMarkers.
     */
    private void showUsersOnMap(List<UserGpsInfo> list, boolean isShowTrip) {
        // The map and markerMap are cleared together so no uid is left pointing at a removed
        // marker.
        map.getMap().clear(true);
        markerMap.clear();

        ArrayList<MarkerOptions> optionsList = new ArrayList<>();
        ArrayList<LatLng> latLngs = new ArrayList<>();
        // 与 optionsList 一一对应的有定位的成员
        List<UserGpsInfo> locatedUsers = new ArrayList<>();
        for (UserGpsInfo userInfo : list) {
            if (userInfo.getGps() == null) {
                continue;
            }
            LatLng latLng = new LatLng(userInfo.getGps().getWd(), userInfo.getGps().getJd());
            latLngs.add(latLng);
            MarkerOptions markerOptions = userInfo.isSelect() ? mapHelper.createHomeHeadMarker(userInfo, latLng,
                    userInfo.getHead(), 2131230895) : mapHelper.createHomeHeadMarker(userInfo, latLng,
                    userInfo.getHead(), 2131230896);
            optionsList.add(markerOptions);
            locatedUsers.add(userInfo);
        }

        if (optionsList.size() > 0) {
            // Returned markers are paired with locatedUsers by index to set each object and
            // markerMap entry.
            ArrayList<Marker> markers = map.getMap().addMarkers(optionsList, false);
            for (int i = 0; i < markers.size(); i++) {
                markers.get(i).setObject(locatedUsers.get(i));
                markerMap.put(locatedUsers.get(i).getUid(), markers.get(i));
            }
            if (isShowTrip) {
                LatLngBounds latLngBounds = mapHelper.getLatLngBounds(latLngs);
                map.getMap().animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, (int) (ScreenUtils
                        .getScreenWidth() * 0.8), (int) (ScreenUtils
                        .getScreenHeight() * 0.5), 0));
            }
        }
    }

    /**
     * 切换地图类型
     */
    private void toggleMapType() {
        AMap aMap = map.getMap();
        // Any type other than normal switches back to normal, so this cycles between two types.
        if (aMap.getMapType() == AMap.MAP_TYPE_NORMAL) {
            aMap.setMapType(AMap.MAP_TYPE_SATELLITE);
        } else {
            aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        }
    }

    //请求权限
    private void requestLocationPermission() {
        // Whatever the answer, checkLocationPermission re-reads the actual permission state.
        rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION)
                .compose(lifecycleProvider.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(granted -> checkLocationPermission());
    }

    /**
     * 检查定位权限
     */
    private void checkLocationPermission() {
        //获取当前定位权限
        boolean available = rxPermissions.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION);
        if (available) {//有定位权限
            tvTip.setVisibility(View.GONE);
        } else {//无定位权限
            tvTip.setVisibility(View.VISIBLE);
        }
        //和本地保存的权限对比，发送给服务器
        if (AppPreferences.getLoginInfo().isLogin()) {
            // Only changes against the saved flag are reported, and the flag defaults to false: a
            // first check with the permission granted sends 1, while a first check without it
            // sends nothing.
            if (SpUtils.getBoolean("permission_gps", false) != available) {
                SpUtils.put("permission_gps", available);
                presenter.permissionchanged(available ? 1 : 0);
            }
        }
    }

    private void updateTitleBarStyle(boolean showView) {
        // false is used while the circle popup is open: the toolbar takes the other colour, the
        // nav and map-type cards hide, and the circle card loses its 5 dp elevation. true restores
        // all of it.
        if (showView) {
            toolbar.setBackgroundColor(getResources().getColor(2131099879));
            cardNav.setVisibility(View.VISIBLE);
            cardMapLevel.setVisibility(View.VISIBLE);
            cardGroup.setCardElevation(DensityUtils.dip2px(5));
        } else {
            toolbar.setBackgroundColor(getResources().getColor(2131099885));
            cardNav.setVisibility(View.GONE);
            cardMapLevel.setVisibility(View.GONE);
            cardGroup.setCardElevation(0);
        }
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    private void initHeaderViews() {
        // Both views come from the first header of the navigation drawer.
        headerAvatar = navView.getHeaderView(0).findViewById(2131296436);
        headerName = navView.getHeaderView(0).findViewById(2131296710);
        // The account entry needs a login; after navigating, the drawer closes after 500 ms.
        navView.getHeaderView(0).findViewById(2131296551).setOnClickListener(v -> {
            if (!MapUtils.checkLoginState(this, LoginActivity.FLOW_FINISH)) {
                return;
            }
            ARouter.getInstance().build("/gps/main/account").navigation();
            closeDrawerDelayed(500);
        });
    }

    /**
     * 刷新头像资料
     */
    private void refreshHeaderProfile() {
        // Called at startup and on events 1103 and 11005, so the header follows login and profile
        // changes.
        LoginInfo loginInfo = AppPreferences.getLoginInfo();
        if (loginInfo.isLogin()) {
            MapUtils.loadUserHead(loginInfo.getHead(), headerAvatar);
            headerName.setText(loginInfo.getName());
        } else {
            headerAvatar.setImageResource(2131230872);
            headerName.setText("未知用户");
        }
    }

    /**
     * 电量上报计时器
     */
    private void startBatteryTimer() {
        // Reports battery every 120 seconds. It is bound to the activity lifecycle.
        Flowable.interval(120, TimeUnit.SECONDS)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribe(aLong -> {
                    // Status 1 reports only when the level has moved by more than one point since
                    // the last saved report.
                    submitBatteryState(1);
                }, new ErrorConsumer());
    }

    /**
     * GPS计时器
     */
    private void startGpsRefreshTimer() {
        // A fixed 30 s period, independent of refreshInterval; refreshGroupUsers does nothing when
        // logged out.
        Flowable.interval(30, TimeUnit.SECONDS)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribe(aLong -> {
                    refreshGroupUsers();
                }, new ErrorConsumer());
    }

    /**
     * 刷新圈子成员位置
     */
    private void refreshGroupUsers() {
        if (!AppPreferences.getLoginInfo().isLogin()) {
            return;
        }
        // An empty groupList means circles are not loaded yet, so they are fetched and members
        // follow from getgpSuccess. Otherwise only the current circle's members are refreshed,
        // without moving the camera.
        if (groupList.isEmpty()) {
            presenter.getgp(true, null);
        } else if (!TextUtils.isEmpty(currentGroup.getGpid())) {
            presenter.getusersbygp(currentGroup.getGpid(), null, false);
        }
    }

    /**
     * 上传我的位置计时器
     */
    private void startUploadTimer() {
        // The period is refreshInterval at the moment the timers start, 30 unless changed before.
        // Each tick uploads at most one queued fix.
        Flowable.interval(refreshInterval, TimeUnit.SECONDS)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribe(aLong -> {
                    submitLocation(1);
                }, new ErrorConsumer());
    }

    /**
     * 上传位置信息给服务器
     */
    private void submitLocation(int status) {
        if (!AppPreferences.getLoginInfo().isLogin()) {
            return;
        }
        if (status == 1) {
            // Takes the oldest queued fix; when nothing was queued since the last tick, no upload
            // happens.
            LocationInfo locationInfo = locationQueue.poll();
            if (locationInfo == null) {
                return;
            }
            LocationIntervalBean bean = new LocationIntervalBean();
            bean.setJd(locationInfo.getLongitude());
            bean.setWd(locationInfo.getLatitude());
            // Time is sent in whole seconds since the epoch, the same unit showUserDetail scales
            // back to milliseconds.
            bean.setTime(System.currentTimeMillis() / 1000);
            // Battery is the current capacity percent read from BatteryManager.
            bean.setBattery(batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY));
            bean.setMotion(StepService.getMotion());
            bean.setCourse(locationInfo.getBearing());
            bean.setSpeed(locationInfo.getSpeed());
            presenter.submitgps(bean);
        } else {
            // Status 0 uses the last location saved in preferences, consumes no queued fix, and
            // sends motion 0 with course and speed set to -1.
            LocationIntervalBean bean = new LocationIntervalBean();
            bean.setJd(AppPreferences.getLocationInfo().getLongitude());
            bean.setWd(AppPreferences.getLocationInfo().getLatitude());
            bean.setTime(System.currentTimeMillis() / 1000);
            bean.setBattery(batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY));
            bean.setMotion(0);
            bean.setCourse(-1);
            bean.setSpeed(-1);
            presenter.submitgps(bean);
        }
    }

    /**
     * 上传电池电量
     */
    private void submitBatteryState(int status) {
        if (!AppPreferences.getLoginInfo().isLogin()) {
            return;
        }
        int currentBattery = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        if (status == 1) {
            // A saved value of -1000 always sends. Otherwise the change must exceed one point:
            // saved 57 with current 55 sends, while current 56 does not.
            if (AppPreferences.getBatteryInfo() == -1000 || Math.abs(AppPreferences.getBatteryInfo() -
                    currentBattery) > 1) {
                presenter.submitbattery(String.valueOf(currentBattery));
            }
        } else {
            // Status 0 sends regardless of the saved value.
            presenter.submitbattery(String.valueOf(currentBattery));
        }
    }
}
