/*
 * Parses the response to the vehicle types and rules call: status and message are copied as text,
 * and each object in the "results" array becomes a CarFreeInfo, parsed by that class and appended
 * to the list. Until a response overwrites them, status and message keep the fixed defaults set in
 * the constructor.
 */
package com.bx.wuliu.entry;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 注释： 车型及规则接口输出实体
public class CarFreeInfoService extends ServiceBaseEntity
{
	private List<CarFreeInfo> results;//车型及价格
	
	public CarFreeInfoService()
	{
		status = "4100133";
		message = "获取失败";
		results = new ArrayList<CarFreeInfo>();
	}
		
	public List<CarFreeInfo> getResults()
	{
		return results;
	}
	
	public void setResults(List<CarFreeInfo> results)
	{
		if(this.results != results)
		{
			List<CarFreeInfo> oldValue = this.results;
			this.results = results;
			triggerAttributeChangeListener("results", oldValue, this.results);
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
							nkey = nkey.trim().toLowerCase();
							
							if(TextUtils.equals(nkey, "status"))
							{
								status = ovalue.toString();
							}
							
							if(TextUtils.equals(nkey, "message"))
							{
								message = ovalue.toString();
							}
							
							if(TextUtils.equals(nkey, "results"))
							{
								// A "results" value that is not an array is ignored. Items are
								// appended without clearing the list, so parsing two responses
								// into one object keeps the items of both.
								if(ovalue instanceof JSONArray)
								{
									JSONArray jas = (JSONArray)ovalue;
									int count = jas.length();
									for(int i = 0; i < count; i++)
									{
										// An element that is not an object throws JSONException,
										// which ends parsing with false after earlier items were
										// already added; each item's own parserJson result is not
										// checked.
										JSONObject joi = jas.getJSONObject(i);
										CarFreeInfo citem = new CarFreeInfo();
										citem.parserJson(joi);
										results.add(citem);
									}
								}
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
