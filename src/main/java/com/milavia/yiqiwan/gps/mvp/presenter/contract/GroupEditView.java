package com.milavia.yiqiwan.gps.mvp.presenter.contract;

import com.lib.base.bean.net.GroupInfo;
import com.lib.core.base.BaseView;
import com.lib.widget.swipemenu.SwipeHorizontalMenuLayout;

import java.util.List;

public interface GroupEditView extends BaseView {

    void getgpSuccess(List<GroupInfo> groupInfos);

    /**
     * The caller left the group.
     */
    void quitgpSuccess(GroupInfo gp);

    /**
     * A member was removed; swipeMenuLayout is that member's row.
     */
    void quitgpSuccess(GroupInfo gp, SwipeHorizontalMenuLayout swipeMenuLayout);

    void updategpSuccess(String newName);
}
