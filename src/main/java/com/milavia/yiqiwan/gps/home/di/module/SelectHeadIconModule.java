/*
 * Hands MainModule's SelectHeadIconDialog to Dagger, passing every get on to
 * provideSelectHeadIconDialog with no caching in this class.
 */
package com.milavia.yiqiwan.gps.home.di.module;

import com.milavia.yiqiwan.gps.main.ui.dialog.SelectHeadIconDialog;
import com.milavia.yiqiwan.gps.mvp.di.module.MainModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Calls MainModule.provideSelectHeadIconDialog on every get, so each get builds a new one.
 */
public final class SelectHeadIconModule implements Factory<SelectHeadIconDialog> {
  private final MainModule module;

  public SelectHeadIconModule(MainModule module) {
    this.module = module;
  }

  @Override
  public SelectHeadIconDialog get() {
    // NullPointerException with this message is thrown if the module returns null, so a null
    // dialog never reaches the injection site.
    return Preconditions.checkNotNull(
        module.provideSelectHeadIconDialog(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SelectHeadIconDialog> create(MainModule module) {
    return new SelectHeadIconModule(module);
  }
}
