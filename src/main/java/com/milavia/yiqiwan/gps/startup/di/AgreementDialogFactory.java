/*
 * Adapts StartModule.provideAgreementDialog to Dagger's Factory interface; get() asks the module
 * again on every call and turns a null result into a NullPointerException.
 */
package com.milavia.yiqiwan.gps.startup.di;

import com.milavia.yiqiwan.gps.start.widget.AgreementDialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AgreementDialogFactory implements Factory<AgreementDialog> {
  private final StartModule startModule;

  public AgreementDialogFactory(StartModule startModule) {
    this.startModule = startModule;
  }

  @Override
  public AgreementDialog get() {
    // This factory keeps no instance; the component wraps it in DoubleCheck to get one dialog per
    // component.
    return Preconditions.checkNotNull(
        startModule.provideAgreementDialog(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AgreementDialog> create(StartModule startModule) {
    return new AgreementDialogFactory(startModule);
  }
}
