package com.bx.wuliu.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bx.frame.dialog.BaseDialog2;
import com.bx.wuliu.R;

/**
 * 版本更新提示框：版本号标题、更新内容，以及取消、更新两个按钮。
 * 文字和按钮事件由调用方通过 findViewById(tv_version/tv_content/tv_cancel/tv_ok) 设置。
 */
public class UpdateDialog extends BaseDialog2
{
    public UpdateDialog(Context context)
    {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                context.getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);
        root.addView(newText(R.id.tv_version, 18, Color.BLACK, padding));
        root.addView(newText(R.id.tv_content, 14, Color.DKGRAY, padding));
        LinearLayout buttons = new LinearLayout(context);
        TextView cancel = newText(R.id.tv_cancel, 16, Color.GRAY, padding);
        cancel.setText("以后再说");
        TextView ok = newText(R.id.tv_ok, 16, Color.BLUE, padding);
        ok.setText("立即更新");
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(ok, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        setContentView(root);
    }

    private TextView newText(int id, int sp, int color, int padding)
    {
        TextView tv = new TextView(getContext());
        tv.setId(id);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, padding / 2, 0, padding / 2);
        return tv;
    }
}
