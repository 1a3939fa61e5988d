/*
 * Builds the request for the vehicle types and rules call: uid and pncode go into a JSON object
 * with the fixed action code, which getHttpParams sends as the single form field "bxjson". getJson
 * builds the object, getJsonString turns it into text, and getHttpParams encodes that text through
 * the BxDes singleton when it is enabled. parserJson reads the same three keys back, including
 * action.
 */
package com.bx.wuliu.entry;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

// 注释： 车型及规则接口输入实体
public class CarFreeInfoClient extends ClientBaseEntity
{
	private String uid;//用户ID
	private String pncode;//城市码
	
	public CarFreeInfoClient()
	{
		// The action code is set here and written out by getJson; a parsed "action" key overwrites
		// it.
		action = "1100133";
		uid = "";
		pncode = "";
	}
		
	public String getUid()
	{
		return uid;
	}
	
	public void setUid(String uid)
	{
		if(this.uid != uid)
		{
			String oldValue = this.uid;
			this.uid = uid;
			triggerAttributeChangeListener("uid", oldValue, this.uid);
		}
	}
	
	public String getPncode()
	{
		return pncode;
	}
	
	public void setPncode(String pncode)
	{
		if(this.pncode != pncode)
		{
			String oldValue = this.pncode;
			this.pncode = pncode;
			triggerAttributeChangeListener("pncode", oldValue, this.pncode);
		}
	}

	@Override
	public HttpParams getHttpParams() 
	{
		HttpParams params = null;
		String strjson=getJsonString();
		// getJsonString returns "" when getJson fails, so a failed build yields null params rather
		// than an empty request.
		if(TextUtils.isEmpty(strjson))
		{
			return null;
		}
		String strdes = null;
		try
		{
			// When BxDes is enabled the JSON text is sent encoded; otherwise it is sent as is.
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
			jvalue.put("action", action);
			jvalue.put("uid", uid);
			jvalue.put("pncode", pncode);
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
							// Keys are matched after trim and lowercase, so "UID" fills uid; null
							// values and any other keys leave the fields unchanged.
							nkey = nkey.trim().toLowerCase();
							
							if(TextUtils.equals(nkey, "action"))
							{
								action = ovalue.toString();
							}
							
							if(TextUtils.equals(nkey, "uid"))
							{
								uid = ovalue.toString();
							}
							
							if(TextUtils.equals(nkey, "pncode"))
							{
								pncode = ovalue.toString();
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
