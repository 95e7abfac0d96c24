package com.milavia.yiqiwan.gps.mvp.di.module;

import android.app.Activity;
import android.media.MediaPlayer;

import com.milavia.yiqiwan.gps.R;
import com.milavia.yiqiwan.gps.main.api.MainApi;
import com.milavia.yiqiwan.gps.main.api.MainService;
import com.milavia.yiqiwan.gps.main.ui.dialog.ChooseDialog;
import com.milavia.yiqiwan.gps.main.ui.dialog.CreateCustomGroupDialog;
import com.milavia.yiqiwan.gps.main.ui.dialog.GroupEditNameDialog;
import com.milavia.yiqiwan.gps.main.ui.dialog.SelectHeadIconDialog;
import com.milavia.yiqiwan.gps.main.ui.dialog.TrailHistoryDialog;
import com.milavia.yiqiwan.gps.main.ui.popup.GroupListPopupWindow;

import retrofit2.Retrofit;

/**
 * The main side's bindings for one screen: its MainApi, and the dialogs, popup and players, each
 * attached to the activity passed in. Every call builds a new object.
 */
public class MainModule {
    private final Activity activity;

    public MainModule(Activity activity) {
        this.activity = activity;
    }

    public MainApi provideMainApi(Retrofit retrofit) {
        return new MainApi(retrofit.create(MainService.class));
    }

    public GroupListPopupWindow provideGroupListPopup() {
        return new GroupListPopupWindow(activity);
    }

    public CreateCustomGroupDialog provideCreateGroupDialog() {
        return new CreateCustomGroupDialog(activity);
    }

    public TrailHistoryDialog provideTrailHistoryDialog() {
        return new TrailHistoryDialog(activity);
    }

    public ChooseDialog provideChooseDialog() {
        return new ChooseDialog(activity);
    }

    public SelectHeadIconDialog provideSelectHeadIconDialog() {
        return new SelectHeadIconDialog(activity);
    }

    public GroupEditNameDialog provideEditNameDialog() {
        return new GroupEditNameDialog(activity);
    }

    /**
     * The answered call's sound: the tone once.
     */
    public MediaPlayer providePretendAnswerPlayer(Activity activity) {
        return createPlayer(activity, false);
    }

    /**
     * The ringing: the tone repeated until stopped.
     */
    public MediaPlayer providePretendIncomingPlayer(Activity activity) {
        return createPlayer(activity, true);
    }

    private static MediaPlayer createPlayer(Activity activity, boolean looping) {
        // create() prepares the player, so start() may be called at once
        MediaPlayer player = MediaPlayer.create(activity, R.raw.pretend_ring);
        if (player == null) {
            throw new IllegalStateException("cannot open the ring tone");
        }
        player.setLooping(looping);
        return player;
    }
}
