/*
 * Stand-in for SlimAdapter's SlimInjector (the library is not served from any package
 * registry): binds one item of type T to its row through an IViewInjector.
 */
package net.idik.lib.slimadapter;

import net.idik.lib.slimadapter.viewinjector.IViewInjector;

public interface SlimInjector<T> {

    void onInject(T data, IViewInjector injector);
}
