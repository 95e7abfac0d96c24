/*
 * View contract for CommonPresenter, adding nothing to BaseView.
 */
package com.milavia.yiqiwan.gps.common.presenter.contract;

import com.lib.core.base.BaseView;

public interface CommonContract extends BaseView{
}
