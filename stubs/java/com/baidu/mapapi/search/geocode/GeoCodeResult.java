// Stand-in for the Baidu search SDK's GeoCodeResult: the point found for an address. The app never
// asks for one (it only reverse-geocodes), so GeoCoder makes none.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

public class GeoCodeResult {
    private LatLng location;

    public LatLng getLocation() {
        return location;
    }
}
