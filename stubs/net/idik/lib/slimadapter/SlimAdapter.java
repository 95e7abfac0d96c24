/*
 * Stand-in for SlimAdapter (the library is not served from any package registry): a working
 * RecyclerView adapter over a list the caller owns. Each registered injector has a row layout
 * and an item class, taken from the injector's SlimInjector<T> type argument; an item is drawn
 * with the first injector registered for its class (or, failing that, a superclass of it).
 */
package net.idik.lib.slimadapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.idik.lib.slimadapter.viewinjector.DefaultViewInjector;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SlimAdapter extends RecyclerView.Adapter<SlimAdapter.SlimViewHolder> {

    private static final class Entry {
        final Class<?> type;
        final int layoutRes;
        final SlimInjector<Object> injector;

        Entry(Class<?> type, int layoutRes, SlimInjector<Object> injector) {
            this.type = type;
            this.layoutRes = layoutRes;
            this.injector = injector;
        }
    }

    /** A row: its view and the injector that reaches the views inside it. */
    public static class SlimViewHolder extends RecyclerView.ViewHolder {
        final DefaultViewInjector injector;

        SlimViewHolder(View itemView) {
            super(itemView);
            injector = new DefaultViewInjector(this);
        }
    }

    private final List<Entry> entries = new ArrayList<>();
    private List<?> data;

    public static SlimAdapter create() {
        return new SlimAdapter();
    }

    @SuppressWarnings("unchecked")
    public <T> SlimAdapter register(int layoutRes, SlimInjector<T> injector) {
        entries.add(new Entry(itemType(injector.getClass()), layoutRes, (SlimInjector<Object>) injector));
        return this;
    }

    /** Shows this list; the adapter keeps the list itself, so later changes show on notify. */
    public SlimAdapter updateData(List<?> data) {
        this.data = data;
        notifyDataSetChanged();
        return this;
    }

    public SlimAdapter attachTo(RecyclerView... recyclerViews) {
        for (RecyclerView recyclerView : recyclerViews) {
            recyclerView.setAdapter(this);
        }
        return this;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /** The index of the item's injector. */
    @Override
    public int getItemViewType(int position) {
        return entryFor(data.get(position).getClass());
    }

    @Override
    public SlimViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(entries.get(viewType).layoutRes, parent, false);
        return new SlimViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SlimViewHolder holder, int position) {
        entries.get(holder.getItemViewType()).injector.onInject(data.get(position), holder.injector);
    }

    private int entryFor(Class<?> cls) {
        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i).type == cls) {
                return i;
            }
        }
        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i).type.isAssignableFrom(cls)) {
                return i;
            }
        }
        throw new IllegalStateException("no injector registered for " + cls.getName());
    }

    /** T of the SlimInjector<T> that the class (or a superclass) implements; Object if erased. */
    private static Class<?> itemType(Class<?> injectorClass) {
        for (Class<?> c = injectorClass; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Type type : c.getGenericInterfaces()) {
                if (type instanceof ParameterizedType
                        && ((ParameterizedType) type).getRawType() == SlimInjector.class) {
                    Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                    if (arg instanceof Class) {
                        return (Class<?>) arg;
                    }
                    if (arg instanceof ParameterizedType) {
                        return (Class<?>) ((ParameterizedType) arg).getRawType();
                    }
                }
            }
        }
        return Object.class;
    }
}
