package com.bx.wuliu.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Adapter;

import com.bx.wuliu.R;

/**
 * 底部弹出框基类：子类在构造时给出 layoutRid，show() 建好对话框并装入该布局，
 * 之后子类从 dialog 的 window 里找控件。tvFunction1 是取消，tvFunction2 是确定。
 */
public class BaseDialog implements IDialog, View.OnClickListener
{
    protected Context context;
    protected int layoutRid;
    protected AlertDialog dialog;
    protected OnDialogClickListener listener;
    private OnClickDialogListener clickDialogListener;
    private String title;
    private Adapter adapter;

    public BaseDialog(Context context)
    {
        this.context = context;
    }

    @Override
    public void show()
    {
        if (dialog == null)
        {
            dialog = new AlertDialog.Builder(context).create();
        }
        dialog.show();
        // 每次显示都重新装入布局，控件回到初始状态
        if (layoutRid != 0)
        {
            dialog.setContentView(layoutRid);
        }
    }

    @Override
    public void setTitle(String str)
    {
        this.title = str;
    }

    @Override
    public String getTitle()
    {
        return title;
    }

    @Override
    public void setAdapter(Adapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void setOnClickDialogListener(OnClickDialogListener listener)
    {
        this.clickDialogListener = listener;
    }

    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.tvFunction1)
        {
            if (listener != null)
            {
                listener.onCancleClick(this);
            }
            if (clickDialogListener != null)
            {
                clickDialogListener.cancleClick(this);
            }
        } else if (v.getId() == R.id.tvFunction2 && clickDialogListener != null)
        {
            clickDialogListener.okClick(this);
        }
    }
}
