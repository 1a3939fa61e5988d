/*
 * An InputFilter that rejects any edit leaving more than decimalDigits characters after the first
 * dot.
 */
package com.bx.wuliu.widget;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 限制小数点后最多输入decimalDigits位。
 */
public class DecimalDigitsInputFilter implements InputFilter {

    private final int decimalDigits;

    public DecimalDigitsInputFilter(int decimalDigits) {
        this.decimalDigits = decimalDigits;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Builds the text as it would read after the edit, so pastes and edits in the middle are
        // checked the same way as typing. With 2 digits, typing 5 at the end of 3.14 gives 3.145,
        // with three after the dot, so the edit is refused by returning the replaced range
        // unchanged.
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        int dotIndex = result.indexOf('.');
        if (dotIndex >= 0 && result.length() - dotIndex - 1 > decimalDigits) {
            // 拒绝这次输入
            return dest.subSequence(dstart, dend);
        }
        return null;
    }
}
