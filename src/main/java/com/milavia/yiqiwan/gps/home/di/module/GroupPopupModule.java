/*
 * Hands MainModule's GroupListPopupWindow to Dagger; the module is the only state, so each get is
 * a new call to provideGroupListPopup.
 */
package com.milavia.yiqiwan.gps.home.di.module;

import com.milavia.yiqiwan.gps.main.ui.popup.GroupListPopupWindow;
import com.milavia.yiqiwan.gps.mvp.di.module.MainModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Calls MainModule.provideGroupListPopup on every get, so each get builds a new one.
 */
public final class GroupPopupModule implements Factory<GroupListPopupWindow> {
  private final MainModule module;

  public GroupPopupModule(MainModule module) {
    this.module = module;
  }

  @Override
  public GroupListPopupWindow get() {
    // Null from the module throws NullPointerException with this message rather than injecting a
    // missing popup.
    return Preconditions.checkNotNull(
        module.provideGroupListPopup(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GroupListPopupWindow> create(MainModule module) {
    return new GroupPopupModule(module);
  }
}
