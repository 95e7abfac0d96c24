package com.lib.base.di.module;

import com.lib.core.dialog.LoadingProgressDialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The loading dialog binding (LoadingDialogFactory is the same factory under its other name).
 */
public final class LoadingProgressDialogFactory implements Factory<LoadingProgressDialog> {
  private final DialogModule module;

  public LoadingProgressDialogFactory(DialogModule module) {
    this.module = module;
  }

  /**
   * Calls the module on every get, so each call yields a new dialog.
   */
  @Override
  public LoadingProgressDialog get() {
    return Preconditions.checkNotNull(
        module.provideLoadingProgressDialog(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoadingProgressDialog> create(DialogModule module) {
    return new LoadingProgressDialogFactory(module);
  }
}
