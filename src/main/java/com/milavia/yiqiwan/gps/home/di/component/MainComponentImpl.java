/*
 * Dagger component implementation that builds a graph of providers once, in initialize, and then
 * serves inject calls by delegating to one MembersInjector per activity type. The Builder collects
 * four required parts: an ActivityModule for activity-level objects, a DialogModule for the
 * loading dialog, a MainModule for the API, popups, dialogs and media players, and the
 * AppComponent that supplies Retrofit. A few bindings are cached per component so every screen
 * injected through it shares them, while presenters, popups and dialogs are requested from their
 * factories again on each injection.
 */
package com.milavia.yiqiwan.gps.home.di.component;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;

import com.milavia.yiqiwan.gps.home.di.module.ChooseDialogModule;
import com.milavia.yiqiwan.gps.home.di.module.CreateGroupDialogModule;
import com.milavia.yiqiwan.gps.home.di.module.EditNameDialogModule;
import com.milavia.yiqiwan.gps.home.di.module.MainApiModule;
import com.milavia.yiqiwan.gps.home.di.module.GroupPopupModule;
import com.milavia.yiqiwan.gps.mvp.di.module.MainModule;
import com.milavia.yiqiwan.gps.home.di.module.PretendAnswerModule;
import com.milavia.yiqiwan.gps.home.di.module.PretendIncomingModule;
import com.milavia.yiqiwan.gps.home.di.module.SelectHeadIconModule;
import com.milavia.yiqiwan.gps.home.di.module.TrailHistoryModule;
import com.milavia.yiqiwan.gps.main.api.MainApi;
import com.milavia.yiqiwan.gps.mvp.presenter.AccountPresenter;
import com.milavia.yiqiwan.gps.home.presenter.AccountPresenterFactory;
import com.milavia.yiqiwan.gps.mvp.presenter.BatteryTipPresenter;
import com.milavia.yiqiwan.gps.home.presenter.BatteryTipPresenterFactory;
import com.milavia.yiqiwan.gps.mvp.presenter.FeedbackPresenter;
import com.milavia.yiqiwan.gps.home.presenter.FeedbackPresenterFactory;
import com.milavia.yiqiwan.gps.mvp.presenter.GroupCreatePresenter;
import com.milavia.yiqiwan.gps.home.presenter.GroupCreatePresenterFactory;
import com.milavia.yiqiwan.gps.mvp.presenter.GroupEditPresenter;
import com.milavia.yiqiwan.gps.home.presenter.GroupEditPresenterFactory;
import com.milavia.yiqiwan.gps.mvp.presenter.HistoryRecordDetailPresenter;
import com.milavia.yiqiwan.gps.home.presenter.HistoryRecordDetailPresenterFactory;
import com.milavia.yiqiwan.gps.mvp.presenter.HistoryRecordPresenter;
import com.milavia.yiqiwan.gps.home.presenter.HistoryRecordPresenterFactory;
import com.milavia.yiqiwan.gps.mvp.presenter.HomePresenter;
import com.milavia.yiqiwan.gps.home.presenter.HomePresenterFactory;
import com.milavia.yiqiwan.gps.mvp.presenter.JoinGroupPresenter;
import com.milavia.yiqiwan.gps.home.presenter.InviteCodePresenterFactory;
import com.milavia.yiqiwan.gps.mvp.presenter.TrailDetailPresenter;
import com.milavia.yiqiwan.gps.home.presenter.TrailDetailPresenterFactory;
import com.milavia.yiqiwan.gps.mvp.presenter.VipPresenter;
import com.milavia.yiqiwan.gps.home.presenter.VipPresenterFactory;
import com.milavia.yiqiwan.gps.main.ui.activity.AccountActivity;
import com.milavia.yiqiwan.gps.main.ui.activity.AccountActivityMembersInjector;
import com.milavia.yiqiwan.gps.main.ui.activity.BatteryTipActivity;
import com.milavia.yiqiwan.gps.main.ui.activity.BatteryTipActivityMembersInjector;
import com.milavia.yiqiwan.gps.main.ui.activity.CustomerActivity;
import com.milavia.yiqiwan.gps.main.ui.activity.CustomerActivityMembersInjector;
import com.milavia.yiqiwan.gps.main.ui.activity.FeedbackActivity;
import com.milavia.yiqiwan.gps.main.ui.activity.FeedbackActivityMembersInjector;
import com.milavia.yiqiwan.gps.main.ui.activity.GroupCreateActivity;
import com.milavia.yiqiwan.gps.main.ui.activity.GroupCreateActivityMembersInjector;
import com.milavia.yiqiwan.gps.main.ui.activity.GroupEditActivity;
import com.milavia.yiqiwan.gps.main.ui.activity.GroupEditActivityMembersInjector;
import com.milavia.yiqiwan.gps.main.ui.activity.HistoryRecordActivity;
import com.milavia.yiqiwan.gps.main.ui.activity.HistoryRecordActivityMembersInjector;
import com.milavia.yiqiwan.gps.main.ui.activity.HistoryRecordDetailActivity;
import com.milavia.yiqiwan.gps.main.ui.activity.HistoryRecordDetailActivityMembersInjector;
import com.milavia.yiqiwan.gps.main.ui.activity.HomeActivity;
import com.milavia.yiqiwan.gps.main.ui.activity.HomeActivityMembersInjector;
import com.milavia.yiqiwan.gps.main.ui.activity.InviteCodeActivity;
import com.milavia.yiqiwan.gps.main.ui.activity.InviteCodeActivityMembersInjector;
import com.milavia.yiqiwan.gps.main.ui.activity.PretendAnswerActivity;
import com.milavia.yiqiwan.gps.main.ui.activity.PretendAnswerActivityMembersInjector;
import com.milavia.yiqiwan.gps.main.ui.activity.PretendIncomingActivity;
import com.milavia.yiqiwan.gps.main.ui.activity.PretendIncomingActivityMembersInjector;
import com.milavia.yiqiwan.gps.main.ui.activity.TrailDetailActivity;
import com.milavia.yiqiwan.gps.main.ui.activity.TrailDetailActivityMembersInjector;
import com.milavia.yiqiwan.gps.main.ui.activity.VipActivity;
import com.milavia.yiqiwan.gps.main.ui.activity.VipActivityMembersInjector;
import com.milavia.yiqiwan.gps.main.ui.dialog.ChooseDialog;
import com.milavia.yiqiwan.gps.main.ui.dialog.CreateCustomGroupDialog;
import com.milavia.yiqiwan.gps.main.ui.dialog.GroupEditNameDialog;
import com.milavia.yiqiwan.gps.main.ui.dialog.SelectHeadIconDialog;
import com.milavia.yiqiwan.gps.main.ui.dialog.TrailHistoryDialog;
import com.milavia.yiqiwan.gps.main.ui.popup.GroupListPopupWindow;
import com.lib.base.di.component.AppComponent;
import com.lib.base.di.module.ActivityFactory;
import com.lib.base.di.module.ActivityModule;
import com.lib.base.di.module.ContextFactory;
import com.lib.base.di.module.DialogModule;
import com.lib.base.di.module.LoadingDialogFactory;
import com.lib.base.di.module.MapHelperFactory;
import com.lib.core.dialog.LoadingProgressDialog;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MainComponentImpl implements MainComponent {

  private Provider<Activity> activityProvider;

  /**
   * Built by MapHelperFactory from the cached Activity and then cached itself.
   */
  private Provider<com.tbruyelle.rxpermissions2.RxPermissions> rxPermissionsProvider;

  private Provider<Context> contextProvider;

  /**
   * Not cached: each get() asks the DialogModule again for a LoadingProgressDialog.
   */
  private Provider<LoadingProgressDialog> loadingDialogProvider;

  /**
   * Reads Retrofit from the AppComponent on each get(); its only user is the cached
   * repositoryProvider, so the AppComponent is asked once per component unless that call throws.
   */
  private Provider<Retrofit> retrofitProvider;

  /**
   * The MainApi shared by every presenter factory in this component.
   */
  private Provider<MainApi> repositoryProvider;

  private Provider<HomePresenter> presenterProvider;

  /**
   * Popup and dialog factories from MainModule are not cached and several are shared between
   * activity injectors; each get() calls into MainModule again.
   */
  private Provider<GroupListPopupWindow> groupListPopupFactory;

  private Provider<CreateCustomGroupDialog> createGroupDialogFactory;

  private Provider<TrailHistoryDialog> trailHistoryDialogFactory;

  private Provider<ChooseDialog> chooseDialogFactory;

  private MembersInjector<HomeActivity> homeActivityInjector;

  private Provider<GroupCreatePresenter> groupCreatePresenterFactory;

  private MembersInjector<GroupCreateActivity> groupCreateActivityInjector;

  private Provider<AccountPresenter> accountPresenterFactory;

  private Provider<SelectHeadIconDialog> selectHeadIconFactory;

  private MembersInjector<AccountActivity> accountActivityInjector;

  private Provider<FeedbackPresenter> feedbackPresenterFactory;

  private MembersInjector<FeedbackActivity> feedbackActivityInjector;

  private MembersInjector<CustomerActivity> customerActivityInjector;

  private Provider<BatteryTipPresenter> batteryTipPresenterFactory;

  private MembersInjector<BatteryTipActivity> batteryTipActivityInjector;

  /**
   * The two MediaPlayer factories take the cached activityProvider along with MainModule.
   */
  private Provider<MediaPlayer> pretendAnswerPlayerFactory;

  private MembersInjector<PretendAnswerActivity> pretendAnswerActivityInjector;

  private Provider<MediaPlayer> pretendIncomingPlayerFactory;

  private MembersInjector<PretendIncomingActivity> pretendIncomingActivityInjector;

  private Provider<VipPresenter> vipPresenterFactory;

  private MembersInjector<VipActivity> vipActivityInjector;

  private Provider<HistoryRecordPresenter> historyRecordPresenterFactory;

  private MembersInjector<HistoryRecordActivity> historyRecordActivityInjector;

  private Provider<HistoryRecordDetailPresenter> historyDetailPresenterFactory;

  private MembersInjector<HistoryRecordDetailActivity> historyDetailActivityInjector;

  private Provider<TrailDetailPresenter> trailDetailPresenterProvider;

  private MembersInjector<TrailDetailActivity> trailDetailActivityInjector;

  /**
   * Provides JoinGroupPresenter, the presenter type wired into InviteCodeActivity.
   */
  private Provider<JoinGroupPresenter> inviteCodePresenterFactory;

  private MembersInjector<InviteCodeActivity> inviteCodeActivityInjector;

  private Provider<GroupEditPresenter> groupEditPresenterFactory;

  private Provider<GroupEditNameDialog> groupEditNameFactory;

  private MembersInjector<GroupEditActivity> groupEditActivityInjector;

  /**
   * Private, so instances come only from Builder.build() after all four parts are checked.
   */
  private MainComponentImpl(Builder builder) {
    initialize(builder);
  }

  /**
   * Set all four parts on the returned Builder before calling build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * initialize assigns fields in dependency order: each create() captures the provider objects
   * passed to it at that moment, so a field must be assigned before any later step passes it on;
   * swapping two dependent steps would hand null to the later factory.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // DoubleCheck caches the first result, so this component holds one Activity, one RxPermissions,
    // one Context and one MainApi, shared by every injection
    this.activityProvider =
        DoubleCheck.provider(ActivityFactory.create(builder.uiModule));

    // Depends on activityProvider, which must already be assigned.
    this.rxPermissionsProvider =
        DoubleCheck.provider(MapHelperFactory.create(builder.uiModule, activityProvider));

    this.contextProvider =
        DoubleCheck.provider(ContextFactory.create(builder.uiModule));

    // Left uncached, so each injected screen triggers its own DialogModule request.
    this.loadingDialogProvider =
        LoadingDialogFactory.create(builder.dialogModule);

    this.retrofitProvider = new RetrofitProvider(builder.appComponent);

    // Cached: the first MainApi request pulls Retrofit once through MainApiModule, and later
    // requests reuse that API.
    this.repositoryProvider =
        DoubleCheck.provider(MainApiModule.create(builder.mainModule, retrofitProvider));

    // Uncached presenter factory: each HomeActivity injection gets a presenter built from the
    // shared Context and MainApi; noOp means nothing is injected into the presenter afterwards.
    this.presenterProvider =
        HomePresenterFactory.create(MembersInjectors.<HomePresenter>noOp(), contextProvider, repositoryProvider);

    // Home uses all four of these; createGroupDialogFactory is reused by group-create and
    // invite-code, groupListPopupFactory by invite-code, chooseDialogFactory by account and
    // group-edit, and trailHistoryDialogFactory only by home.
    this.groupListPopupFactory =
        GroupPopupModule.create(builder.mainModule);

    this.createGroupDialogFactory =
        CreateGroupDialogModule.create(builder.mainModule);

    this.trailHistoryDialogFactory =
        TrailHistoryModule.create(builder.mainModule);

    this.chooseDialogFactory =
        ChooseDialogModule.create(builder.mainModule);

    // Arguments must follow HomeActivityMembersInjector.create's parameter order; the first four
    // (RxPermissions, Activity, Context, loading dialog) are the base bindings every injector here
    // receives, in that same order.
    this.homeActivityInjector =
        HomeActivityMembersInjector.create(
            rxPermissionsProvider,
            activityProvider,
            contextProvider,
            loadingDialogProvider,
            presenterProvider,
            groupListPopupFactory,
            createGroupDialogFactory,
            trailHistoryDialogFactory,
            chooseDialogFactory);

    // Group-create follows the same presenter pattern and reuses the create-group dialog factory.
    this.groupCreatePresenterFactory =
        GroupCreatePresenterFactory.create(
            MembersInjectors.<GroupCreatePresenter>noOp(), contextProvider, repositoryProvider);

    this.groupCreateActivityInjector =
    GroupCreateActivityMembersInjector.create(
            rxPermissionsProvider,
            activityProvider,
            contextProvider,
            loadingDialogProvider,
            groupCreatePresenterFactory,
            createGroupDialogFactory);

    this.accountPresenterFactory =
        AccountPresenterFactory.create(MembersInjectors.<AccountPresenter>noOp(), contextProvider, repositoryProvider);

    // Only the account screen uses the head-icon dialog.
    this.selectHeadIconFactory =
    SelectHeadIconModule.create(builder.mainModule);

    this.accountActivityInjector =
    AccountActivityMembersInjector.create(
            rxPermissionsProvider,
            activityProvider,
            contextProvider,
            loadingDialogProvider,
            accountPresenterFactory,
            chooseDialogFactory,
            selectHeadIconFactory);

    this.feedbackPresenterFactory =
        FeedbackPresenterFactory.create(MembersInjectors.<FeedbackPresenter>noOp(), contextProvider, repositoryProvider);

    this.feedbackActivityInjector =
    FeedbackActivityMembersInjector.create(
            rxPermissionsProvider,
            activityProvider,
            contextProvider,
            loadingDialogProvider,
            feedbackPresenterFactory);

    // The customer screen receives just the four base bindings and no presenter.
    this.customerActivityInjector =
    CustomerActivityMembersInjector.create(
            rxPermissionsProvider,
            activityProvider,
            contextProvider,
            loadingDialogProvider);

    this.batteryTipPresenterFactory =
        BatteryTipPresenterFactory.create(MembersInjectors.<BatteryTipPresenter>noOp(), contextProvider, repositoryProvider);

    this.batteryTipActivityInjector =
    BatteryTipActivityMembersInjector.create(
            rxPermissionsProvider,
            activityProvider,
            contextProvider,
            loadingDialogProvider,
            batteryTipPresenterFactory);

    // Each answer-screen injection asks MainModule for a MediaPlayer through this factory, passing
    // the cached Activity provider.
    this.pretendAnswerPlayerFactory =
    PretendAnswerModule.create(builder.mainModule, activityProvider);

    this.pretendAnswerActivityInjector =
    PretendAnswerActivityMembersInjector.create(
            rxPermissionsProvider,
            activityProvider,
            contextProvider,
            loadingDialogProvider,
            pretendAnswerPlayerFactory);

    // The incoming-screen player comes from a separate module factory, though it takes the same
    // inputs.
    this.pretendIncomingPlayerFactory =
    PretendIncomingModule.create(builder.mainModule, activityProvider);

    this.pretendIncomingActivityInjector =
    PretendIncomingActivityMembersInjector.create(
            rxPermissionsProvider,
            activityProvider,
            contextProvider,
            loadingDialogProvider,
            pretendIncomingPlayerFactory);

    // VIP, history record, history detail and trail detail screens repeat the pattern: an uncached
    // presenter factory over the shared Context and MainApi, then an injector with the four base
    // bindings plus that presenter.
    this.vipPresenterFactory =
        VipPresenterFactory.create(MembersInjectors.<VipPresenter>noOp(), contextProvider, repositoryProvider);

    this.vipActivityInjector =
    VipActivityMembersInjector.create(
            rxPermissionsProvider,
            activityProvider,
            contextProvider,
            loadingDialogProvider,
            vipPresenterFactory);

    this.historyRecordPresenterFactory =
        HistoryRecordPresenterFactory.create(
            MembersInjectors.<HistoryRecordPresenter>noOp(), contextProvider, repositoryProvider);

    this.historyRecordActivityInjector =
    HistoryRecordActivityMembersInjector.create(
            rxPermissionsProvider,
            activityProvider,
            contextProvider,
            loadingDialogProvider,
            historyRecordPresenterFactory);

    this.historyDetailPresenterFactory =
        HistoryRecordDetailPresenterFactory.create(
            MembersInjectors.<HistoryRecordDetailPresenter>noOp(),
            contextProvider,
            repositoryProvider);

    this.historyDetailActivityInjector =
    HistoryRecordDetailActivityMembersInjector.create(
            rxPermissionsProvider,
            activityProvider,
            contextProvider,
            loadingDialogProvider,
            historyDetailPresenterFactory);

    this.trailDetailPresenterProvider =
        TrailDetailPresenterFactory.create(MembersInjectors.<TrailDetailPresenter>noOp(), contextProvider, repositoryProvider);

    this.trailDetailActivityInjector =
    TrailDetailActivityMembersInjector.create(
            rxPermissionsProvider,
            activityProvider,
            contextProvider,
            loadingDialogProvider,
            trailDetailPresenterProvider);

    // The invite-code screen pairs JoinGroupPresenter with the shared group list popup and
    // create-group dialog factories.
    this.inviteCodePresenterFactory =
        InviteCodePresenterFactory.create(MembersInjectors.<JoinGroupPresenter>noOp(), contextProvider, repositoryProvider);

    this.inviteCodeActivityInjector =
    InviteCodeActivityMembersInjector.create(
            rxPermissionsProvider,
            activityProvider,
            contextProvider,
            loadingDialogProvider,
            inviteCodePresenterFactory,
            groupListPopupFactory,
            createGroupDialogFactory);

    this.groupEditPresenterFactory =
    GroupEditPresenterFactory.create(
            MembersInjectors.<GroupEditPresenter>noOp(), contextProvider, repositoryProvider);

    // The name-edit dialog is used only by group-edit, which also shares the choose dialog
    // factory.
    this.groupEditNameFactory =
        EditNameDialogModule.create(builder.mainModule);

    this.groupEditActivityInjector =
    GroupEditActivityMembersInjector.create(
            rxPermissionsProvider,
            activityProvider,
            contextProvider,
            loadingDialogProvider,
            groupEditPresenterFactory,
            chooseDialogFactory,
            groupEditNameFactory);
  }

  /**
   * Each inject call reruns the matching injector on the given instance; injecting twice sets the
   * fields again, so cached bindings repeat while uncached ones are requested anew.
   */
  @Override
  public void inject(HomeActivity activity) {
    homeActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(GroupCreateActivity activity) {
    groupCreateActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(AccountActivity activity) {
    accountActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(FeedbackActivity activity) {
    feedbackActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(CustomerActivity activity) {
    customerActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(BatteryTipActivity activity) {
    batteryTipActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(PretendAnswerActivity activity) {
    pretendAnswerActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(PretendIncomingActivity activity) {
    pretendIncomingActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(VipActivity activity) {
    vipActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(HistoryRecordActivity activity) {
    historyRecordActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(HistoryRecordDetailActivity activity) {
    historyDetailActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(TrailDetailActivity activity) {
    trailDetailActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(InviteCodeActivity activity) {
    inviteCodeActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(GroupEditActivity activity) {
    groupEditActivityInjector.injectMembers(activity);
  }

  /**
   * Bridges the AppComponent into this graph as a Provider; it holds no Retrofit itself and calls
   * getMainRetrofit() on every get().
   */
  private static class RetrofitProvider implements Provider<Retrofit> {
    private final AppComponent appComponent;

    RetrofitProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Retrofit get() {
      // A null from the AppComponent becomes a NullPointerException with this message rather than
      // reaching MainApi creation.
      return Preconditions.checkNotNull(
          appComponent.getMainRetrofit(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Collects the four required parts; each setter rejects null at once, and calling a setter again
   * replaces its earlier value.
   */
  public static final class Builder {
    private ActivityModule uiModule;

    private DialogModule dialogModule;

    private MainModule mainModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Checks the parts in a fixed order and throws IllegalStateException naming the first one
     * missing, so with only appComponent set it reports ActivityModule; otherwise it builds and
     * initializes the whole graph.
     */
    public MainComponent build() {
      if (uiModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (dialogModule == null) {
        throw new IllegalStateException(DialogModule.class.getCanonicalName() + " must be set");
      }
      if (mainModule == null) {
        throw new IllegalStateException(MainModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new MainComponentImpl(this);
    }

    public Builder uiModule(ActivityModule uiModule) {
      // checkNotNull throws NullPointerException here, so a null argument fails at the setter
      // instead of in build().
      this.uiModule = Preconditions.checkNotNull(uiModule);
      return this;
    }

    public Builder dialogModule(DialogModule dialogModule) {
      this.dialogModule = Preconditions.checkNotNull(dialogModule);
      return this;
    }

    public Builder mainModule(MainModule mainModule) {
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
