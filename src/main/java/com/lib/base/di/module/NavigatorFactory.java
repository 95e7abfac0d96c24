/*
 * Supplies RxPermissions for a screen. Each get first takes the activity from the given provider,
 * then has ActivityModule wrap it, so every call yields a new RxPermissions for that activity.
 */
package com.lib.base.di.module;

import android.app.Activity;

import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The RxPermissions binding (MapHelperFactory is the same factory under its other name).
 */
public final class NavigatorFactory implements Factory<RxPermissions> {
  private final ActivityModule module;

  private final Provider<Activity> activity;

  public NavigatorFactory(ActivityModule module, Provider<Activity> activity) {
    this.module = module;
    this.activity = activity;
  }

  @Override
  public RxPermissions get() {
    // A null from the module throws NullPointerException here with the message below.
    return Preconditions.checkNotNull(
        module.provideRxPermissions(activity.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RxPermissions> create(ActivityModule module, Provider<Activity> activity) {
    return new NavigatorFactory(module, activity);
  }
}
