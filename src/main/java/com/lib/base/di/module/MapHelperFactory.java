/*
 * Forwards create to NavigatorFactory with the same module and activity provider, so it returns a
 * NavigatorFactory. The private constructor blocks instances.
 */
package com.lib.base.di.module;

import android.app.Activity;

import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Other name of {@link NavigatorFactory}, used by MainComponentImpl.
 */
public final class MapHelperFactory {

  private MapHelperFactory() {
  }

  public static Factory<RxPermissions> create(ActivityModule module, Provider<Activity> activity) {
    return NavigatorFactory.create(module, activity);
  }
}
