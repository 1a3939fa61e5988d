/*
 * Serializable holder for one shipment: sender location, start coordinates, mileage, note,
 * expected time, lists of needs and destinations, payment way, two prices, a "free" string and a
 * second contact. The class has only plain getters and setters, with no change listeners and no
 * JSON handling. Java serialization of an instance succeeds only if the CarInfoList object and the
 * list elements it holds are themselves serializable.
 */
package com.bx.wuliu.entry.myCoupon;

import com.bx.wuliu.entry.CarInfoList;
import com.bx.wuliu.entry.DestinationList;
import com.bx.wuliu.entry.NeedList;

import java.io.Serializable;
import java.util.List;

/**
 * There is no constructor, so unset fields read as null, 0 or 0.0 until a setter runs.
 */
public class CouponLocationEntity implements Serializable {

    public CarInfoList getCaraddInfo() {
        return caraddInfo;
    }

    public void setCaraddInfo(CarInfoList caraddInfo) {
        this.caraddInfo = caraddInfo;
    }

    /**
     * Written only through setCaraddInfo; the getter returns the same object, not a copy.
     */
    private CarInfoList caraddInfo;
    //发货地
    private String sendprovince;
    /**
     * The sender location is split over province, city, area (sendarea) and address, all kept as
     * separate strings.
     */
    private String sendcity;
    private String sendaddress;
    //起点经度
    private String startlongitude;
    //起点维度
    private String startdimension;
    //总距离
    private String mileage;
    //备注
    private String note;
    //期望时间
    private String apponttime;
    //需求类型
    private List<NeedList> need;

    //目的地
    private List<DestinationList> destination;
    //付款方式
    private int payway;

    private String sendarea;
    //基础费用
    private double baseprice;
    //其他费用
    private double otherprice;
    /**
     * Kept as a raw string with no parsing or validation.
     */
    private String free;

    /**
     * 另一个联系人
     **/
    private String othername;
    /**
     * The second contact's name, address and phone are independent fields; none is required by
     * this class.
     */
    private String otheraddress;
    private String otherphone;


    public String getSendprovince() {
        return sendprovince;
    }

    public void setSendprovince(String sendprovince) {
        this.sendprovince = sendprovince;
    }

    public String getSendcity() {
        return sendcity;
    }

    public void setSendcity(String sendcity) {
        this.sendcity = sendcity;
    }

    public String getSendaddress() {
        return sendaddress;
    }

    public void setSendaddress(String sendaddress) {
        this.sendaddress = sendaddress;
    }


    public String getStartlongitude() {
        return startlongitude;
    }

    /**
     * Coordinates are stored as strings, so whatever format the caller passes is kept unchanged.
     */
    public void setStartlongitude(String startlongitude) {
        this.startlongitude = startlongitude;
    }

    public String getStartdimension() {
        return startdimension;
    }

    public void setStartdimension(String startdimension) {
        this.startdimension = startdimension;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getApponttime() {
        return apponttime;
    }

    public void setApponttime(String apponttime) {
        this.apponttime = apponttime;
    }

    public List<NeedList> getNeed() {
        return need;
    }

    /**
     * The caller's list reference is stored as is, so later changes to that list show through this
     * getter.
     */
    public void setNeed(List<NeedList> need) {
        this.need = need;
    }

    public List<DestinationList> getDestination() {
        return destination;
    }

    /**
     * Like need, the caller's destination list is shared by reference, not copied.
     */
    public void setDestination(List<DestinationList> destination) {
        this.destination = destination;
    }

    public int getPayway() {
        return payway;
    }

    /**
     * Defaults to 0 when never set, since the field is a plain int.
     */
    public void setPayway(int payway) {
        this.payway = payway;
    }

    public String getSendarea() {
        return sendarea;
    }

    public void setSendarea(String sendarea) {
        this.sendarea = sendarea;
    }

    public double getBaseprice() {
        return baseprice;
    }

    /**
     * Prices are doubles, unlike mileage and the coordinates, which are text.
     */
    public void setBaseprice(double baseprice) {
        this.baseprice = baseprice;
    }

    public double getOtherprice() {
        return otherprice;
    }

    public void setOtherprice(double otherprice) {
        this.otherprice = otherprice;
    }

    public String getFree() {
        return free;
    }

    public void setFree(String free) {
        this.free = free;
    }

    public String getOthername() {
        return othername;
    }

    public void setOthername(String othername) {
        this.othername = othername;
    }

    public String getOtheraddress() {
        return otheraddress;
    }

    public void setOtheraddress(String otheraddress) {
        this.otheraddress = otheraddress;
    }

    public String getOtherphone() {
        return otherphone;
    }

    public void setOtherphone(String otherphone) {
        this.otherphone = otherphone;
    }

}
