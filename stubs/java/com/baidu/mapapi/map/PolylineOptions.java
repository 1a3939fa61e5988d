// Stand-in for the Baidu map SDK's PolylineOptions: points, width and colour of a Polyline.
package com.baidu.mapapi.map;

import android.graphics.Color;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions extends OverlayOptions {
    private List<LatLng> points = new ArrayList<>();
    private int width = 5;
    private int color = Color.BLACK;

    public PolylineOptions points(List<LatLng> points) {
        // Any list is taken here, even one with fewer than two points, while Baidu's
        // PolylineOptions rejects fewer than two.
        this.points = points;
        return this;
    }

    public PolylineOptions width(int width) {
        this.width = width;
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    @Override
    Overlay createOverlay() {
        return new Polyline(points, width, color);
    }
}
