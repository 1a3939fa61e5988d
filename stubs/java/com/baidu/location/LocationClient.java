// Stand-in for the Baidu location SDK's LocationClient: a location device. When started it reports
// a BDLocation to its listeners on the main thread, once, or every scan span of 1000 ms or more
// until stopped. The fix is read from system properties, each with a default at May Fourth Square,
// Qingdao: location.latitude, location.longitude, location.province, location.city,
// location.district, location.street, location.streetNumber and location.poi. The address fields
// and the POI come only when the option asks for them.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            BDLocation location = locate(option);
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    /**
     * 同一个监听只登记一次
     */
    public void registerLocationListener(BDLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    /**
     * 每次调用都会马上定位一次
     */
    public void start() {
        started = true;
        handler.removeCallbacks(report);
        handler.post(report);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }

    private static BDLocation locate(LocationClientOption option) {
        BDLocation location = new BDLocation(Double.parseDouble(System.getProperty("location.latitude", "36.0673")),
                Double.parseDouble(System.getProperty("location.longitude", "120.3909")));
        if (option.needAddress) {
            location.setAddress(System.getProperty("location.province", "山东省"),
                    System.getProperty("location.city", "青岛市"),
                    System.getProperty("location.district", "市南区"),
                    System.getProperty("location.street", "东海西路"),
                    System.getProperty("location.streetNumber", ""));
        }
        if (option.needPoiList) {
            location.getPoiList().add(new BDLocation.Poi(System.getProperty("location.poi", "五四广场")));
        }
        return location;
    }
}
