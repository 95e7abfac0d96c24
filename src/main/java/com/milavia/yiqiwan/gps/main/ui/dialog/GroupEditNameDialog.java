package com.milavia.yiqiwan.gps.main.ui.dialog;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.milavia.yiqiwan.gps.R;
import com.lib.core.utils.ToastUtils;

/**
 * Edits a group's name: "no" closes it; "yes" hands the trimmed name to the listener, which closes
 * it once the rename is done. An empty name is refused here.
 */
public class GroupEditNameDialog extends AppCompatDialog {

    public interface EditNameListener {
        void onYesClick(String newName);
    }

    private final TextView tvTitle;
    private final EditText etName;
    private EditNameListener listener;

    public GroupEditNameDialog(Context context) {
        super(context);
        setContentView(R.layout.main_dialog_edit_name);
        tvTitle = findViewById(R.id.tv_title);
        etName = findViewById(R.id.et_name);
        findViewById(R.id.tv_no).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_yes).setOnClickListener(v -> {
            String name = etName.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                ToastUtils.showShortToast("请输入圈子名称");
                return;
            }
            if (listener != null) {
                listener.onYesClick(name);
            }
        });
    }

    public GroupEditNameDialog setDialogTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    public GroupEditNameDialog setOnDialogHandleListener(EditNameListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Shows the dialog with the current name filled in.
     */
    public void showDialog(String name) {
        etName.setText(name);
        if (name != null) {
            etName.setSelection(name.length());
        }
        show();
    }
}
