// Stand-in for the Baidu map SDK's BaiduMap: the state of one MapView (status, overlays, my-location
// data and configuration) and its projection. Status changes reach the OnMapStatusChangeListener on
// the main thread: an animated move when the animation ends, a drag while the finger moves.
package com.baidu.mapapi.map;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    private final MapView mapView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * 初始为青岛市中心，12级
     */
    private MapStatus mapStatus = new MapStatus(new LatLng(36.0721, 120.3890), 12);
    private final List<Overlay> overlays = new CopyOnWriteArrayList<>();
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    private MyLocationConfiguration myLocationConfiguration;
    private OnMapStatusChangeListener onMapStatusChangeListener;
    private boolean dragging;
    private final UiSettings uiSettings = new UiSettings();

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus mapStatus);

        void onMapStatusChangeStart(MapStatus mapStatus, int reason);

        void onMapStatusChange(MapStatus mapStatus);

        void onMapStatusChangeFinish(MapStatus mapStatus);
    }

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    /**
     * 本替身只有普通地图
     */
    public void setMapType(int mapType) {
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        onMapStatusChangeListener = listener;
    }

    /**
     * 动画在下一次主线程循环时结束：依次通知开始、变化、结束
     */
    public void animateMapStatus(final MapStatusUpdate update) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onMapStatusChangeListener != null) {
                    onMapStatusChangeListener.onMapStatusChangeStart(mapStatus);
                }
                mapStatus = update.mapStatus;
                refresh();
                if (onMapStatusChangeListener != null) {
                    onMapStatusChangeListener.onMapStatusChange(mapStatus);
                    onMapStatusChangeListener.onMapStatusChangeFinish(mapStatus);
                }
            }
        });
    }

    /**
     * 手指拖动地图（dx, dy 像素），地图中心随之反向移动
     */
    void dragBy(float dx, float dy) {
        if (!dragging) {
            dragging = true;
            if (onMapStatusChangeListener != null) {
                onMapStatusChangeListener.onMapStatusChangeStart(mapStatus);
            }
        }
        double d = Projection.degreesPerPixel(mapStatus.zoom);
        mapStatus = new MapStatus(new LatLng(mapStatus.target.latitude + dy * d,
                mapStatus.target.longitude - dx * d), mapStatus.zoom);
        refresh();
        if (onMapStatusChangeListener != null) {
            onMapStatusChangeListener.onMapStatusChange(mapStatus);
        }
    }

    void dragEnd() {
        if (dragging) {
            dragging = false;
            if (onMapStatusChangeListener != null) {
                onMapStatusChangeListener.onMapStatusChangeFinish(mapStatus);
            }
        }
    }

    public Projection getProjection() {
        return new Projection(mapStatus, mapView.getWidth(), mapView.getHeight());
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlay.map = this;
        overlays.add(overlay);
        refresh();
        return overlay;
    }

    public void clear() {
        for (Overlay overlay : overlays) {
            overlay.map = null;
        }
        overlays.clear();
        refresh();
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        refresh();
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
        refresh();
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
        refresh();
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    void refresh() {
        mapView.refresh();
    }

    /**
     * 画底色、覆盖物和我的位置（自定义图标或蓝点）
     */
    void draw(Canvas canvas, Resources resources) {
        // Only a plain background colour is filled here, where Baidu's map draws its map tiles, so
        // overlays and the location mark are the only things that show place.
        canvas.drawColor(Color.rgb(242, 239, 233));
        Projection projection = getProjection();
        for (Overlay overlay : overlays) {
            overlay.draw(canvas, projection, resources);
        }
        // Only the position of the location data is drawn; its accuracy and direction are ignored
        // here, while Baidu's map draws an accuracy circle and, with direction enabled, turns the
        // mark.
        if (myLocationEnabled && myLocationData != null) {
            PointF p = projection.toScreenLocation(new LatLng(myLocationData.latitude, myLocationData.longitude));
            Bitmap icon = myLocationConfiguration == null || myLocationConfiguration.customMarker == null
                    ? null : myLocationConfiguration.customMarker.getBitmap(resources);
            if (icon != null) {
                canvas.drawBitmap(icon, p.x - icon.getWidth() / 2f, p.y - icon.getHeight() / 2f, null);
            } else {
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(Color.rgb(30, 120, 230));
                canvas.drawCircle(p.x, p.y, 14, paint);
            }
        }
    }
}
