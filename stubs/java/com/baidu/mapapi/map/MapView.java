// Stand-in for the Baidu map SDK's MapView: a FrameLayout holding one BaiduMap. Its children are the
// map surface (0), which draws the map's overlays and my-location mark by its projection, a logo
// label (1, which screens remove) and zoom controls (2). Dragging the view moves the map centre.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

public class MapView extends FrameLayout {
    private final BaiduMap map;
    private final View surface;
    private final ZoomControls zoomControls;
    private float lastX, lastY;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        map = new BaiduMap(this);
        surface = new View(context) {
            @Override
            protected void onDraw(Canvas canvas) {
                map.draw(canvas, getResources());
            }
        };
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        TextView logo = new TextView(context);
        logo.setText("Baidu");
        addView(logo, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.LEFT));
        zoomControls = new ZoomControls(context);
        // The zoom buttons start hidden in this stub, whereas Baidu's MapView shows them until
        // showZoomControls(false) is called.
        zoomControls.setVisibility(GONE);
        zoomControls.setOnZoomInClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                zoom(1);
            }
        });
        zoomControls.setOnZoomOutClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                zoom(-1);
            }
        });
        addView(zoomControls, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.RIGHT));
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showZoomControls(boolean show) {
        zoomControls.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * 缩放级别在3到21之间
     */
    private void zoom(float delta) {
        MapStatus status = map.getMapStatus();
        map.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(status.target)
                .zoom(Math.max(3, Math.min(21, status.zoom + delta))).build()));
    }

    void refresh() {
        surface.postInvalidate();
    }

    /**
     * Only one-finger drags move this map; the pinch and double-tap zoom that Baidu's MapView
     * handles do nothing here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                map.dragBy(event.getX() - lastX, event.getY() - lastY);
                break;
            default:
                map.dragEnd();
                break;
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    // 替身地图没有引擎要暂停、恢复、释放或保存
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }
}
