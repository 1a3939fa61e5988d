// Stand-in for the Baidu map SDK's Overlay: something drawn on a map, redrawn when it changes.
package com.baidu.mapapi.map;

import android.content.res.Resources;
import android.graphics.Canvas;

public abstract class Overlay {
    BaiduMap map;

    abstract void draw(Canvas canvas, Projection projection, Resources resources);

    /**
     * 可在任意线程调用，地图在主线程重绘
     */
    void refresh() {
        if (map != null) {
            map.refresh();
        }
    }
}
