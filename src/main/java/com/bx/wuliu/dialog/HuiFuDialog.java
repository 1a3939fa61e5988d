/*
 * Shows a phone number from the constructor in the dialog_lianxi layout, in a dialog that neither
 * Back nor an outside touch can dismiss.
 */
package com.bx.wuliu.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.bx.wuliu.R;

public class HuiFuDialog extends AlertDialog
{
    Context context;

    public HuiFuDialog(Context context, String num)
    {
        super(context);
        this.phones = num;
        this.context = context;
        setCanceledOnTouchOutside(false);
    }
    String phones;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_lianxi);
        initDialog();
    }
    private void initDialog()
    {
        TextView phone = (TextView) findViewById(R.id.text_phone);
        TextView lian = (TextView) findViewById(R.id.text_lianxi);
        lian.setText("立即恢复");
        // Numbers with exactly eleven characters are grouped 3-5-3, so "12345678901" shows as
        // "123-45678-901"; any other length is shown unchanged.
        if (phones.length()==11){
            phone.setText(phones.substring(0, 3) + "-" + phones.substring(3, 8) + "-" + phones.substring(8, 11));
        }else {
            phone.setText(""+phones);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean handled = true;
        switch (keyCode)
        {
            // Back is reported as handled without calling super, so it never closes the dialog;
            // other keys get the default handling.
            case KeyEvent.KEYCODE_BACK:
                break;
            default:
                handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }
}
