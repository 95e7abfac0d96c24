/*
 * Inflates base_view_loading into itself and binds ivLoading and rlRoot. Attach and visibility
 * changes call updateAnimation, which starts the spin only when the view is shown and no spin is
 * running; detach clears it.
 */
package com.lib.base.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.RelativeLayout;

import com.milavia.yiqiwan.gps.R;

/**
 * A spinning loading mark, centred. It spins only while shown and attached to a window.
 */
public class LoadingView extends RelativeLayout {

    AppCompatImageView ivLoading;

    RelativeLayout rlRoot;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.base_view_loading, this, true);
        // Binding must follow the inflate, because the bound views come from that layout.
        new LoadingView_ViewBinding(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        ivLoading.clearAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // called from the super constructor, before the views are bound
        if (ivLoading != null) {
            updateAnimation();
        }
    }

    private void updateAnimation() {
        if (isShown()) {
            // Skips starting when a spin is already running, so repeated attach or visibility
            // calls don't reset it to 0 degrees.
            if (ivLoading.getAnimation() == null) {
                // The pivot is the centre of the image itself; the image turns fully once every
                // 1000 ms, at an even speed, without end.
                RotateAnimation rotate = new RotateAnimation(0, 360,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotate.setDuration(1000);
                rotate.setRepeatCount(Animation.INFINITE);
                rotate.setInterpolator(new LinearInterpolator());
                ivLoading.startAnimation(rotate);
            }
        } else {
            ivLoading.clearAnimation();
        }
    }
}
