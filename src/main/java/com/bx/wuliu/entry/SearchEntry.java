package com.bx.wuliu.entry;

/**
 * 地址搜索结果，也作为搜索历史存入BxDB。
 */
public class SearchEntry {

    private String key;
    private String address;
    private String latitude;
    private String longitude;

    public SearchEntry() {
    }

    public SearchEntry(String key, String address, String latitude, String longitude) {
        this.key = key;
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
