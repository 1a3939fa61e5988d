// Stand-in for the Baidu search SDK's ReverseGeoCodeResult: the address of a point (taken from the
// nearest place of the place list) and the nearest places as POIs. Parcelable, so that a screen can
// hand it back in an Intent.
package com.baidu.mapapi.search.geocode;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PlaceList;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike Baidu's result, which carries an error code for a failed search, this stub has no error
 * field and is made only with an address from the place list.
 */
public class ReverseGeoCodeResult implements Parcelable {
    /**
     * POI列表最多条数
     */
    private static final int POI_COUNT = 5;
    private final LatLng location;
    private final String address;
    private final AddressComponent addressDetail = new AddressComponent();
    private final List<PoiInfo> poiList = new ArrayList<>();

    public static class AddressComponent {
        public String province;
        public String city;
        public String district;
        public String street;
        public String streetNumber;
    }

    public static class PoiInfo {
        public String name;
        public String address;
    }

    ReverseGeoCodeResult(LatLng location, List<PlaceList.Place> nearest) {
        this.location = location;
        PlaceList.Place place = nearest.get(0);
        address = place.getAddress();
        addressDetail.province = place.province;
        addressDetail.city = place.city;
        addressDetail.district = place.district;
        addressDetail.street = place.street;
        addressDetail.streetNumber = place.streetNumber;
        for (int i = 0; i < nearest.size() && i < POI_COUNT; i++) {
            PoiInfo poi = new PoiInfo();
            poi.name = nearest.get(i).name;
            poi.address = nearest.get(i).getAddress();
            poiList.add(poi);
        }
    }

    private ReverseGeoCodeResult(Parcel in) {
        location = new LatLng(in.readDouble(), in.readDouble());
        address = in.readString();
        addressDetail.province = in.readString();
        addressDetail.city = in.readString();
        addressDetail.district = in.readString();
        addressDetail.street = in.readString();
        addressDetail.streetNumber = in.readString();
        int count = in.readInt();
        for (int i = 0; i < count; i++) {
            PoiInfo poi = new PoiInfo();
            poi.name = in.readString();
            poi.address = in.readString();
            poiList.add(poi);
        }
    }

    public LatLng getLocation() {
        return location;
    }

    public String getAddress() {
        return address;
    }

    public AddressComponent getAddressDetail() {
        return addressDetail;
    }

    public List<PoiInfo> getPoiList() {
        return poiList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(location.latitude);
        dest.writeDouble(location.longitude);
        dest.writeString(address);
        dest.writeString(addressDetail.province);
        dest.writeString(addressDetail.city);
        dest.writeString(addressDetail.district);
        dest.writeString(addressDetail.street);
        dest.writeString(addressDetail.streetNumber);
        dest.writeInt(poiList.size());
        for (PoiInfo poi : poiList) {
            dest.writeString(poi.name);
            dest.writeString(poi.address);
        }
    }

    public static final Creator<ReverseGeoCodeResult> CREATOR = new Creator<ReverseGeoCodeResult>() {
        @Override
        public ReverseGeoCodeResult createFromParcel(Parcel in) {
            return new ReverseGeoCodeResult(in);
        }

        @Override
        public ReverseGeoCodeResult[] newArray(int size) {
            return new ReverseGeoCodeResult[size];
        }
    };
}
