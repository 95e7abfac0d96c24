/*
 * Hands MainModule's TrailHistoryDialog to Dagger; with only the module stored, each get goes
 * straight to provideTrailHistoryDialog.
 */
package com.milavia.yiqiwan.gps.home.di.module;

import com.milavia.yiqiwan.gps.main.ui.dialog.TrailHistoryDialog;
import com.milavia.yiqiwan.gps.mvp.di.module.MainModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Calls MainModule.provideTrailHistoryDialog on every get, so each get builds a new one.
 */
public final class TrailHistoryModule implements Factory<TrailHistoryDialog> {
  private final MainModule module;

  public TrailHistoryModule(MainModule module) {
    this.module = module;
  }

  @Override
  public TrailHistoryDialog get() {
    // Fails with NullPointerException and this message when the module yields null, instead of
    // returning it.
    return Preconditions.checkNotNull(
        module.provideTrailHistoryDialog(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor.
   */
  public static Factory<TrailHistoryDialog> create(MainModule module) {
    return new TrailHistoryModule(module);
  }
}
