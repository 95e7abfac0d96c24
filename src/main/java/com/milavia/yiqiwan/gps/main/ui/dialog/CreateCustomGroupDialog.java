package com.milavia.yiqiwan.gps.main.ui.dialog;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.milavia.yiqiwan.gps.R;

/**
 * One text box with a title, a description and a confirm button, for naming a new group or typing
 * an invite code. Confirm hands the trimmed text to the listener (nothing when it is empty); the
 * caller closes the dialog once its request succeeds.
 */
public class CreateCustomGroupDialog extends AppCompatDialog {

    public interface CreateGroupListener {
        void onJoinClick(String text);
    }

    private final TextView tvTitle;
    private final TextView tvDesc;
    private final EditText etInput;
    private CreateGroupListener listener;

    public CreateCustomGroupDialog(Context context) {
        super(context);
        setContentView(R.layout.main_dialog_create_group);
        tvTitle = findViewById(R.id.tv_title);
        tvDesc = findViewById(R.id.tv_desc);
        etInput = findViewById(R.id.et_input);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            String text = etInput.getText().toString().trim();
            if (text.isEmpty() || listener == null) {
                return;
            }
            listener.onJoinClick(text);
        });
    }

    public CreateCustomGroupDialog setDialogTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    public CreateCustomGroupDialog setDialogDesc(String desc) {
        tvDesc.setText(desc);
        tvDesc.setVisibility(View.VISIBLE);
        return this;
    }

    public CreateCustomGroupDialog setInputHint(String hint) {
        etInput.setHint(hint);
        return this;
    }

    public CreateCustomGroupDialog setNumberInputType() {
        etInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        return this;
    }

    public CreateCustomGroupDialog setOnDialogHandleListener(CreateGroupListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Shows the box holding prefill, the cursor at its end.
     */
    public void showDialog(String prefill) {
        etInput.setText(prefill == null ? "" : prefill);
        etInput.setSelection(etInput.getText().length());
        show();
    }
}
