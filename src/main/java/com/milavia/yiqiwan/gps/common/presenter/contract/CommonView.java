/*
 * Empty interface implemented by CommonPresenter; declares no methods.
 */
package com.milavia.yiqiwan.gps.common.presenter.contract;

public interface CommonView {
}
