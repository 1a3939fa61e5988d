/*
 * Holds a vehicle's longitude and latitude as text, set either through setters that pass each
 * change to triggerAttributeChangeListener or from JSON by parserJson, which writes the fields
 * directly without reporting.
 */
package com.bx.wuliu.entry;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

// 注释： 车辆信息输出
public class CarInfo extends ServiceBaseEntity
{
	private String carlongitude;//车辆经度
	private String cardimension;//车辆纬度
	
	/**
	 * Both coordinates start empty, and a parse that lacks a key leaves that coordinate empty.
	 */
	public CarInfo()
	{
		carlongitude = "";
		cardimension = "";
	}
		
	public String getCarlongitude()
	{
		return carlongitude;
	}
	
	public void setCarlongitude(String carlongitude)
	{
		// References, not text, are compared, so an equal but distinct String still fires the
		// listener.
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
							// Keys are trimmed and lowercased, so "CarLongitude" matches; numeric
							// JSON values are kept as their text, e.g. 116.4 becomes "116.4".
							nkey = nkey.trim().toLowerCase();
							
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
				// True is returned once all keys are walked, even when neither coordinate was
				// present.
				ret = true;
			}
			catch (JSONException e) 
			{
				
			}
		}
		return ret;
	}
}
