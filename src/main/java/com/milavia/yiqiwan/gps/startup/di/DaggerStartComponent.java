/*
 * Builds the object graph for the start-up screens and injects it into their activities. The
 * Builder collects four inputs, build() checks that all are set, and the constructor runs
 * initialize once to wire a chain of providers, each created from providers assigned before it. A
 * provider wrapped in DoubleCheck.provider works out its value on the first get() and then returns
 * that same instance for the life of this component; an unwrapped one calls its factory on every
 * get(). The inject methods do no wiring; each hands the activity to the members injector built
 * for its class.
 */
package com.milavia.yiqiwan.gps.startup.di;

import android.app.Activity;
import android.content.Context;

import com.milavia.yiqiwan.gps.mvp.presenter.InvitePresenter;
import com.milavia.yiqiwan.gps.startup.presenter.InvitePresenterFactory;
import com.milavia.yiqiwan.gps.mvp.presenter.LoginInputPhonePresenter;
import com.milavia.yiqiwan.gps.startup.presenter.LoginPhonePresenterFactory;
import com.milavia.yiqiwan.gps.mvp.presenter.LoginPresenter;
import com.milavia.yiqiwan.gps.startup.presenter.LoginPresenterFactory;
import com.milavia.yiqiwan.gps.mvp.presenter.LoginInputPwdPresenter;
import com.milavia.yiqiwan.gps.startup.presenter.LoginPwdPresenterFactory;
import com.milavia.yiqiwan.gps.mvp.presenter.SplashPresenter;
import com.milavia.yiqiwan.gps.startup.presenter.SplashPresenterFactory;
import com.milavia.yiqiwan.gps.mvp.presenter.TrackPhoneDetailPresenter;
import com.milavia.yiqiwan.gps.startup.presenter.TrackPhoneDetailPresenterFactory;
import com.milavia.yiqiwan.gps.mvp.presenter.TrackPhonePresenter;
import com.milavia.yiqiwan.gps.startup.presenter.TrackPhonePresenterFactory;
import com.milavia.yiqiwan.gps.mvp.presenter.TryPayPresenter;
import com.milavia.yiqiwan.gps.startup.presenter.TryPayPresenterFactory;
import com.milavia.yiqiwan.gps.mvp.presenter.TryPayShortPresenter;
import com.milavia.yiqiwan.gps.startup.presenter.TryPayShortPresenterFactory;
import com.milavia.yiqiwan.gps.start.ui.activity.CountryActivity;
import com.milavia.yiqiwan.gps.start.ui.activity.CountryActivityMembersInjector;
import com.milavia.yiqiwan.gps.start.ui.activity.Guide1Activity;
import com.milavia.yiqiwan.gps.start.ui.activity.Guide1ActivityMembersInjector;
import com.milavia.yiqiwan.gps.start.ui.activity.Guide2Activity;
import com.milavia.yiqiwan.gps.start.ui.activity.Guide2ActivityMembersInjector;
import com.milavia.yiqiwan.gps.start.ui.activity.Guide3Activity;
import com.milavia.yiqiwan.gps.start.ui.activity.Guide3ActivityMembersInjector;
import com.milavia.yiqiwan.gps.start.ui.activity.Guide4Activity;
import com.milavia.yiqiwan.gps.start.ui.activity.Guide4ActivityMembersInjector;
import com.milavia.yiqiwan.gps.start.ui.activity.InviteActivity;
import com.milavia.yiqiwan.gps.start.ui.activity.InviteActivityMembersInjector;
import com.milavia.yiqiwan.gps.start.ui.activity.LoginActivity;
import com.milavia.yiqiwan.gps.start.ui.activity.LoginActivityMembersInjector;
import com.milavia.yiqiwan.gps.start.ui.activity.LoginInputPhoneActivity;
import com.milavia.yiqiwan.gps.start.ui.activity.LoginInputPhoneActivityMembersInjector;
import com.milavia.yiqiwan.gps.start.ui.activity.LoginInputPwdActivity;
import com.milavia.yiqiwan.gps.start.ui.activity.LoginInputPwdActivityMembersInjector;
import com.milavia.yiqiwan.gps.start.ui.activity.SplashActivity;
import com.milavia.yiqiwan.gps.start.ui.activity.SplashActivityMembersInjector;
import com.milavia.yiqiwan.gps.start.ui.activity.TrackPhoneActivity;
import com.milavia.yiqiwan.gps.start.ui.activity.TrackPhoneActivityMembersInjector;
import com.milavia.yiqiwan.gps.start.ui.activity.TrackPhoneDetailActivity;
import com.milavia.yiqiwan.gps.start.ui.activity.TrackPhoneDetailActivityMembersInjector;
import com.milavia.yiqiwan.gps.start.ui.activity.TryPayActivity;
import com.milavia.yiqiwan.gps.start.ui.activity.TryPayActivityMembersInjector;
import com.milavia.yiqiwan.gps.start.ui.activity.TryPayShortActivity;
import com.milavia.yiqiwan.gps.start.ui.activity.TryPayShortActivityInjector;
import com.milavia.yiqiwan.gps.start.widget.AgreementDialog;
import com.milavia.yiqiwan.gps.start.widget.ChoosePayDialog;
import com.milavia.yiqiwan.gps.main.api.MainApi;
import com.milavia.yiqiwan.gps.startup.api.StartApi;
import com.lib.base.di.component.AppComponent;
import com.lib.base.di.module.ActivityFactory;
import com.lib.base.di.module.ActivityModule;
import com.lib.base.di.module.ContextFactory;
import com.lib.base.di.module.DialogModule;
import com.lib.base.di.module.LoadingProgressDialogFactory;
import com.lib.base.di.module.NavigatorFactory;
import com.lib.core.dialog.LoadingProgressDialog;

import dagger.internal.MembersInjectors;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class DaggerStartComponent implements StartComponent {
  /**
   * Cached, so every injector and presenter that takes it sees the one Activity that uiModule
   * supplies for this component.
   */
  private javax.inject.Provider<Activity> activity;

  /**
   * Built from uiModule and the cached activity provider, then cached itself, so all injectors
   * share one RxPermissions object.
   */
  private javax.inject.Provider<com.tbruyelle.rxpermissions2.RxPermissions> rxPermissions;

  private javax.inject.Provider<Context> context;

  /**
   * Not cached, so this component gives each injection whatever the factory returns on that get()
   * rather than a shared dialog.
   */
  private javax.inject.Provider<LoadingProgressDialog> loadingProgressDialog;

  /**
   * Calls the app component on every get(); the API providers that use it are cached, so each
   * fetches Retrofit only once.
   */
  private javax.inject.Provider<Retrofit> retrofitProvider;

  /**
   * One StartApi per component, shared by every presenter factory below that takes it.
   */
  private javax.inject.Provider<StartApi> startApi;

  /**
   * Presenter providers are not cached, so each get() goes back to the presenter factory instead
   * of reusing an earlier presenter.
   */
  private javax.inject.Provider<SplashPresenter> splashPresenter;

  /**
   * Cached; only the splash injector takes it.
   */
  private javax.inject.Provider<AgreementDialog> agreementDialog;

  /**
   * Each members injector keeps the provider objects it was created with, so it must be built only
   * after all of them are assigned.
   */
  private dagger.MembersInjector<SplashActivity> splashActivityInjector;

  private dagger.MembersInjector<Guide1Activity> guide1ActivityInjector;

  private dagger.MembersInjector<Guide2Activity> guide2ActivityInjector;

  private dagger.MembersInjector<Guide3Activity> guide3ActivityInjector;

  private dagger.MembersInjector<Guide4Activity> guide4ActivityInjector;

  private javax.inject.Provider<LoginPresenter> loginPresenter;

  private dagger.MembersInjector<LoginActivity> loginActivityInjector;

  /**
   * One MainApi per component, used only by the login and password presenters.
   */
  private javax.inject.Provider<MainApi> mainApi;

  private javax.inject.Provider<LoginInputPhonePresenter> loginPhonePresenter;

  private dagger.MembersInjector<LoginInputPhoneActivity> loginInputPhoneInjector;

  private javax.inject.Provider<LoginInputPwdPresenter> loginPwdPresenter;

  private dagger.MembersInjector<LoginInputPwdActivity> loginInputPwdInjector;

  private javax.inject.Provider<TrackPhonePresenter> trackPhonePresenter;

  private dagger.MembersInjector<TrackPhoneActivity> trackPhoneInjector;

  private javax.inject.Provider<TrackPhoneDetailPresenter> trackPhoneDetailPresenter;

  private dagger.MembersInjector<TrackPhoneDetailActivity> trackPhoneDetailInjector;

  private javax.inject.Provider<InvitePresenter> invitePresenter;

  private dagger.MembersInjector<InviteActivity> inviteActivityInjector;

  private dagger.MembersInjector<CountryActivity> countryActivityInjector;

  private javax.inject.Provider<TryPayPresenter> tryPayPresenter;

  /**
   * Cached and handed to both the TryPay and TryPayShort injectors, so both activities injected by
   * one component receive the same dialog.
   */
  private javax.inject.Provider<ChoosePayDialog> choosePayDialog;

  private dagger.MembersInjector<TryPayActivity> tryPayActivityInjector;

  private javax.inject.Provider<TryPayShortPresenter> tryPayShortPresenter;

  private dagger.MembersInjector<TryPayShortActivity> tryPayShortActivityInjector;

  /**
   * Private so a component comes only from Builder.build(), which has already checked that all
   * four inputs are present.
   */
  private DaggerStartComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns a new Builder each time; components built from separate builders share no cached
   * instances.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Runs once, from the constructor. Each create call stores the provider objects passed to it at
   * that moment, so every field must be assigned before any line that passes it; a field passed
   * while still null would leave its consumer holding null for good.
   */
  private void initialize(final Builder builder) {
    // activity, rxPermissions and context come from uiModule. rxPermissions also takes the activity
    // provider, so these two lines must stay in this order.
    this.activity = DoubleCheck.provider(ActivityFactory.create(builder.uiModule));
    this.rxPermissions = DoubleCheck.provider(NavigatorFactory.create(builder.uiModule, activity));
    this.context = DoubleCheck.provider(ContextFactory.create(builder.uiModule));
    // Unlike its neighbours, this factory is used without the DoubleCheck.provider wrapper. The presenter
    // factories below are used the same way.
    this.loadingProgressDialog = LoadingProgressDialogFactory.create(builder.dialogModule);
    // Must come before startApi and mainApi, which both take it.
    this.retrofitProvider = new RetrofitProvider(builder.appComponent);
    // StartModule turns the Retrofit into a StartApi on the first get(); DoubleCheck returns that
    // object afterwards.
    this.startApi = DoubleCheck.provider(StartApiFactory.create(builder.startModule, retrofitProvider));
    // MembersInjectors.noOp() means the presenter itself gets no field injection; startApi,
    // assigned just above, is its only dependency.
    this.splashPresenter = SplashPresenterFactory.create(MembersInjectors.noOp(), startApi);
    // Assigned before the splash injector, the one consumer that takes it.
    this.agreementDialog =
        DoubleCheck.provider(AgreementDialogFactory.create(builder.startModule));
    // Splash is the only screen that receives the agreement dialog as well as its presenter.
    this.splashActivityInjector =
        SplashActivityMembersInjector.create(
            rxPermissions, activity, context, loadingProgressDialog, splashPresenter, agreementDialog);
    // The four guide injectors and the country injector take only the four shared providers, with
    // no presenter.
    this.guide1ActivityInjector =
        Guide1ActivityMembersInjector.create(
            rxPermissions, activity, context, loadingProgressDialog);
    this.guide2ActivityInjector =
        Guide2ActivityMembersInjector.create(
            rxPermissions, activity, context, loadingProgressDialog);
    this.guide3ActivityInjector =
        Guide3ActivityMembersInjector.create(
            rxPermissions, activity, context, loadingProgressDialog);
    this.guide4ActivityInjector =
        Guide4ActivityMembersInjector.create(
            rxPermissions, activity, context, loadingProgressDialog);
    // Must stay above the login and password presenters that take it; moved below them, they would
    // be given null.
    this.mainApi = DoubleCheck.provider(MainApiFactory.create(builder.startModule, retrofitProvider));
    // The only presenter here that also takes the activity provider, so it gets the same cached
    // Activity as the injectors.
    this.loginPresenter = LoginPresenterFactory.create(MembersInjectors.noOp(), activity, startApi, mainApi);
    this.loginActivityInjector =
        LoginActivityMembersInjector.create(
            rxPermissions, activity, context, loadingProgressDialog, loginPresenter);
    // The phone, track, invite and both pay presenters take only startApi; login and password take
    // both APIs.
    this.loginPhonePresenter = LoginPhonePresenterFactory.create(MembersInjectors.noOp(), startApi);
    this.loginInputPhoneInjector =
        LoginInputPhoneActivityMembersInjector.create(
            rxPermissions, activity, context, loadingProgressDialog, loginPhonePresenter);
    // Reads both cached API providers, so it shares the StartApi and MainApi objects with the
    // login presenter.
    this.loginPwdPresenter = LoginPwdPresenterFactory.create(MembersInjectors.noOp(), startApi, mainApi);
    this.loginInputPwdInjector =
        LoginInputPwdActivityMembersInjector.create(
            rxPermissions, activity, context, loadingProgressDialog, loginPwdPresenter);
    this.trackPhonePresenter = TrackPhonePresenterFactory.create(MembersInjectors.noOp(), startApi);
    this.trackPhoneInjector =
        TrackPhoneActivityMembersInjector.create(
            rxPermissions, activity, context, loadingProgressDialog, trackPhonePresenter);
    this.trackPhoneDetailPresenter = TrackPhoneDetailPresenterFactory.create(MembersInjectors.noOp(), startApi);
    this.trackPhoneDetailInjector =
        TrackPhoneDetailActivityMembersInjector.create(
            rxPermissions, activity, context, loadingProgressDialog, trackPhoneDetailPresenter);
    this.invitePresenter = InvitePresenterFactory.create(MembersInjectors.noOp(), startApi);
    this.inviteActivityInjector =
        InviteActivityMembersInjector.create(
            rxPermissions, activity, context, loadingProgressDialog, invitePresenter);
    // No presenter is wired for the country screen.
    this.countryActivityInjector =
        CountryActivityMembersInjector.create(
            rxPermissions, activity, context, loadingProgressDialog);
    this.tryPayPresenter = TryPayPresenterFactory.create(MembersInjectors.noOp(), startApi);
    // Must be assigned before both pay injectors below, which share this one cached provider.
    this.choosePayDialog =
        DoubleCheck.provider(ChoosePayDialogFactory.create(builder.startModule));
    this.tryPayActivityInjector =
        TryPayActivityMembersInjector.create(
            rxPermissions, activity, context, loadingProgressDialog, tryPayPresenter, choosePayDialog);
    // Built the same way as the TryPay presenter but through its own factory, so the two screens
    // do not share a presenter.
    this.tryPayShortPresenter = TryPayShortPresenterFactory.create(MembersInjectors.noOp(), startApi);
    // Takes the same choosePayDialog provider as the TryPay injector above.
    this.tryPayShortActivityInjector =
        TryPayShortActivityInjector.create(
            rxPermissions,
            activity,
            context,
            loadingProgressDialog,
            tryPayShortPresenter,
            choosePayDialog);
  }

  /**
   * Each inject method forwards the activity to the matching injector from initialize; nothing is
   * built at call time beyond what the providers make on get().
   */
  @Override
  public void inject(CountryActivity activity) {
    countryActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(Guide1Activity activity) {
    guide1ActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(Guide2Activity activity) {
    guide2ActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(Guide3Activity activity) {
    guide3ActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(Guide4Activity activity) {
    guide4ActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(InviteActivity activity) {
    inviteActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(LoginActivity activity) {
    loginActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(LoginInputPhoneActivity activity) {
    loginInputPhoneInjector.injectMembers(activity);
  }

  @Override
  public void inject(LoginInputPwdActivity activity) {
    loginInputPwdInjector.injectMembers(activity);
  }

  @Override
  public void inject(SplashActivity activity) {
    splashActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(TrackPhoneActivity activity) {
    trackPhoneInjector.injectMembers(activity);
  }

  @Override
  public void inject(TrackPhoneDetailActivity activity) {
    trackPhoneDetailInjector.injectMembers(activity);
  }

  @Override
  public void inject(TryPayActivity activity) {
    tryPayActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(TryPayShortActivity activity) {
    tryPayShortActivityInjector.injectMembers(activity);
  }

  /**
   * Collects the four inputs; each setter rejects null at once with a NullPointerException, and a
   * second call to a setter replaces the earlier value.
   */
  public static final class Builder {
    private ActivityModule uiModule;

    private DialogModule dialogModule;

    private StartModule startModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Checks the inputs in the order uiModule, dialogModule, startModule, appComponent and throws
     * IllegalStateException naming the first missing one. Each call makes a new component with its
     * own cached instances, even from the same builder.
     */
    public StartComponent build() {
      if (uiModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (dialogModule == null) {
        throw new IllegalStateException(DialogModule.class.getCanonicalName() + " must be set");
      }
      if (startModule == null) {
        throw new IllegalStateException(StartModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerStartComponent(this);
    }

    public Builder uiModule(ActivityModule uiModule) {
      // Rejecting null here makes the failure point at the setter call rather than at build().
      this.uiModule = Preconditions.checkNotNull(uiModule);
      return this;
    }

    public Builder dialogModule(DialogModule dialogModule) {
      this.dialogModule = Preconditions.checkNotNull(dialogModule);
      return this;
    }

    public Builder startModule(StartModule startModule) {
      this.startModule = Preconditions.checkNotNull(startModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  // Supplies the main Retrofit instance exposed by the app component.
  private static class RetrofitProvider implements javax.inject.Provider<Retrofit> {
    /**
     * Kept by reference; the Retrofit is read from it on every get() and not stored here.
     */
    private final AppComponent appComponent;

    RetrofitProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Retrofit get() {
      // A null from getMainRetrofit() becomes a NullPointerException with this message instead of
      // reaching StartModule's API methods.
      return Preconditions.checkNotNull(
          appComponent.getMainRetrofit(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
