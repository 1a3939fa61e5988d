/*
 * Combines a vehicle id and position read from JSON with runtime state for showing the vehicle on
 * a Baidu map: a list of LatLng points, a Marker, a distance, and a HandlerThread with its Handler
 * and a stored Runnable. Only carid and the two coordinates go through
 * triggerAttributeChangeListener or parserJson; the other members are plain fields with bare
 * getters and setters that this class never reads itself.
 */
package com.bx.wuliu.entry;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.bx.frame.parser.ServiceBaseEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

// 注释： 模拟车辆移动
public class CarRount extends ServiceBaseEntity
{
	private String carid;//车辆ID
	private String carlongitude;//车辆经度
	private String cardimension;//车辆纬度
	/**
	 * Starts at 0 and only setDistance changes it; parserJson leaves it alone.
	 */
	private double distance;
	private List<LatLng> latLngList;
	private HandlerThread handlerThread;
	private Handler handler;
	private Runnable lastRunnable;
	private Marker marker;
	
	public CarRount()
	{
		// Only this constructor sets the coordinates to empty strings and creates an empty point
		// list; the other constructors leave both coordinates null.
		carid = "";
		carlongitude = "";
		cardimension = "";
		distance = 0;
		latLngList = new ArrayList<>();
	}
	
	/**
	 * The caller's list object itself is kept, so later changes to that list show through
	 * getLatLngList; handlerThread, handler, lastRunnable and marker stay null.
	 */
	public CarRount(String carid, List<LatLng> latLngList)
	{
		this.carid = carid;
		this.latLngList = latLngList;
	}
	
	/**
	 * Same as the two-argument form but also stores the thread and handler; lastRunnable and
	 * marker stay null until set.
	 */
	public CarRount(String carid, List<LatLng> latLngList, HandlerThread handlerThread, Handler handler)
	{
		this.carid = carid;
		this.latLngList = latLngList;
		this.handlerThread = handlerThread;
		this.handler = handler;
	}
		
	public double getDistance() {
		return distance;
	}

	public void setDistance(double distance) {
		this.distance = distance;
	}

	public Marker getMarker() {
		return marker;
	}

	public void setMarker(Marker marker) {
		this.marker = marker;
	}

	public List<LatLng> getLatLngList() {
		return latLngList;
	}

	public void setLatLngList(List<LatLng> latLngList) {
		this.latLngList = latLngList;
	}

	public HandlerThread getHandlerThread() {
		return handlerThread;
	}

	public void setHandlerThread(HandlerThread handlerThread) {
		this.handlerThread = handlerThread;
	}

	public Handler getHandler() {
		return handler;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	public Runnable getLastRunnable() {
		return lastRunnable;
	}

	public void setLastRunnable(Runnable lastRunnable) {
		this.lastRunnable = lastRunnable;
	}

	public String getCarid()
	{
		return carid;
	}
	
	public void setCarid(String carid)
	{
		// Compares references, so an equal but distinct String still fires the listener.
		if(this.carid != carid)
		{
			String oldValue = this.carid;
			this.carid = carid;
			triggerAttributeChangeListener("carid", oldValue, this.carid);
		}
	}
	
	public String getCarlongitude()
	{
		return carlongitude;
	}
	
	public void setCarlongitude(String carlongitude)
	{
		if(this.carlongitude != carlongitude)
		{
			String oldValue = this.carlongitude;
			this.carlongitude = carlongitude;
			triggerAttributeChangeListener("carlongitude", oldValue, this.carlongitude);
		}
	}
	
	public String getCardimension()
	{
		return cardimension;
	}
	
	public void setCardimension(String cardimension)
	{
		if(this.cardimension != cardimension)
		{
			String oldValue = this.cardimension;
			this.cardimension = cardimension;
			triggerAttributeChangeListener("cardimension", oldValue, this.cardimension);
		}
	}

	@Override
	public boolean parserJson(String jsonString) 
	{
		boolean ret = false;
		if(!TextUtils.isEmpty(jsonString))
		{
			try
			{
				JSONObject jvalue = new JSONObject(jsonString);
				ret = parserJson(jvalue);
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		return ret;
	}

	@Override
	public boolean parserJson(JSONObject json) 
	{
		boolean ret = false;
		if(json != null)
		{
			try
			{
				Iterator<?> it = json.keys();
				while (it.hasNext())
				{
					String nkey = it.next().toString();
					if(!json.isNull(nkey))
					{
						Object ovalue = json.get(nkey);
						if(ovalue != null)
						{
							// Keys are trimmed and lowercased, so "CarId" sets carid; any other
							// key, including one for the point list or distance, is ignored.
							nkey = nkey.trim().toLowerCase();
							
							if(TextUtils.equals(nkey, "carid"))
							{
								carid = ovalue.toString();
							}
							
							if(TextUtils.equals(nkey, "carlongitude"))
							{
								carlongitude = ovalue.toString();
							}
							
							if(TextUtils.equals(nkey, "cardimension"))
							{
								cardimension = ovalue.toString();
							}
						}
					}
				}
				// True is returned once every key was walked, even if none matched.
				ret = true;
			}
			catch (JSONException e) 
			{
				
			}
		}
		return ret;
	}
}
