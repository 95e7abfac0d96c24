package com.milavia.yiqiwan.gps.startup.di;

import com.milavia.yiqiwan.gps.start.widget.AgreementDialog;

import dagger.internal.b_2;
import dagger.internal.c_2;

public final class AgreementDialogFactory implements b_2<AgreementDialog> {
  private final StartModule startModule;

  public AgreementDialogFactory(StartModule startModule) {
    this.startModule = startModule;
  }

  /**
   * Calls the module on every get, so each call yields a new AgreementDialog. The message states
   * that the provide method must not return null.
   */
  @Override
  public AgreementDialog get() {
    return c_2.checkNotNull(
        startModule.provideAgreementDialog(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<AgreementDialog> create(StartModule startModule) {
    return new AgreementDialogFactory(startModule);
  }
}
