/*
 * Shows the dialog_hongbao layout in an AlertDialog stretched to the display width. onCreate sets
 * the content first and then resizes the window through initDialog.
 */
package com.bx.wuliu.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.bx.wuliu.R;

public class RedPacketDialog extends AlertDialog implements View.OnClickListener {

    private EditText etvPhoneLogin;
    private EditText etvCodeLogin;
    private TextView tvCodeLogin;
    private TextView tvOkLogin;
    private OnLoginDialogClickListener onLoginDialogClickListener;
    public static final int KEY_PHONE = 0;
    public static final int KEY_CODE = 1;
    public static final int KEY_PHONE2 = 0;
    private Context context;

    @Override
    public void onClick(View view) {

    }

    /**
     * Callback that receives the view that was tapped.
     */
    public interface OnLoginDialogClickListener{
        void onLoginDialogClick(View v);
    }
    public RedPacketDialog(Context context) {
        super(context);
        // The context is kept because initDialog reaches the window service through it.
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_hongbao);
        initDialog();
    }

    private void initDialog(){
        Window window = getWindow();

        WindowManager.LayoutParams params = window.getAttributes();
        WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        // Only the width changes, to the full display width (1080 on a 1080×1920 display); the
        // height is left as it was.
        params.width = wm.getDefaultDisplay().getWidth();
        window.setAttributes(params);

    }
}
