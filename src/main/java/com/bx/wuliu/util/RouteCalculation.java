/*
 * Computes a total route distance over a list of map points by repeated calls to a remote distance
 * service, and turns screen corners into map coordinates to get a latitude offset. getAllDistance
 * reverses the input, drops (0,0) points and hands the working list to getMinimumSpot, which asks
 * for distances from the first point to every other point and picks the nearest. getDistance then
 * requests that one leg, adds it to allDistance, removes the visited point, makes it the new
 * origin and loops back until one point is left, when the listener gets the sum. The working list,
 * minIndex and allDistance are shared across these callbacks, so one calculation should run at a
 * time.
 */
package com.bx.wuliu.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.Log;
import android.view.Display;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Projection;
import com.baidu.mapapi.model.LatLng;
import com.bx.frame.utils.BxUtil;
import com.bx.wuliu.entry.DistanceEntry;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RouteCalculation {

    /**
     * Used only to read the map service key when building request URLs.
     */
    private final WuliuApplication app;
    private final Context context;
    /**
     * Working list of points still to visit, with index 0 as the current origin; getMinimumSpot
     * receives this same list and getDistance removes visited points from it in place.
     */
    private List<LatLng> initialLocationsList = new ArrayList<>();
    /**
     * Null until set; getDistance and getDistance2 call it without a check, so it must be set
     * before a result arrives.
     */
    private getAllDistanceListener getAllDistanceListener;

    public void setOnAllDistanceListener(getAllDistanceListener getAllDistanceListener) {
        this.getAllDistanceListener = getAllDistanceListener;
    }

    public RouteCalculation(Context context) {
        app = (WuliuApplication) context.getApplicationContext();
        this.context = context;
    }

    public interface getAllDistanceListener{
        void getAllDistance(float allDistance);
    }
    /**
     * Index into the last distance array of the nearest destination; the matching point sits at
     * minIndex+1 in the working list because index 0 is the origin.
     */
    int minIndex = 0;
    /**
     * Running sum of leg distances as the service returns them; only getAllDistance resets it, so
     * getDistance2 adds onto whatever a previous run left.
     */
    float allDistance = 0;
    public void getAllDistance(List<LatLng> locationsList){
        initialLocationsList.clear();
        allDistance = 0;
        minIndex = 0;
        // Walking backwards reverses the order, so the last given point becomes the starting
        // origin; a point is dropped only when both coordinates are zero.
        for (int i = locationsList.size()-1; i >=0; i--) {
            if(locationsList.get(i).latitude != 0 || locationsList.get(i).longitude != 0){
                initialLocationsList.add(locationsList.get(i));
            }
        }
        // With fewer than two usable points nothing is requested and the listener is never called.
        getMinimumSpot(initialLocationsList);
    }

    private void getMinimumSpot(final List<LatLng> locationsList) {
        if (locationsList.size() >= 2) {
            String url = getUrl(locationsList);
            // the url carries the API key, so it is not logged
            Log.v("TAG","判断取点");
            OkHttpUtil httpUtil = OkHttpUtil.initOkHttp();
            httpUtil.downJSON(url, new OkHttpUtil.OnDownDataListener() {
                @Override
                public void onResponse(String url, String result) {
                    List<DistanceEntry> distanceList = null;
                    try {
                        distanceList = getDistanceList(result);
                        // The search starts from the first destination, so a tie keeps the earlier
                        // index. Example: distances 500, 200, 800 give minIndex 1, which picks the
                        // point at index 2.
                        int minDistinceValue = distanceList.get(0).getDistance().getValue();
                        for (int i = 0; i < distanceList.size(); i++) {
                            Log.v("TAG",i+",    "+distanceList.get(i).getDistance().getValue()+"    lat   "+locationsList.get(i).latitude);

                            if(distanceList.get(i).getDistance().getValue()<minDistinceValue){
                                minDistinceValue = distanceList.get(i).getDistance().getValue();
                                minIndex = i;
                            }
                        }
                        List<LatLng> latLngList = new ArrayList<>();
                        // A two-point request of the current origin and the nearest destination,
                        // passed to getDistance to measure that single leg.
                        latLngList.add(locationsList.get(0));
                        latLngList.add(locationsList.get(minIndex+1));
                        getDistance(latLngList);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        BxUtil.showMessage(context, e.getMessage());
                    }
                }

                @Override
                public void onFailure(String flag, String ex) {
                    BxUtil.showMessage(context, ex);
                }
            });
        }
    }

    /**
     * 取点后的距离
     */
    private void getDistance(final List<LatLng> locationsList2) {
        if (locationsList2.size() >= 2) {
            String url = getUrl(locationsList2);
            Log.v("TAG","取点后的距离");
            OkHttpUtil httpUtil = OkHttpUtil.initOkHttp();
            httpUtil.downJSON(url, new OkHttpUtil.OnDownDataListener() {
                @Override
                public void onResponse(String url, String result) {
                    List<DistanceEntry> distanceList = null;
                    try {
                        distanceList = getDistanceList(result);
                        // Only the first entry is read, since the request had a single
                        // destination.
                        allDistance+= distanceList.get(0).getDistance().getValue();
                        // Drops the visited point, relying on minIndex still holding the value
                        // chosen in getMinimumSpot; continuing the example, [A,B,C,D] becomes
                        // [A,B,D].
                        initialLocationsList.remove(minIndex+1);
                        if (initialLocationsList.size() > 1) {
                            // The visited point replaces the old origin, so [A,B,D] becomes
                            // [C,B,D] and the next round measures from C.
                            initialLocationsList.set(0,locationsList2.get(1));
                            getMinimumSpot(initialLocationsList);
                        }else{
                            // Only the origin is left, so every point has been visited and the sum
                            // is delivered.
                            getAllDistanceListener.getAllDistance(allDistance);
                        }
                        // Put back to 0 so the next round's search, which starts its minimum at
                        // index 0, does not inherit the old index.
                        minIndex = 0;
                        Log.v("TAG",""+allDistance);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        BxUtil.showMessage(context, e.getMessage());
                    }

                }

                @Override
                public void onFailure(String flag, String ex) {
                    BxUtil.showMessage(context, ex);
                }
            });
        }
    }

    /**
     * Measures from the first point to the rest in one request, but adds only the first
     * destination's distance to allDistance before reporting the total; with fewer than two points
     * nothing happens.
     */
    public void getDistance2(final List<LatLng> locationsList2) {
        if (locationsList2.size() >= 2) {
            String url = getUrl(locationsList2);
            Log.v("TAG","取点后的距离");
            OkHttpUtil httpUtil = OkHttpUtil.initOkHttp();
            httpUtil.downJSON(url, new OkHttpUtil.OnDownDataListener() {
                @Override
                public void onResponse(String url, String result) {
                    List<DistanceEntry> distanceList = null;
                    try {
                        distanceList = getDistanceList(result);
                        allDistance+= distanceList.get(0).getDistance().getValue();
                        getAllDistanceListener.getAllDistance(allDistance);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        BxUtil.showMessage(context, e.getMessage());
                    }

                }

                @Override
                public void onFailure(String flag, String ex) {
                    BxUtil.showMessage(context, ex);
                }
            });
        }
    }

    public static final String GOSN_TAG = "result";
    /**
     * Maps the "result" array to DistanceEntry objects. The code relies on its order matching the
     * destination order. A missing array throws JSONException carrying the service's message,
     * which the callers show.
     */
    private List<DistanceEntry> getDistanceList(String json) throws JSONException{
        JSONObject jsonObject = new JSONObject(json);
        if (!jsonObject.has(GOSN_TAG)) {
            throw new JSONException(jsonObject.optString("message"));
        }
        JSONArray distanceJsonArray = jsonObject.getJSONArray(GOSN_TAG);
        List<DistanceEntry> distanceList = null;
        Type listType = new TypeToken<ArrayList<DistanceEntry>>() {
        }.getType();
        Gson gson = new Gson();
        distanceList = gson.fromJson(distanceJsonArray.toString(), listType);
        return distanceList;
    }

    private String getUrl(final List<LatLng> locationsList) {
        // Builds destinations from index 1 on as lat,lng pairs joined by |; for [A,B,C] this gives
        // B's pair, then |, then C's pair, with no trailing separator.
        String locationsStr = "";
        for (int i = 1; i < locationsList.size(); i++) {
            LatLng latLng = locationsList.get(i);
            locationsStr = locationsStr + latLng.latitude + "," + latLng.longitude;
            if (i != locationsList.size() - 1) {
                locationsStr = locationsStr + "|";
            }
        }
        LatLng latLng = locationsList.get(0);
        // Index 0 is the origin; origin, destination string and key are passed to the
        // HttpUtil.getDistance format in that order.
        return String.format(HttpUtil.getDistance, latLng.latitude + "," + latLng.longitude, locationsStr, app.getBaiduApiKey());
    }

    /**
     * Returns a latitude span equal to the latitude per screen pixel times 165 dp worth of pixels;
     * the context must be an Activity or the cast throws ClassCastException.
     */
    public double excursionX(MapView mBaiduMapView) {
        LatLng ltLatLng = getSite(0x01, mBaiduMapView);
        Log.e("TAG", "左上角经度 x:" + ltLatLng.latitude + " 左上角纬度 y:" + ltLatLng.longitude);

        LatLng ldLantLng = getSite(0x02, mBaiduMapView);
        Log.e("TAG", "左下角经纬度 x:" + ldLantLng.latitude + " y:" + ldLantLng.longitude);

        LatLng ruLatLng = getSite(0x03, mBaiduMapView);
        Log.e("TAG", "右上角经纬度 x:" + ruLatLng.latitude + " y:" + ruLatLng.longitude);

        LatLng rdLatLng = getSite(0x04, mBaiduMapView);
        Log.e("TAG", "右下角经度 x:" + rdLatLng.latitude + "右下角纬度 y:" + rdLatLng.longitude);

        Display dm = ((Activity) context).getWindowManager().getDefaultDisplay();
        int height = dm.getHeight();
        int width = dm.getWidth();
        // Degrees of latitude per vertical pixel, taken from the top-left and bottom-left screen
        // corners.
        double y = (ltLatLng.latitude - ldLantLng.latitude) / height;
        double x = (ltLatLng.longitude - ruLatLng.longitude) / width;
        double xHeight = height - BxUtil.dip2px(context, 390);
        // xHeight cancels out: height - (60dp + height - 390dp) is 330dp, halved to 165dp.
        // Example: at 3 pixels per dp that is 495 px, and times 0.00001 degrees per pixel it gives
        // 0.00495.
        return (height - (BxUtil.dip2px(context, 60) + xHeight)) / 2 * y;
    }

    /**
     * 获取屏幕四个角对应的地图经纬度
     */
    private LatLng getSite(int corner, MapView mapView) {
        Display dm = ((Activity) context).getWindowManager().getDefaultDisplay();
        Point pt = new Point();
        // Codes 1 to 4 are top-left, bottom-left, top-right and bottom-right; any other code
        // leaves the point at (0,0), the top-left. Corners come from the full display size, not
        // the map view's size.
        if (corner == 0x01) {
            pt.x = 0;
            pt.y = 0;
        }
        if (corner == 0x02) {
            pt.x = 0;
            pt.y = dm.getHeight();
        }
        if (corner == 0x03) {
            pt.x = dm.getWidth();
            pt.y = 0;
        }
        if (corner == 0x04) {
            pt.x = dm.getWidth();
            pt.y = dm.getHeight();
        }
        BaiduMap baiduMap = mapView.getMap();
        Projection projection = baiduMap.getProjection();
        // Converts the screen pixel through the map's current projection, so the result changes
        // with zoom and pan.
        return projection.fromScreenLocation(pt);
    }
}
