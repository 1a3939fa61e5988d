/*
 * Two callbacks, each handed the BaseDialog that raised the click.
 */
package com.bx.wuliu.dialog;

public interface OnClickDialogListener
{
    void okClick(BaseDialog baseDialog);
    void cancleClick(BaseDialog baseDialog);
}
