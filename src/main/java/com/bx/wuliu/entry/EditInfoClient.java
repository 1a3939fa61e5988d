/*
 * Builds a request carrying a user's editable details under the action code "1100130" set in the
 * constructor. getHttpParams serializes through getJsonString and getJson, encodes the text with
 * BxDes when enabled, and sends it as the single parameter "bxjson". The parserJson pair reads the
 * same keys back, action included, straight into the fields without firing the change listener,
 * which only setters trigger. sex and headimg are ints and travel as JSON numbers; the other
 * fields are strings.
 */
package com.bx.wuliu.entry;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class EditInfoClient extends ClientBaseEntity {
	
	private String  uid="";
	private String pncode="";// 验证号
	private String nikename="";// 昵称
	private int sex=0;// 性别
	private String age="";// 年龄
	private String industry="";// 行业
	private String company="";// 单位名称
	private String professional="";// 职位
	private int headimg=0;//头像
	private String realname="";//实名
	private String sendaddress = "";//默认发货地址
	
	/**
	 * action is inherited; setting it here gives getJson's "action" entry this request's code. The
	 * field resets repeat the declaration defaults.
	 */
	public EditInfoClient(){
		super();
		action = "1100130";
		
		this.uid="";
		this.pncode="";// 验证号
		this.nikename="";// 昵称
		this.sex=0;// 性别
		this.age="";// 年龄
		this.industry="";// 行业
		this.company="";// 单位名称
		this.professional="";// 职位
		this.headimg=0;//头像
		this.realname="";//实名
		this.sendaddress = "";//默认发货地址
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		// Compares references, so a new String object with the same text still fires the listener;
		// the int setters setSex and setHeadimg compare by value.
		if (this.uid != uid) {
			String old = this.uid;
			this.uid = uid;
			triggerAttributeChangeListener("uid", old, this.uid);
		}
	}

	public String getPncode() {
		return pncode;
	}

	public void setPncode(String pncode) {
		if (this.pncode != pncode) {
			String old = this.pncode;
			this.pncode = pncode;
			triggerAttributeChangeListener("pncode", old, this.pncode);
		}
	}

	public String getNikename() {
		return nikename;
	}

	public void setNikename(String nikename) {
		if (this.nikename != nikename) {
			String old = this.nikename;
			this.nikename = nikename;
			triggerAttributeChangeListener("nikename", old, this.nikename);
		}
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		if (this.sex != sex) {
			int old = this.sex;
			this.sex = sex;
			triggerAttributeChangeListener("sex", old, this.sex);
		}
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		if (this.age != age) {
			String old = this.age;
			this.age = age;
			triggerAttributeChangeListener("age", old, this.age);
		}
	}

	public String getIndustry() {
		return industry;
	}

	public void setIndustry(String industry) {
		if (this.industry != industry) {
			String old = this.industry;
			this.industry = industry;
			triggerAttributeChangeListener("industry", old, this.industry);
		}
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		if (this.company != company) {
			String old = this.company;
			this.company = company;
			triggerAttributeChangeListener("company", old, this.company);
		}
	}

	public String getProfessional() {
		return professional;
	}

	public void setProfessional(String professional) {
		if (this.professional != professional) {
			String old = this.professional;
			this.professional = professional;
			triggerAttributeChangeListener("professional", old, this.professional);
		}
	}

	public int getHeadimg() {
		return headimg;
	}

	public void setHeadimg(int headimg) {
		if (this.headimg != headimg) {
			int old = this.headimg;
			this.headimg = headimg;
			triggerAttributeChangeListener("headimg", old, this.headimg);
		}
	}

	public String getRealname() {
		return realname;
	}

	public void setRealname(String realname) {
		if (this.realname != realname) {
			String old = this.realname;
			this.realname = realname;
			triggerAttributeChangeListener("realname", old, this.realname);
		}
	}

	public String getSendaddress() {
		return sendaddress;
	}

	public void setSendaddress(String sendaddress) {
		if (this.sendaddress != sendaddress) {
			String old = this.sendaddress;
			this.sendaddress = sendaddress;
			triggerAttributeChangeListener("sendaddress", old, this.sendaddress);
		}
	}

	@Override
	public HttpParams getHttpParams() {
		String json = getJsonString();
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		String pJson = null;
		try {
			if (BxDes.getSingleton().isEnable()) {
				pJson = BxDes.getSingleton().encode(json);
			} else {
				pJson = json;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		HttpParams params = new HttpParams();
		params.put("bxjson", pJson);

		return params;
	}

	@Override
	public String getJsonString() {
		String res = "";
		try {
			JSONObject json = getJson();
			if (json == null) {
				res = "";
			} else {
				res = json.toString();
			}
		} catch (Exception e) {
		}

		return res;
	}

	@Override
	public JSONObject getJson() {
		JSONObject res = null;
		try {
			res = new JSONObject();

			res.put("action", action);
			
			res.put("uid", uid);
			res.put("pncode", pncode);
			res.put("nikename", nikename);
			res.put("sex", sex);
			res.put("age", age);
			res.put("industry", industry);
			res.put("company", company);
			res.put("professional", professional);
			res.put("headimg", headimg);
			res.put("realname", realname);
			res.put("sendaddress",sendaddress);
		} catch (JSONException e) {
			e.printStackTrace();
			res = null;
		}

		return res;
	}

	@Override
	public boolean parserJson(String jsonString) {
		boolean res = false;
		
		if (!TextUtils.isEmpty(jsonString)) {
			try {
				JSONObject jsonObject = new JSONObject(jsonString);
				res = parserJson(jsonObject);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		return res;
	}

	@Override
	public boolean parserJson(JSONObject json) {
		boolean isJson = false;
		
		if (null != json) {
			try {
				Iterator<?> keys = json.keys();
				while (keys.hasNext()) {
					final String strKey = keys.next().toString();
					if (json.isNull(strKey) == false) {
						Object value = json.get(strKey);
						
						if (null != value) {
							String key = strKey.trim().toLowerCase();

							if (TextUtils.equals(key, "action")) {
								// A parsed action replaces the constructor's code, so a later
								// getJson sends the parsed value.
								this.action = value.toString();
							}
							
							if (TextUtils.equals(key, "uid")) {
								this.uid = value.toString();;
							}
							if (TextUtils.equals(key, "pncode")) {
								this.pncode = value.toString();;
							}
							if (TextUtils.equals(key, "nikename")) {
								this.nikename = value.toString();;
							}
							if (TextUtils.equals(key, "sex")) {
								// parseInt needs integer text: 1 or "1" parse, but 1.0 or "" throw
								// NumberFormatException, which is not caught here and propagates
								// to the caller with earlier keys already applied.
								this.sex = Integer.parseInt(value.toString());;
							}
							if (TextUtils.equals(key, "age")) {
								this.age = value.toString();;
							}
							if (TextUtils.equals(key, "industry")) {
								this.industry = value.toString();;
							}
							if (TextUtils.equals(key, "company")) {
								this.company = value.toString();;
							}
							if (TextUtils.equals(key, "professional")) {
								this.professional = value.toString();;
							}
							if (TextUtils.equals(key, "headimg")) {
								// The same integer rule as sex applies here.
								this.headimg = Integer.parseInt(value.toString());;
							}
							if (TextUtils.equals(key, "realname")) {
								this.realname = value.toString();
							}
							if (TextUtils.equals(key, "sendaddress")) {
								this.sendaddress = value.toString();
							}
						}
					}
				}
				isJson = true;
			} catch (JSONException e) {
			}
		}
		
		return isJson;
	}
	
}
