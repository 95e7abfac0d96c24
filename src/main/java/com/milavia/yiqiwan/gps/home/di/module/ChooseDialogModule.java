/*
 * Hands MainModule's ChooseDialog to Dagger; it stores only the module, so nothing is cached
 * between calls to get.
 */
package com.milavia.yiqiwan.gps.home.di.module;

import com.milavia.yiqiwan.gps.main.ui.dialog.ChooseDialog;
import com.milavia.yiqiwan.gps.mvp.di.module.MainModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Calls MainModule.provideChooseDialog on every get, so each get builds a new one.
 */
public final class ChooseDialogModule implements Factory<ChooseDialog> {
  private final MainModule module;

  public ChooseDialogModule(MainModule module) {
    this.module = module;
  }

  @Override
  public ChooseDialog get() {
    // A null result throws NullPointerException with this message instead of reaching the
    // injection site.
    return Preconditions.checkNotNull(
        module.provideChooseDialog(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChooseDialog> create(MainModule module) {
    return new ChooseDialogModule(module);
  }
}
