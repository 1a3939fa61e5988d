/*
 * Shrinks an activity's content view so it ends above the soft keyboard. A global layout listener
 * on the content's first child runs after each layout pass. It compares the bottom edge of the
 * visible window area with the root view's height and sets the child's layout height to match.
 * assistActivity must run after setContentView, because the content FrameLayout needs a child for
 * getChildAt(0) to return.
 */
package com.bx.wuliu.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 软键盘弹出时把内容区的高度缩到键盘上方（透明状态栏下adjustResize不起作用）。
 */
public class EditTextHeightUtil {

    private View childOfContent;
    /**
     * Visible bottom edge seen at the last resize. It starts at 0, so the first layout pass always
     * resizes.
     */
    private int usableHeightPrevious;
    private FrameLayout.LayoutParams frameLayoutParams;

    /**
     * Nothing holds the new object except the listener it registers, so the instance is not kept
     * here.
     */
    public static void assistActivity(Activity activity) {
        new EditTextHeightUtil(activity);
    }

    private EditTextHeightUtil(Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        childOfContent = content.getChildAt(0);
        childOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
        // The cast holds because the child's parent is the content FrameLayout; the same params
        // object is changed on each resize.
        frameLayoutParams = (FrameLayout.LayoutParams) childOfContent.getLayoutParams();
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        childOfContent.getWindowVisibleDisplayFrame(r);
        // 透明状态栏时内容从屏幕顶部开始，可用高度取可见区域的底边
        int usableHeightNow = r.bottom;
        // Skipping passes where the visible area is unchanged also stops the requestLayout below
        // from triggering endless resizes.
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = childOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // For example, with a root height of 1920 and a visible bottom of 1100 the difference
            // is 820, above 480, so the keyboard counts as open and the height becomes 1100. A
            // difference of 100 stays under the quarter and restores the full 1920.
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                // 键盘弹出
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                // 键盘收起
                frameLayoutParams.height = usableHeightSansKeyboard;
            }
            childOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }
}
