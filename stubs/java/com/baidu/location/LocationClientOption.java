// Stand-in for the Baidu location SDK's LocationClientOption: how often LocationClient reports and
// what a fix carries.
package com.baidu.location;

public class LocationClientOption {
    int scanSpan;
    boolean needAddress;
    boolean needPoiList;

    /**
     * 替身只给出百度经纬度(bd09ll)
     */
    public void setCoorType(String coorType) {
    }

    /**
     * 大于等于1000毫秒时按此间隔连续定位，否则只定位一次
     */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setIsNeedLocationPoiList(boolean needPoiList) {
        this.needPoiList = needPoiList;
    }
}
