/*
 * Adapts StartModule.provideChoosePayDialog to Dagger's Factory interface; get() asks the module
 * again on every call and turns a null result into a NullPointerException.
 */
package com.milavia.yiqiwan.gps.startup.di;

import com.milavia.yiqiwan.gps.start.widget.ChoosePayDialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChoosePayDialogFactory implements Factory<ChoosePayDialog> {
  private final StartModule startModule;

  public ChoosePayDialogFactory(StartModule startModule) {
    this.startModule = startModule;
  }

  @Override
  public ChoosePayDialog get() {
    // This factory keeps no instance; the component wraps it in DoubleCheck so both pay screens
    // share one dialog.
    return Preconditions.checkNotNull(
        startModule.provideChoosePayDialog(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChoosePayDialog> create(StartModule startModule) {
    return new ChoosePayDialogFactory(startModule);
  }
}
