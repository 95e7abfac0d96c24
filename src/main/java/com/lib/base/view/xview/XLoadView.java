package com.lib.base.view.xview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.lib.base.view.LoadingView;
import com.milavia.yiqiwan.gps.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one of three states over the same place: the content (the children given in XML), an
 * empty view (the layout named by app:xlv_emptyLayout, or a plain "no data" text) and a loading
 * view. The content shows first.
 */
public class XLoadView extends FrameLayout {

    private final List<View> successViews = new ArrayList<>();

    private final int emptyLayoutId;

    private View emptyView;

    private LoadingView loadingView;

    public XLoadView(Context context) {
        this(context, null);
    }

    public XLoadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XLoadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.XLoadView);
        emptyLayoutId = a.getResourceId(R.styleable.XLoadView_xlv_emptyLayout, R.layout.base_view_xload_empty);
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
        loadingView = new LoadingView(getContext());
        addView(loadingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        visibleSuccessView();
    }

    /**
     * Hands the empty view to the screen, e.g. to set its buttons' listeners.
     */
    public void setCustomViewImpl(CustomViewImpl impl) {
        impl.attachToEmptyView(emptyView);
    }

    public void visibleSuccessView() {
        show(true, false, false);
    }

    public void visibleEmptyView() {
        show(false, true, false);
    }

    public void visibleLoadingView() {
        show(false, false, true);
    }

    private void show(boolean success, boolean empty, boolean loading) {
        for (View view : successViews) {
            view.setVisibility(success ? VISIBLE : GONE);
        }
        emptyView.setVisibility(empty ? VISIBLE : GONE);
        loadingView.setVisibility(loading ? VISIBLE : GONE);
    }

    /**
     * What a screen adds to the empty view.
     */
    public interface CustomViewImpl {
        void attachToEmptyView(View view);
    }
}
