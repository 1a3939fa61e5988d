/*
 * Contract for a dialog that can be shown, titled, given an Adapter and a click listener.
 */
package com.bx.wuliu.dialog;

import android.widget.Adapter;

public interface IDialog
{
    void show();
    void setTitle(String str);
    String getTitle();
    void setAdapter(Adapter adapter);
    void setOnClickDialogListener(OnClickDialogListener listener);
}
