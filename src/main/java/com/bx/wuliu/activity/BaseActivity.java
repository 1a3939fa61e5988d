/*
 * Base for the app's screens, holding the application object, the title bar views, a shared
 * loading dialog and a centred custom toast. initData stores the application, registers the
 * activity with it and creates a loading dialog owned by this screen. onResume swaps in a new
 * dialog whenever the static one belongs to another screen. initWidget sets a translucent status
 * bar (or hides the view field) and wires the back button so that it finishes the screen.
 */
package com.bx.wuliu.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.bx.frame.BxBaseActivity;
import com.bx.frame.dialog.LoadingDialog;
import com.bx.frame.utils.FontUtils;
import com.bx.wuliu.R;
import com.bx.wuliu.util.PermissionUtils;
import com.bx.wuliu.util.WuliuApplication;

public class BaseActivity extends BxBaseActivity {
    public WuliuApplication app;
    @Bind(R.id.view) public View view;
    @Bind(R.id.img_back) public ImageView imgBack;
    @Bind(R.id.tv_title) public TextView tvTitle;
    @Bind(R.id.rl_top) public RelativeLayout rlTop;
    @Bind(R.id.tv_ok) public TextView tvOk;
    @Bind(R.id.img_search) public ImageView imgSearch;
    @Bind(R.id.img_center) public ImageView imgCenter;
    @Bind(R.id.tv_msg_nums) public TextView tvMsgNums;
    /**
     * Static, so one dialog reference is shared by all screens; the latest screen to run initData
     * or onResume owns it.
     */
    public static LoadingDialog loadingDialog;
    public final int pageDataNums = 10;// 每一页数据的个数

    @Override
    public void setRootView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runtime permission requests only exist from API 23 on, so older versions skip them.
        if (Build.VERSION.SDK_INT >= 23) {
            PermissionUtils.requestMultiPermissions(this, mPermissionGrant);
        }
    }

    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            // No request code has its own case, so a grant triggers nothing.
            switch (requestCode) {
                default:
                    break;
            }
        }
    };

    @Override
    public void initData() {
        super.initData();
        app = (WuliuApplication) getApplication();
        app.addActivity(this);
        loadingDialog = new LoadingDialog(this,"");
        loadingDialog.setOwnerActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 加载框是各界面共用的静态字段，回到本界面时换回本界面的加载框，不用已关闭界面的
        if (loadingDialog == null || loadingDialog.getOwnerActivity() != this) {
            loadingDialog = new LoadingDialog(this, "");
            loadingDialog.setOwnerActivity(this);
        }
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // FLAG_TRANSLUCENT_STATUS was added in API 19, so older versions hide the view field
        // instead.
        if (Integer.parseInt(android.os.Build.VERSION.SDK) >= 19)
            this.getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        else
            view.setVisibility(View.GONE);
        imgBack.setOnClickListener(this);
        super.initWidget();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            default:
                break;
        }
    }

    public void showMessage(String content) {
        // Each call builds a new Toast with the custom layout, so quick repeated calls queue
        // several messages instead of replacing one.
        View root = LayoutInflater.from(this).inflate(R.layout.ui_toast, null);
        FontUtils.logingViewFont(root);
        TextView txtToastContent = (TextView) root
                .findViewById(R.id.txtToastContent);
        txtToastContent.setText(content);
        Toast toast = new Toast(this);
        // Gravity.CENTER with zero offsets shows the message in the middle of the screen instead
        // of the default bottom position.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(root);
        toast.show();
    }
}
