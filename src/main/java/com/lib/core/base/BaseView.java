package com.lib.core.base;

/**
 * View side of every presenter contract: a request has started, or it failed.
 */
public interface BaseView {

    void onStartLoad();

    void onLoadError();
}
