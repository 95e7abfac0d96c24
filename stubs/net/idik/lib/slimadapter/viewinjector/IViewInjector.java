/*
 * Stand-in for SlimAdapter's IViewInjector (the library is not served from any package
 * registry): sets up the views of one row by id. Setters return the injector for chaining.
 */
package net.idik.lib.slimadapter.viewinjector;

import android.graphics.drawable.Drawable;
import android.view.View;

public interface IViewInjector {

    /** Work on one view of the row. */
    interface Action<V extends View> {
        void action(V view);
    }

    <T extends View> T findViewById(int id);

    IViewInjector text(int id, CharSequence text);

    IViewInjector textColor(int id, int color);

    IViewInjector visibility(int id, int visibility);

    IViewInjector background(int id, Drawable drawable);

    IViewInjector image(int id, int imageRes);

    IViewInjector checked(int id, boolean checked);

    IViewInjector clicked(int id, View.OnClickListener listener);

    <V extends View> IViewInjector with(int id, Action<V> action);
}
