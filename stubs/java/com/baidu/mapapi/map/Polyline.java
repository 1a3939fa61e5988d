// Stand-in for the Baidu map SDK's Polyline: a line through points, in a colour and width.
package com.baidu.mapapi.map;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public final class Polyline extends Overlay {
    private final List<LatLng> points;
    private final int width;
    private final int color;

    Polyline(List<LatLng> points, int width, int color) {
        this.points = points;
        this.width = width;
        this.color = color;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    @Override
    void draw(Canvas canvas, Projection projection, Resources resources) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStrokeWidth(width);
        for (int i = 0; i + 1 < points.size(); i++) {
            PointF from = projection.toScreenLocation(points.get(i));
            PointF to = projection.toScreenLocation(points.get(i + 1));
            canvas.drawLine(from.x, from.y, to.x, to.y, paint);
        }
    }
}
