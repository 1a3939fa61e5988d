/*
 * Holds one vehicle's id, name, image, height and load as text and its two prices as doubles,
 * filled by setters or by parserJson. Setters pass each change to triggerAttributeChangeListener;
 * parserJson writes fields directly, turning each price's text into a double and keeping the other
 * values as strings.
 */
package com.bx.wuliu.entry;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

// 注释： 车辆信息信息输出
public class CarList extends ServiceBaseEntity
{
	private String carid;//车辆id
	private String carname;//车辆名称
	private double baseprice;//基本价格
	private double otherprice;//公里价格
	private String headimg;//显示图片
	private String carheight;//车高
	private String carweigh;//车子载重
	
	/**
	 * Prices start at 0, so a parse without a price key leaves 0 rather than an absent value.
	 */
	public CarList()
	{
		carid = "";
		carname = "";
		baseprice = 0;
		otherprice = 0;
		headimg = "";
		carheight = "";
		carweigh = "";
	}
		
	public String getCarid()
	{
		return carid;
	}
	
	public void setCarid(String carid)
	{
		// String setters compare references, so an equal but distinct String still counts as a
		// change.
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
	
	public double getBaseprice()
	{
		return baseprice;
	}
	
	public void setBaseprice(double baseprice)
	{
		// The double setters compare values, so setting the same number fires nothing, while NaN
		// differs from itself and so fires on every call.
		if(this.baseprice != baseprice)
		{
			double oldValue = this.baseprice;
			this.baseprice = baseprice;
			triggerAttributeChangeListener("baseprice", oldValue, this.baseprice);
		}
	}
	
	public double getOtherprice()
	{
		return otherprice;
	}
	
	public void setOtherprice(double otherprice)
	{
		if(this.otherprice != otherprice)
		{
			double oldValue = this.otherprice;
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
	
	public String getCarheight()
	{
		return carheight;
	}
	
	public void setCarheight(String carheight)
	{
		if(this.carheight != carheight)
		{
			String oldValue = this.carheight;
			this.carheight = carheight;
			triggerAttributeChangeListener("carheight", oldValue, this.carheight);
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

	@Override
	public boolean parserJson(String jsonString) 
	{
		boolean ret = false;
		// Null or empty text returns false; text that is not a JSON object prints the stack trace
		// and returns false.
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
							// Keys are trimmed and lowercased before matching, so "BasePrice" sets
							// baseprice; keys with null values are skipped and keep the old field
							// value.
							nkey = nkey.trim().toLowerCase();
							
							if(TextUtils.equals(nkey, "carid"))
							{
								carid = ovalue.toString();
							}
							
							if(TextUtils.equals(nkey, "carname"))
							{
								carname = ovalue.toString();
							}
							
							if(TextUtils.equals(nkey, "baseprice"))
							{
								// Both a JSON number and a numeric string parse: 30 or "30" gives
								// 30.0. Text that is not a number throws NumberFormatException,
								// which the catch below turns into false.
								baseprice = Double.parseDouble(ovalue.toString());
							}
							
							if(TextUtils.equals(nkey, "otherprice"))
							{
								// An empty string also throws NumberFormatException, so an
								// otherprice of "" makes the whole parse return false.
								otherprice = Double.parseDouble(ovalue.toString());
							}
							
							if(TextUtils.equals(nkey, "headimg"))
							{
								headimg = ovalue.toString();
							}
							
							if(TextUtils.equals(nkey, "carheight"))
							{
								// These stay text, so a numeric 2.4 is stored as "2.4".
								carheight = ovalue.toString();
							}
							
							if(TextUtils.equals(nkey, "carweigh"))
							{
								carweigh = ovalue.toString();
							}
						}
					}
				}
				// This is reached only after every key was read. A JSONException or
				// NumberFormatException partway returns false with the earlier fields already set.
				ret = true;
			}
			catch (JSONException | NumberFormatException e) 
			{
				
			}
		}
		return ret;
	}
}
