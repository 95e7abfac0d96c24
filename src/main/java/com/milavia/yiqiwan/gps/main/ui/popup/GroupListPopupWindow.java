/*
 * Builds a full-width white popup whose fixed "create" and "join" entries are wired once in the
 * constructor. The group rows are rebuilt from the held list on every notifyDataSetChanged, and
 * setGroupInfo and childItemSelected both end by calling it. Selection lives in each GroupInfo's
 * select flag, which childItemSelected rewrites and the rebuild reads. Every click closes the
 * popup before the listener hears of it.
 */
package com.milavia.yiqiwan.gps.main.ui.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.milavia.yiqiwan.gps.R;
import com.milavia.yiqiwan.gps.main.ui.activity.HomeActivity;
import com.lib.base.bean.net.GroupInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The group chooser under the title: one row per group, the selected one (else
 * HomeActivity.currentGroup) marked and carrying an edit entry, then "create" and "join" entries. The list given to
 * setGroupInfo is kept, not copied, so notifyDataSetChanged shows its present content.
 */
public class GroupListPopupWindow extends PopupWindow {

    public interface OnPopupWindowClickListener {
        void onItemSelect(GroupInfo groupInfo);

        void onCreateClick();

        void onJoinClick();
    }

    private final Context context;
    private final LinearLayout llGroups;
    /**
     * Shared with the caller, so select flags written here change the caller's GroupInfo objects
     * too.
     */
    private List<GroupInfo> groups = new ArrayList<>();
    private OnPopupWindowClickListener listener;

    public GroupListPopupWindow(Context context) {
        super(context);
        this.context = context;
        View root = LayoutInflater.from(context).inflate(R.layout.main_popup_group_list, null);
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable with a background drawable lets a tap outside or the
        // back key close the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        llGroups = root.findViewById(R.id.ll_groups);
        root.findViewById(R.id.tv_create_group).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onCreateClick();
            }
        });
        root.findViewById(R.id.tv_join_group).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onJoinClick();
            }
        });
    }

    public void setOnPopupWindowClickLisener(OnPopupWindowClickListener listener) {
        this.listener = listener;
    }

    public void setGroupInfo(List<GroupInfo> groups) {
        // A null list becomes an empty one, so the rebuild always has a list to walk.
        this.groups = groups == null ? new ArrayList<>() : groups;
        notifyDataSetChanged();
    }

    /**
     * Marks the group as the selected one (and no other).
     */
    public void childItemSelected(GroupInfo selected) {
        // Passing null, or a group whose gpid matches none, clears every flag, and the rebuild
        // then falls back to HomeActivity.currentGroup.
        for (GroupInfo group : groups) {
            group.setSelect(isSame(group, selected));
        }
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the rows from the list and the current group.
     */
    public void notifyDataSetChanged() {
        llGroups.removeAllViews();
        // the select flag marks it; when no row carries one, the current group's gpid does
        GroupInfo current = HomeActivity.currentGroup;
        for (GroupInfo group : groups) {
            if (group.isSelect()) {
                current = group;
            }
        }
        for (GroupInfo group : groups) {
            View row = LayoutInflater.from(context).inflate(R.layout.main_popup_item_group, llGroups, false);
            // Matching is by gpid, not object identity, so a fresh copy of the current group still
            // gets the check mark.
            boolean isCurrent = isSame(group, current);
            TextView tvName = row.findViewById(R.id.tv_group_name);
            tvName.setText(group.getGpname());
            tvName.setSelected(isCurrent);
            row.findViewById(R.id.iv_group_check).setVisibility(isCurrent ? View.VISIBLE : View.INVISIBLE);
            View edit = row.findViewById(R.id.tv_group_edit);
            // Only the current row shows the edit entry; the other rows use GONE so the entry
            // takes no space in them.
            edit.setVisibility(isCurrent ? View.VISIBLE : View.GONE);
            edit.setOnClickListener(v -> {
                dismiss();
                ARouter.getInstance().build("/gps/main/group/edit").navigation(context);
            });
            row.setOnClickListener(v -> {
                // Updating the flags first also rebuilds the rows, so the popup reflects the
                // choice if it is shown again.
                childItemSelected(group);
                dismiss();
                if (listener != null) {
                    listener.onItemSelect(group);
                }
            });
            llGroups.addView(row);
        }
    }

    private static boolean isSame(GroupInfo a, GroupInfo b) {
        // A null gpid never matches, so two groups that both lack a gpid are not treated as the
        // same group.
        return a != null && b != null && a.getGpid() != null && a.getGpid().equals(b.getGpid());
    }
}
