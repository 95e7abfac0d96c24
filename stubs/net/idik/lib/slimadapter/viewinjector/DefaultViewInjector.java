/*
 * Stand-in for SlimAdapter's default view injector (the library is not served from any package
 * registry): IViewInjector over one row's view holder, with the row's views looked up once and
 * kept.
 */
package net.idik.lib.slimadapter.viewinjector;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

public class DefaultViewInjector implements IViewInjector {

    private final RecyclerView.ViewHolder holder;
    private final SparseArray<View> views = new SparseArray<>();

    public DefaultViewInjector(RecyclerView.ViewHolder holder) {
        this.holder = holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T findViewById(int id) {
        View view = views.get(id);
        if (view == null) {
            view = holder.itemView.findViewById(id);
            if (view == null) {
                throw new IllegalArgumentException("no view with id 0x" + Integer.toHexString(id) + " in the row");
            }
            views.put(id, view);
        }
        return (T) view;
    }

    @Override
    public IViewInjector text(int id, CharSequence text) {
        TextView view = findViewById(id);
        view.setText(text);
        return this;
    }

    @Override
    public IViewInjector textColor(int id, int color) {
        TextView view = findViewById(id);
        view.setTextColor(color);
        return this;
    }

    @Override
    public IViewInjector visibility(int id, int visibility) {
        findViewById(id).setVisibility(visibility);
        return this;
    }

    @Override
    public IViewInjector background(int id, Drawable drawable) {
        findViewById(id).setBackground(drawable);
        return this;
    }

    @Override
    public IViewInjector image(int id, int imageRes) {
        ImageView view = findViewById(id);
        view.setImageResource(imageRes);
        return this;
    }

    @Override
    public IViewInjector checked(int id, boolean checked) {
        View view = findViewById(id);
        ((Checkable) view).setChecked(checked);
        return this;
    }

    @Override
    public IViewInjector clicked(int id, View.OnClickListener listener) {
        findViewById(id).setOnClickListener(listener);
        return this;
    }

    @Override
    public <V extends View> IViewInjector with(int id, Action<V> action) {
        V view = findViewById(id);
        action.action(view);
        return this;
    }
}
