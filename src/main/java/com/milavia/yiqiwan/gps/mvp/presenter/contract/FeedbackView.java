/*
 * View contract for a feedback screen; it adds nothing to BaseView.
 */
package com.milavia.yiqiwan.gps.mvp.presenter.contract;

import com.lib.core.base.BaseView;

public interface FeedbackView extends BaseView {
}
