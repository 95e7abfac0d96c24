/*
 * Binds the home screen's views, including the map, drawer, navigation view, title bar, list and
 * info cards, into the HomeActivity target. It also routes eight clickable views to one shared
 * handler. Every lookup is required, so a missing id fails construction with the quoted field
 * description. Each clickable view is stored twice: once on the target and once in a private
 * field. This lets unbind null the target's fields and still reach each view to detach its
 * listener. A binding can be unbound only once, because the first call clears target.
 */
package com.milavia.yiqiwan.gps.main.ui.activity;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.milavia.yiqiwan.gps.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  /**
   * This and the seven fields below hold the views that received click listeners, so unbind can
   * remove exactly those listeners.
   */
  private View viewCardNav;

  private View viewCardMapLevel;

  private View viewIvNewGroup;

  private View viewTvLastUpload;

  private View viewTvRecent;

  private View viewTvTip;

  private View viewCardGroup;

  private View viewIvMore;

  public HomeActivity_ViewBinding(HomeActivity target) {
    // The default source is the decor view, so setContentView must have run before this
    // constructor or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // The map is a texture-based map view that is looked up and cast in one step, because it has
    // no click handler.
    target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", TextureMapView.class);
    // For clickable views the lookup and the cast are separate steps, so the raw View can be kept
    // for unbinding and given a listener. The description names both the field and the handler.
    view = Utils.findRequiredView(source, R.id.card_nav, "field 'cardNav' and method 'onViewClicked'");
    target.cardNav = Utils.castView(view, R.id.card_nav, "field 'cardNav'", CardView.class);
    viewCardNav = view;
    // Every clickable view passes itself as v to the same onViewClicked(View), so the target must
    // tell the cases apart by v's id. Tapping cardNav, for example, arrives with v.getId() equal
    // to R.id.card_nav.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.card_map_level, "field 'cardMapLevel' and method 'onViewClicked'");
    target.cardMapLevel = Utils.castView(view, R.id.card_map_level, "field 'cardMapLevel'", CardView.class);
    viewCardMapLevel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The title bar holds no listener here. Only views whose description names onViewClicked are
    // wired for clicks.
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    target.tvGroupTitle = Utils.findRequiredViewAsType(source, R.id.tv_group_title, "field 'tvGroupTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_new_group, "field 'ivNewGroup' and method 'onViewClicked'");
    target.ivNewGroup = Utils.castView(view, R.id.iv_new_group, "field 'ivNewGroup'", AppCompatImageView.class);
    viewIvNewGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // A TextView can be clickable too. tvLastUpload is cast to TextView but otherwise wired the
    // same way as the cards.
    view = Utils.findRequiredView(source, R.id.tv_last_upload, "field 'tvLastUpload' and method 'onViewClicked'");
    target.tvLastUpload = Utils.castView(view, R.id.tv_last_upload, "field 'tvLastUpload'", TextView.class);
    viewTvLastUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvLastTime = Utils.findRequiredViewAsType(source, R.id.tv_last_time, "field 'tvLastTime'", TextView.class);
    target.tvPush = Utils.findRequiredViewAsType(source, R.id.tv_push, "field 'tvPush'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_recent, "field 'tvRecent' and method 'onViewClicked'");
    target.tvRecent = Utils.castView(view, R.id.tv_recent, "field 'tvRecent'", TextView.class);
    viewTvRecent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    target.rlFunc = Utils.findRequiredViewAsType(source, R.id.rl_func, "field 'rlFunc'", RelativeLayout.class);
    // tvTip joins the same shared handler, and its listener is removed in unbind like the others.
    view = Utils.findRequiredView(source, R.id.tv_tip, "field 'tvTip' and method 'onViewClicked'");
    target.tvTip = Utils.castView(view, R.id.tv_tip, "field 'tvTip'", TextView.class);
    viewTvTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.navView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", NavigationView.class);
    // The drawer layout is bound but gets no listener from this class. Opening and closing it is
    // left to the target.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    // viewFill stays a plain View because no cast is requested, so any view type with this id is
    // accepted.
    target.viewFill = Utils.findRequiredView(source, R.id.view_fill, "field 'viewFill'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivTitleArrow = Utils.findRequiredViewAsType(source, R.id.iv_title_arrow, "field 'ivTitleArrow'", AppCompatImageView.class);
    // cardGroup's lookup follows ivTitleArrow's, but lookup order does not matter. Each id is
    // searched independently under source.
    view = Utils.findRequiredView(source, R.id.card_group, "field 'cardGroup' and method 'onViewClicked'");
    target.cardGroup = Utils.castView(view, R.id.card_group, "field 'cardGroup'", CardView.class);
    viewCardGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", AppCompatImageView.class);
    viewIvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // The null check makes a repeated unbind fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so a second call is caught by the check
    // above even if one of the steps below throws.
    this.target = null;

    // Nulling all twenty-four view fields lets the activity drop its view references once it is
    // unbound.
    target.map = null;
    target.cardNav = null;
    target.tvGroupName = null;
    target.cardMapLevel = null;
    target.rlTitleBar = null;
    target.tvGroupTitle = null;
    target.ivNewGroup = null;
    target.rvContent = null;
    target.tvAddress = null;
    target.tvLastUpload = null;
    target.tvDistance = null;
    target.tvLastTime = null;
    target.tvPush = null;
    target.tvRecent = null;
    target.llMore = null;
    target.rlFunc = null;
    target.tvTip = null;
    target.navView = null;
    target.drawerLayout = null;
    target.viewFill = null;
    target.toolbar = null;
    target.ivTitleArrow = null;
    target.cardGroup = null;
    target.ivMore = null;

    // Listeners are removed in the order they were set. Each private reference is then nulled so
    // this binding holds no views either.
    viewCardNav.setOnClickListener(null);
    viewCardNav = null;
    viewCardMapLevel.setOnClickListener(null);
    viewCardMapLevel = null;
    viewIvNewGroup.setOnClickListener(null);
    viewIvNewGroup = null;
    viewTvLastUpload.setOnClickListener(null);
    viewTvLastUpload = null;
    viewTvRecent.setOnClickListener(null);
    viewTvRecent = null;
    viewTvTip.setOnClickListener(null);
    viewTvTip = null;
    viewCardGroup.setOnClickListener(null);
    viewCardGroup = null;
    viewIvMore.setOnClickListener(null);
    viewIvMore = null;
  }
}
