/*
 * Plain holder that pairs a car type name with the standards offered under it; CarTypeDialog reads
 * both to fill its two wheels. The list is kept by reference, so later edits by the caller show
 * through.
 */
package com.bx.wuliu.cartype;

import java.util.List;

public class CarTypeEntry
{
    private String carTypeName;
    private List<String> carStandardList;

    public CarTypeEntry()
    {

    }

    public CarTypeEntry(String carTypeName, List<String> carStandardList)
    {
        this.carTypeName = carTypeName;
        this.carStandardList = carStandardList;
    }

    public String getCarTypeName()
    {
        return carTypeName;
    }

    public void setCarTypeName(String carTypeName)
    {
        this.carTypeName = carTypeName;
    }

    public List<String> getCarStandardList()
    {
        return carStandardList;
    }

    public void setCarStandardList(List<String> carStandardList)
    {
        this.carStandardList = carStandardList;
    }
}
