/*
 * Supplies the MediaPlayer made by MainModule.providePretendIncomingPlayer for the activity its
 * provider gives; nothing is kept between calls, and this class holds no reference to the players
 * it hands out.
 */
package com.milavia.yiqiwan.gps.home.di.module;

import android.app.Activity;
import android.media.MediaPlayer;

import com.milavia.yiqiwan.gps.mvp.di.module.MainModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls MainModule.providePretendIncomingPlayer on every get, with the activity from its provider.
 */
public final class PretendIncomingModule implements Factory<MediaPlayer> {
  private final MainModule module;

  /**
   * Read inside get, not at construction, so the activity current at each get is the one used.
   */
  private final Provider<Activity> activityProvider;

  public PretendIncomingModule(MainModule module, Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public MediaPlayer get() {
    // A null player throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providePretendIncomingPlayer(activityProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MediaPlayer> create(MainModule module, Provider<Activity> activityProvider) {
    return new PretendIncomingModule(module, activityProvider);
  }
}
