/*
 * Static helpers for the Baidu location client and map. initLocation sets the options, registers
 * the listener and only then starts the client, so results from the first scan go to that
 * listener. The other two helpers each turn off one map gesture through the map's UI settings.
 */
package com.bx.wuliu.util;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;

/**
 * 百度定位与地图的公共设置。
 */
public class LocationUtil {

    /**
     * 配置定位（百度经纬度，带地址和周边POI），注册监听并开始定位。
     *
     * @param scanSpan 定位间隔（毫秒），小于1000只定位一次
     */
    public static void initLocation(int scanSpan, BDLocationListener listener, LocationClient locationClient) {
        LocationClientOption option = new LocationClientOption();
        // bd09ll gives latitude and longitude in the coordinate system the Baidu map draws in, so
        // fixes can go on a BaiduMap without conversion.
        option.setCoorType("bd09ll");
        option.setScanSpan(scanSpan);
        option.setIsNeedAddress(true);
        option.setIsNeedLocationPoiList(true);
        locationClient.setLocOption(option);
        // Registering before start means the first fix is not lost.
        locationClient.registerLocationListener(listener);
        locationClient.start();
    }

    /**
     * 禁用俯视（3D）手势
     */
    public static void setOverlookEnable(BaiduMap baiduMap) {
        baiduMap.getUiSettings().setOverlookingGesturesEnabled(false);
    }

    /**
     * 禁用旋转手势
     */
    public static void setRotateEnable(BaiduMap baiduMap) {
        baiduMap.getUiSettings().setRotateGesturesEnabled(false);
    }
}
