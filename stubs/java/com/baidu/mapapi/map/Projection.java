// Stand-in for the Baidu map SDK's Projection: converts between screen pixels and LatLng for a map
// status, with a plain linear mapping of 360 / (256 * 2^zoom) degrees per pixel around the centre.
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.graphics.PointF;

import com.baidu.mapapi.model.LatLng;

public class Projection {
    private final MapStatus status;
    private final int width;
    private final int height;

    Projection(MapStatus status, int width, int height) {
        this.status = status;
        this.width = width;
        this.height = height;
    }

    static double degreesPerPixel(float zoom) {
        return 360.0 / (256 * Math.pow(2, zoom));
    }

    /**
     * 屏幕坐标转经纬度，屏幕中心为地图中心，y向下为南
     */
    public LatLng fromScreenLocation(Point point) {
        double d = degreesPerPixel(status.zoom);
        return new LatLng(status.target.latitude - (point.y - height / 2.0) * d,
                status.target.longitude + (point.x - width / 2.0) * d);
    }

    PointF toScreenLocation(LatLng latLng) {
        double d = degreesPerPixel(status.zoom);
        return new PointF((float) (width / 2.0 + (latLng.longitude - status.target.longitude) / d),
                (float) (height / 2.0 - (latLng.latitude - status.target.latitude) / d));
    }
}
