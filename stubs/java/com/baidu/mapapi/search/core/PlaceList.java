// Part of the stand-in for the Baidu search SDK: the small place list (baidu_places.json in
// stubs/resources) that GeoCoder and SuggestionSearch answer from, read once with org.json.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PlaceList {
    private static List<Place> places;

    public static class Place {
        public final String name;
        public final String province;
        public final String city;
        public final String district;
        public final String street;
        public final String streetNumber;
        public final LatLng location;

        Place(JSONObject json) throws JSONException {
            name = json.getString("name");
            province = json.getString("province");
            city = json.getString("city");
            district = json.getString("district");
            street = json.getString("street");
            streetNumber = json.getString("streetNumber");
            location = new LatLng(json.getDouble("latitude"), json.getDouble("longitude"));
        }

        /**
         * 省市区街道门牌
         */
        public String getAddress() {
            return province + city + district + street + streetNumber;
        }
    }

    public static synchronized List<Place> getPlaces() {
        if (places == null) {
            List<Place> list = new ArrayList<>();
            try {
                InputStream in = PlaceList.class.getResourceAsStream("/baidu_places.json");
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                in.close();
                JSONArray array = new JSONArray(out.toString("UTF-8"));
                for (int i = 0; i < array.length(); i++) {
                    list.add(new Place(array.getJSONObject(i)));
                }
            } catch (IOException | JSONException e) {
                throw new IllegalStateException("baidu_places.json", e);
            }
            places = list;
        }
        return places;
    }

    /**
     * 按到该点的距离由近到远排序
     */
    public static List<Place> nearest(final LatLng point) {
        List<Place> list = new ArrayList<>(getPlaces());
        Collections.sort(list, new Comparator<Place>() {
            @Override
            public int compare(Place a, Place b) {
                return Double.compare(DistanceUtil.getDistance(point, a.location),
                        DistanceUtil.getDistance(point, b.location));
            }
        });
        return list;
    }
}
