// Stand-in for the Baidu location SDK's BDLocation: one location fix with its address and the POI
// found there.
package com.baidu.location;

import java.util.ArrayList;
import java.util.List;

public class BDLocation {
    private final double latitude;
    private final double longitude;
    private String province;
    private String city;
    private String district;
    private String street;
    private String streetNumber;
    private final List<Poi> poiList = new ArrayList<>();

    public static class Poi {
        private final String name;

        Poi(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Only code in this package can build a fix in this stub; the SDK's BDLocation has a public
     * constructor.
     */
    BDLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    void setAddress(String province, String city, String district, String street, String streetNumber) {
        this.province = province;
        this.city = city;
        this.district = district;
        this.street = street;
        this.streetNumber = streetNumber;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    public List<Poi> getPoiList() {
        return poiList;
    }
}
