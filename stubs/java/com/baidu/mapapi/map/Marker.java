// Stand-in for the Baidu map SDK's Marker: an image at a point, turned by its rotation and placed
// by its anchor; its position may be changed from any thread.
package com.baidu.mapapi.map;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {
    private volatile LatLng position;
    private volatile float rotate;
    private final BitmapDescriptor icon;
    private final float anchorX;
    private final float anchorY;

    Marker(LatLng position, float rotate, BitmapDescriptor icon, float anchorX, float anchorY) {
        this.position = position;
        this.rotate = rotate;
        this.icon = icon;
        this.anchorX = anchorX;
        this.anchorY = anchorY;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        refresh();
    }

    /**
     * 逆时针旋转角度
     */
    public void setRotate(float rotate) {
        this.rotate = rotate;
        refresh();
    }

    @Override
    void draw(Canvas canvas, Projection projection, Resources resources) {
        PointF p = projection.toScreenLocation(position);
        Bitmap bitmap = icon == null ? null : icon.getBitmap(resources);
        canvas.save();
        canvas.rotate(-rotate, p.x, p.y);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, p.x - anchorX * bitmap.getWidth(), p.y - anchorY * bitmap.getHeight(), null);
        } else {
            // With no icon, this stub draws a 12-pixel red dot; the Baidu SDK instead throws when
            // a marker without an icon is added.
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.RED);
            canvas.drawCircle(p.x, p.y, 12, paint);
        }
        canvas.restore();
    }
}
