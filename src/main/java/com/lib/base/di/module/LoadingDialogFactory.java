package com.lib.base.di.module;

import com.lib.core.dialog.LoadingProgressDialog;

import dagger.internal.Factory;

/**
 * Other name of {@link LoadingProgressDialogFactory}, used by MainComponentImpl.
 */
public final class LoadingDialogFactory {

  private LoadingDialogFactory() {
  }

  public static Factory<LoadingProgressDialog> create(DialogModule module) {
    return LoadingProgressDialogFactory.create(module);
  }
}
