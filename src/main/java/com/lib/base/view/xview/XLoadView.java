package com.lib.base.view.xview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.milavia.yiqiwan.gps.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one of two states over the same place: the content (the children given in XML) or an
 * empty view (the layout named by app:xlv_emptyLayout). The content shows first.
 */
public class XLoadView extends FrameLayout {

    private final List<View> successViews = new ArrayList<>();

    private final int emptyLayoutId;

    private View emptyView;

    public XLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.XLoadView);
        emptyLayoutId = a.getResourceId(R.styleable.XLoadView_xlv_emptyLayout, 0);
        a.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // everything given in XML is the content
        for (int i = 0; i < getChildCount(); i++) {
            successViews.add(getChildAt(i));
        }
        emptyView = LayoutInflater.from(getContext()).inflate(emptyLayoutId, this, false);
        addView(emptyView);
        visibleSuccessView();
    }

    /**
     * Hands the empty view to the screen, e.g. to set its buttons' listeners.
     */
    public void setCustomViewImpl(CustomViewImpl impl) {
        impl.attachToEmptyView(emptyView);
    }

    public void visibleSuccessView() {
        show(true);
    }

    public void visibleEmptyView() {
        show(false);
    }

    private void show(boolean success) {
        for (View view : successViews) {
            view.setVisibility(success ? VISIBLE : GONE);
        }
        emptyView.setVisibility(success ? GONE : VISIBLE);
    }

    /**
     * What a screen adds to the empty view.
     */
    public interface CustomViewImpl {
        void attachToEmptyView(View view);
    }
}
