// Stand-in for the Baidu map SDK's MarkerOptions: position, image, anchor and rotation of a Marker.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MarkerOptions extends OverlayOptions {
    private LatLng position;
    private BitmapDescriptor icon;
    private float anchorX = 0.5f;
    private float anchorY = 1.0f;
    private float rotate;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions anchor(float anchorX, float anchorY) {
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        return this;
    }

    public MarkerOptions rotate(float rotate) {
        this.rotate = rotate;
        return this;
    }

    /**
     * 本替身的地图没有俯视角度，标记总是平贴在地图上
     */
    public MarkerOptions flat(boolean flat) {
        // The argument is ignored here, whereas in the Baidu SDK a non-flat marker stays upright
        // toward the viewer on a tilted map.
        return this;
    }

    @Override
    Overlay createOverlay() {
        return new Marker(position, rotate, icon, anchorX, anchorY);
    }
}
