/*
 * Holds one vehicle type's pricing and size details as strings, filled either through setters or
 * from a JSON object. Each setter stores the new value and passes the property name with the old
 * and new values to triggerAttributeChangeListener, while parserJson writes the fields directly
 * and so reports nothing. The string overload of parserJson builds a JSONObject and hands it to
 * the object overload, which matches keys case-insensitively and copies each value's text into the
 * matching field.
 */
package com.bx.wuliu.entry;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

// 注释： 车规输出实体
public class CarFreeInfo extends ServiceBaseEntity
{
	private String carid;//车型ID
	private String carname;//车型名称
	private String baseprice;//基础价格（基于基础公里）
	private String otherprice;//其他里程价格
	private String headimg;//显示图片地址
	private String carweigh;//载重
	private String carlength;//车长
	private String freeinfo;//价格描述
	private String unitinfo;//价格单位
	private String otherneed;//其他要求
	private String kilometre;//基础公里
	
	/**
	 * Every field starts as an empty string except kilometre, which starts at "5", so an object
	 * parsed from JSON without a kilometre key still reports 5.
	 */
	public CarFreeInfo()
	{
		carid = "";
		carname = "";
		baseprice = "";
		otherprice = "";
		headimg = "";
		carweigh = "";
		carlength = "";
		freeinfo = "";
		unitinfo = "";
		otherneed = "";
		kilometre = "5";
	}
		
	public String getCarid()
	{
		return carid;
	}
	
	public void setCarid(String carid)
	{
		// The check compares references, not text: a different String object with the same
		// characters still counts as a change and fires the listener, while passing the current
		// object does nothing. The other setters here follow the same rule.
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
	
	public String getBaseprice()
	{
		return baseprice;
	}
	
	public void setBaseprice(String baseprice)
	{
		if(this.baseprice != baseprice)
		{
			String oldValue = this.baseprice;
			this.baseprice = baseprice;
			triggerAttributeChangeListener("baseprice", oldValue, this.baseprice);
		}
	}
	
	public String getOtherprice()
	{
		return otherprice;
	}
	
	public void setOtherprice(String otherprice)
	{
		if(this.otherprice != otherprice)
		{
			String oldValue = this.otherprice;
			this.otherprice = otherprice;
			triggerAttributeChangeListener("otherprice", oldValue, this.otherprice);
		}
	}
	
	public String getHeadimg()
	{
		return headimg;
	}
	
	public void setHeadimg(String headimg)
	{
		if(this.headimg != headimg)
		{
			String oldValue = this.headimg;
			this.headimg = headimg;
			triggerAttributeChangeListener("headimg", oldValue, this.headimg);
		}
	}
	
	public String getCarweigh()
	{
		return carweigh;
	}
	
	public void setCarweigh(String carweigh)
	{
		if(this.carweigh != carweigh)
		{
			String oldValue = this.carweigh;
			this.carweigh = carweigh;
			triggerAttributeChangeListener("carweigh", oldValue, this.carweigh);
		}
	}
	
	public String getCarlength()
	{
		return carlength;
	}
	
	public void setCarlength(String carlength)
	{
		if(this.carlength != carlength)
		{
			String oldValue = this.carlength;
			this.carlength = carlength;
			triggerAttributeChangeListener("carlength", oldValue, this.carlength);
		}
	}
	
	public String getFreeinfo()
	{
		return freeinfo;
	}
	
	public void setFreeinfo(String freeinfo)
	{
		if(this.freeinfo != freeinfo)
		{
			String oldValue = this.freeinfo;
			this.freeinfo = freeinfo;
			triggerAttributeChangeListener("freeinfo", oldValue, this.freeinfo);
		}
	}
	
	public String getUnitinfo()
	{
		return unitinfo;
	}
	
	public void setUnitinfo(String unitinfo)
	{
		if(this.unitinfo != unitinfo)
		{
			String oldValue = this.unitinfo;
			this.unitinfo = unitinfo;
			triggerAttributeChangeListener("unitinfo", oldValue, this.unitinfo);
		}
	}
	
	public String getOtherneed()
	{
		return otherneed;
	}
	
	public void setOtherneed(String otherneed)
	{
		if(this.otherneed != otherneed)
		{
			String oldValue = this.otherneed;
			this.otherneed = otherneed;
			triggerAttributeChangeListener("otherneed", oldValue, this.otherneed);
		}
	}
	
	public String getKilometre()
	{
		return kilometre;
	}

	public void setKilometre(String kilometre)
	{
		if(this.kilometre != kilometre)
		{
			String oldValue = this.kilometre;
			this.kilometre = kilometre;
			triggerAttributeChangeListener("kilometre", oldValue, this.kilometre);
		}
	}

	@Override
	public boolean parserJson(String jsonString) 
	{
		boolean ret = false;
		// Null or empty input returns false without parsing; text that is not a JSON object prints
		// the stack trace and also returns false.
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
					// Keys whose value is JSON null are skipped, so the field keeps its previous
					// value, just as it does for keys that are absent.
					if(!json.isNull(nkey))
					{
						Object ovalue = json.get(nkey);
						if(ovalue != null)
						{
							// Keys are trimmed and lowercased before matching, so " CarId" fills
							// carid; if two keys normalize to the same name, whichever the
							// iterator returns later wins.
							nkey = nkey.trim().toLowerCase();
							
							if(TextUtils.equals(nkey, "carid"))
							{
								// toString keeps any JSON type as text: a number 3.5 is stored as
								// "3.5", and a nested object or array as its JSON text.
								carid = ovalue.toString();
							}
							
							if(TextUtils.equals(nkey, "carname"))
							{
								carname = ovalue.toString();
							}
							
							if(TextUtils.equals(nkey, "baseprice"))
							{
								baseprice = ovalue.toString();
							}
							
							if(TextUtils.equals(nkey, "otherprice"))
							{
								otherprice = ovalue.toString();
							}
							
							if(TextUtils.equals(nkey, "headimg"))
							{
								headimg = ovalue.toString();
							}
							
							if(TextUtils.equals(nkey, "carweigh"))
							{
								carweigh = ovalue.toString();
							}
							
							if(TextUtils.equals(nkey, "carlength"))
							{
								carlength = ovalue.toString();
							}
							
							if(TextUtils.equals(nkey, "freeinfo"))
							{
								freeinfo = ovalue.toString();
							}
							
							if(TextUtils.equals(nkey, "unitinfo"))
							{
								unitinfo = ovalue.toString();
							}
							
							if(TextUtils.equals(nkey, "otherneed"))
							{
								otherneed = ovalue.toString();
							}
							
							if(TextUtils.equals(nkey, "kilometre"))
							{
								kilometre = ovalue.toString();
							}
						}
					}
				}
				// Unknown keys are ignored, so true means only that the object was walked without
				// a JSONException, not that any field was found.
				ret = true;
			}
			catch (JSONException e) 
			{
				
			}
		}
		return ret;
	}
}
