/*
 * Carries a vehicle id and name and can send them as a request: getJson puts both into a JSON
 * object, getJsonString turns it into text, and getHttpParams places that text, encoded by the
 * BxDes singleton when it is enabled, in the form field "bxjson". parserJson reads the same two
 * keys back, so an object built by getJson parses to the same values. getJson writes only carid
 * and carname, with no action key.
 */
package com.bx.wuliu.entry;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

// 注释： 车辆信息集合
public class CarInfoList extends ClientBaseEntity
{
	private String carid;//车辆id
	private String carname;//车辆名称
	
	public CarInfoList()
	{
		carid = "";
		carname = "";
	}
	
	/**
	 * The values are stored directly, so no change is passed to triggerAttributeChangeListener.
	 */
	public CarInfoList(String carid, String carname)
	{
		this.carid = carid;
		this.carname = carname;
	}
	
	public String getCarid()
	{
		return carid;
	}
	
	public void setCarid(String carid)
	{
		if(this.carid != carid)
		{
			String oldValue = this.carid;
			this.carid = carid;
			triggerAttributeChangeListener("carid", oldValue, this.carid);
		}
	}
	
	public String getCarname()
	{
		return carname;
	}
	
	public void setCarname(String carname)
	{
		if(this.carname != carname)
		{
			String oldValue = this.carname;
			this.carname = carname;
			triggerAttributeChangeListener("carname", oldValue, this.carname);
		}
	}

	@Override
	public HttpParams getHttpParams() 
	{
		HttpParams params = null;
		String strjson=getJsonString();
		// getJsonString yields "" only if getJson returned null, in which case no params are built
		// and null is returned.
		if(TextUtils.isEmpty(strjson))
		{
			return null;
		}
		String strdes = null;
		try
		{
			if(BxDes.getSingleton().isEnable())
			{
				strdes = BxDes.getSingleton().encode(strjson);
			}
			else
			{
				strdes = strjson;
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		params = new HttpParams();
		params.put("bxjson", strdes);
		return params;
	}

	@Override
	public String getJsonString() 
	{
		String jsondata = "";
		try
		{
			JSONObject jvalue = getJson();
            if(jvalue != null)
            {
            	jsondata = jvalue.toString();
            }
		}
		catch(Exception e)
		{
			
		}
		return jsondata;
	}

	@Override
	public JSONObject getJson() 
	{
		JSONObject jvalue = null;
		try
		{
			jvalue = new JSONObject();
			// These two keys are the only ones written, and they are exactly the keys parserJson
			// reads back.
			jvalue.put("carid", carid);
			jvalue.put("carname", carname);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			jvalue = null;
		}
		return jvalue;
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
							// Keys are matched after trim and lowercase; null values and unknown
							// keys leave the fields as they were.
							nkey = nkey.trim().toLowerCase();
							
							if(TextUtils.equals(nkey, "carid"))
							{
								carid = ovalue.toString();
							}
							
							if(TextUtils.equals(nkey, "carname"))
							{
								carname = ovalue.toString();
							}
						}
					}
				}
				ret = true;
			}
			catch (JSONException e) 
			{
				
			}
		}
		return ret;
	}
}
