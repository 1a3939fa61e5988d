/*
 * Full-width login dialog with a phone field, a code field, a button that asks for a code and a
 * confirm button. Both buttons first copy the field text into view tags. They then call the
 * registered OnLoginDialogClickListener with that view only when the input passes a length check,
 * so the listener reads the phone and code from the tags. The views exist only after onCreate has
 * run.
 */
package com.bx.wuliu.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.bx.wuliu.R;

public class LoginDialog extends AlertDialog implements View.OnClickListener {

    private EditText etvPhoneLogin;
    private EditText etvCodeLogin;
    private TextView tvCodeLogin;
    private TextView tvOkLogin;
    private OnLoginDialogClickListener onLoginDialogClickListener;
    public static final int KEY_PHONE = 0;
    public static final int KEY_CODE = 1;
    public static final int KEY_PHONE2 = 0;
    private Context context;

    /**
     * 设置事件监听
     * @param onLoginDialogClickListener
     */
    public void setOnLoginDialogClickListener(OnLoginDialogClickListener onLoginDialogClickListener){
        this.onLoginDialogClickListener = onLoginDialogClickListener;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // The code button turns unclickable once a code is asked for an 11-digit phone.
            case R.id.tv_code_login:
                // The tag is set before validation, so it holds the latest text even when the
                // listener is not called.
                view.setTag(R.id.tag_phone,etvPhoneLogin.getText().toString());
                // Length counts characters, not digits, so any 11-character text passes.
                if(etvPhoneLogin.getText().length() == 11){
                    // There is no null check, so a listener must be set before a valid click.
                    onLoginDialogClickListener.onLoginDialogClick(view);
                    tvCodeLogin.setClickable(false);
                }
                break;
            case R.id.tv_ok_login:
                view.setTag(R.id.tag_phone,etvPhoneLogin.getText().toString());
                view.setTag(R.id.tag_code,etvCodeLogin.getText().toString());
                // Confirm needs an 11-character phone and a 4-character code; otherwise the tap
                // does nothing.
                if(etvPhoneLogin.getText().length() == 11 && etvCodeLogin.getText().length() == 4){
                    onLoginDialogClickListener.onLoginDialogClick(view);
                }
                break;
        }
    }

    public interface OnLoginDialogClickListener{
        void onLoginDialogClick(View v);
    }
    /**
     * Each constructor keeps context, which initDialog needs to reach the window service.
     */
    public LoginDialog(Context context) {
        super(context);
        this.context = context;
    }
    public LoginDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }
    public LoginDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come first so initDialog finds the views; initWidget follows because
        // it uses them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_login);
        initDialog();
        initWidget();
    }

    private void initWidget() {
        tvCodeLogin.setOnClickListener(this);
        tvOkLogin.setOnClickListener(this);
    }

    private void initDialog(){
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        // Stretches the dialog to the display width; the height is left unchanged.
        params.width = wm.getDefaultDisplay().getWidth();
        window.setAttributes(params);
        etvPhoneLogin = (EditText) window.findViewById(R.id.etv_phone_login);
        etvCodeLogin = (EditText) window.findViewById(R.id.etv_code_login);
        tvCodeLogin = (TextView) window.findViewById(R.id.tv_code_login);
        tvOkLogin = (TextView) window.findViewById(R.id.tv_ok_login);
    }
}
