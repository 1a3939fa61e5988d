/*
 * Two callbacks, each handed the IDialog that raised the click.
 */
package com.bx.wuliu.dialog;

public interface OnDialogClickListener
{
    void onClick(IDialog iDialog);
    void onCancleClick(IDialog iDialog);
}
