/*
 * Hands MainModule's GroupEditNameDialog to Dagger, asking the module again on each get, since
 * this class caches nothing.
 */
package com.milavia.yiqiwan.gps.home.di.module;

import com.milavia.yiqiwan.gps.main.ui.dialog.GroupEditNameDialog;
import com.milavia.yiqiwan.gps.mvp.di.module.MainModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Calls MainModule.provideEditNameDialog on every get, so each get builds a new one.
 */
public final class EditNameDialogModule implements Factory<GroupEditNameDialog> {
  private final MainModule module;

  public EditNameDialogModule(MainModule module) {
    this.module = module;
  }

  @Override
  public GroupEditNameDialog get() {
    // A null from provideEditNameDialog throws NullPointerException here with this message, so
    // callers never receive null.
    return Preconditions.checkNotNull(
        module.provideEditNameDialog(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor, typed as the Factory interface.
   */
  public static Factory<GroupEditNameDialog> create(MainModule module) {
    return new EditNameDialogModule(module);
  }
}
