/*
 * Hands MainModule's CreateCustomGroupDialog to Dagger; only the module is stored, so every get
 * goes back to the module and nothing is cached here.
 */
package com.milavia.yiqiwan.gps.home.di.module;

import com.milavia.yiqiwan.gps.main.ui.dialog.CreateCustomGroupDialog;
import com.milavia.yiqiwan.gps.mvp.di.module.MainModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Calls MainModule.provideCreateGroupDialog on every get, so each get builds a new one.
 */
public final class CreateGroupDialogModule implements Factory<CreateCustomGroupDialog> {
  private final MainModule module;

  public CreateGroupDialogModule(MainModule module) {
    this.module = module;
  }

  @Override
  public CreateCustomGroupDialog get() {
    // checkNotNull throws NullPointerException with this message if the module returns null, so a
    // missing dialog fails at injection time.
    return Preconditions.checkNotNull(
        module.provideCreateGroupDialog(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CreateCustomGroupDialog> create(MainModule module) {
    return new CreateGroupDialogModule(module);
  }
}
