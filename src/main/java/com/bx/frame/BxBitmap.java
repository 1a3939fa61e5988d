package com.bx.frame;

/**
 * 图片加载工具；MyBanner 只持有它，不调用任何方法
 */
public class BxBitmap {
}
