/*
 * Carries a user's profile and account details, filled from a JSON object: names, avatar, work,
 * balance, identity, notification flags, share and coupon links, and address. parserJson(String)
 * parses the text and hands the object to parserJson(JSONObject), which walks every key,
 * normalises it to trimmed lower case and copies any matching value into its field. Unmatched keys
 * are ignored and absent keys leave the current values. Numeric fields are converted from each
 * value's string form. Each setter calls triggerAttributeChangeListener only when its comparison
 * sees a different value.
 */
package com.bx.wuliu.entry;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.io.Serializable;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 详细信息
 */

public class CustomerSyncInfo extends ServiceBaseEntity implements Serializable {
	
	private String uid;	//用户id
	private String username;
	
	private String nickname;	//昵称
	private String sex;	//性别
	private String headimg;		//头像
	private String headimgabb;		//头像缩略图
	
	private String industry;	//所属行业
	private String company;	//所在公司
	
	private String profession;	//职业
	private double money;	    ///账户金额
	private String realname;    //真实名称
	private String identityid;	//身份证号码
	private int authstate;		//实名认证状态
	
	private String age;	//年龄
	private String phone;	//电话号码
	private int msgflag;	//消息提示
	private int sysflag;	///系统消息
	private int serviceflag;	///客服消息
	private String shareurl; //分享链接
	private String couponUrl; // 优惠券的h5
	private String ticketuserUrl; // 优惠券的h5说明

	private String province;		//省
	private String city;		//市
	private String area;		//区
	private String address;		//地址


	


	/**
	 * String fields start as "" and numbers as zero, so getters return non-null values until a
	 * setter stores null; parserJson itself never stores null.
	 */
	public CustomerSyncInfo() {
		uid = "";
		username = "";
		
		nickname = "";
		sex = "";
		headimg = "";
		headimgabb = "";
		
		industry = "";
		company = "";
		
		profession = "";
		money = 0.0d;
		realname = "";
		identityid = "";
		authstate = 0;
		
		age = "";
		phone = "";
		msgflag = 0;
		sysflag = 0;
		serviceflag = 0;
		shareurl="";
		couponUrl="";
		ticketuserUrl="";
		
		province = "";
		city = "";
		area = "";
		address = "";
	}

	public String getUid() {
		return uid;
	}


	/**
	 * String setters compare references, so a different String object with equal text still counts
	 * as a change and triggers the listener.
	 */
	public void setUid(String uid) {
		if(this.uid != uid) {
			String oldValue = this.uid;
			this.uid = uid;
			triggerAttributeChangeListener("uid",oldValue,this.uid);
		}
	}

	
	public String getUsername() {
		return username;
	}

	
	public void setUsername(String username) {
		if(this.username != username) {
			String oldValue = this.username;
			this.username = username;
			triggerAttributeChangeListener("username",oldValue,this.username);
		}
	}

	
	public String getNickname() {
		return nickname;
	}

	
	public void setNickname(String nickname) {
		if(this.nickname != nickname) {
			String oldValue = this.nickname;
			this.nickname = nickname;
			triggerAttributeChangeListener("nickname",oldValue,this.nickname);
		}
	}

	
	public String getSex() {
		return sex;
	}

	
	public void setSex(String sex) {
		if(this.sex != sex) {
			String oldValue = this.sex;
			this.sex = sex;
			triggerAttributeChangeListener("sex",oldValue,this.sex);
		}
	}

	
	public String getHeadimg() {
		return headimg;
	}

	
	public void setHeadimg(String headimg) {
		if(this.headimg != headimg) {
			String oldValue = this.headimg;
			this.headimg = headimg;
			triggerAttributeChangeListener("headimg",oldValue,this.headimg);
		}
	}

	
	public String getHeadimgabb() {
		return headimgabb;
	}

	
	public void setHeadimgabb(String headimgabb) {
		if(this.headimgabb != headimgabb) {
			String oldValue = this.headimgabb;
			this.headimgabb = headimgabb;
			triggerAttributeChangeListener("headimgabb",oldValue,this.headimgabb);
		}
	}

	
	public String getIndustry() {
		return industry;
	}

	
	public void setIndustry(String industry) {
		if(this.industry != industry) {
			String oldValue = this.industry;
			this.industry = industry;
			triggerAttributeChangeListener("industry",oldValue,this.industry);
		}
	}


	
	public String getCompany() {
		return company;
	}


	
	public void setCompany(String company) {
		if(this.company != company) {
			String oldValue = this.company;
			this.company = company;
			triggerAttributeChangeListener("company",oldValue,this.company);
		}
	}


	
	public String getProfession() {
		return profession;
	}


	
	public void setProfession(String profession) {
		if(this.profession != profession) {
			String oldValue = this.profession;
			this.profession = profession;
			triggerAttributeChangeListener("profession",oldValue,this.profession);
		}
	}


	
	public double getMoney() {
		return money;
	}


	
	/**
	 * The balance is compared by value, unlike the String fields; storing NaN always triggers the
	 * listener again, because NaN != NaN.
	 */
	public void setMoney(double money) {
		if(this.money != money) {
			double oldValue = this.money;
			this.money = money;
			triggerAttributeChangeListener("money",oldValue,this.money);
		}
	}


	
	public String getRealname() {
		return realname;
	}


	
	public void setRealname(String realname) {
		if(this.realname != realname) {
			String oldValue = this.realname;
			this.realname = realname;
			triggerAttributeChangeListener("realname",oldValue,this.realname);
		}
	}


	
	public String getIdentityid() {
		return identityid;
	}


	
	public void setIdentityid(String identityid) {
		if(this.identityid != identityid) {
			String oldValue = this.identityid;
			this.identityid = identityid;
			triggerAttributeChangeListener("identityid",oldValue,this.identityid);
		}
	}


	
	public int getAuthstate() {
		return authstate;
	}


	
	/**
	 * Ints compare by value, so setting the current state again triggers nothing; the same holds
	 * for the three flag setters.
	 */
	public void setAuthstate(int authstate) {
		if(this.authstate != authstate) {
			int oldValue = this.authstate;
			this.authstate = authstate;
			triggerAttributeChangeListener("authstate",oldValue,this.authstate);
		}
	}


	
	public String getAge() {
		return age;
	}


	
	public void setAge(String age) {
		if(this.age != age) {
			String oldValue = this.age;
			this.age = age;
			triggerAttributeChangeListener("age",oldValue,this.age);
		}
	}


	
	public String getPhone() {
		return phone;
	}


	
	public void setPhone(String phone) {
		if(this.phone != phone) {
			String oldValue = this.phone;
			this.phone = phone;
			triggerAttributeChangeListener("phone",oldValue,this.phone);
		}
	}


	
	public int getMsgflag() {
		return msgflag;
	}


	
	public void setMsgflag(int msgflag) {
		if(this.msgflag != msgflag) {
			int oldValue = this.msgflag;
			this.msgflag = msgflag;
			triggerAttributeChangeListener("msgflag",oldValue,this.msgflag);
		}
	}


	
	public int getSysflag() {
		return sysflag;
	}


	
	public void setSysflag(int sysflag) {
		if(this.sysflag != sysflag) {
			int oldValue = this.sysflag;
			this.sysflag = sysflag;
			triggerAttributeChangeListener("sysflag",oldValue,this.sysflag);
		}
	}


	
	public int getServiceflag() {
		return serviceflag;
	}


	
	public void setServiceflag(int serviceflag) {
		if(this.serviceflag != serviceflag) {
			int oldValue = this.serviceflag;
			this.serviceflag = serviceflag;
			triggerAttributeChangeListener("serviceflag",oldValue,this.serviceflag);
		}
	}


	public String getShareurl() {
		return shareurl;
	}


	public void setShareurl(String shareurl) {
		if(this.shareurl != shareurl) {
			String oldValue = this.shareurl;
			this.shareurl = shareurl;
			triggerAttributeChangeListener("shareurl",oldValue,this.shareurl);
		}
	}

	public String getCouponUrl() {
		return couponUrl;
	}

	/**
	 * The name passed to the listener is "couponUrl", with a capital letter, while parserJson
	 * matches the lower-cased JSON key "couponurl".
	 */
	public void setCouponUrl(String couponUrl) {
		if(this.couponUrl != couponUrl) {
			String oldValue = this.couponUrl;
			this.couponUrl = couponUrl;
			triggerAttributeChangeListener("couponUrl",oldValue,this.couponUrl);
		}
	}

	public String getTicketuserUrl() {
		return ticketuserUrl;
	}

	public void setTicketuserUrl(String ticketuserUrl) {
		if(this.ticketuserUrl != ticketuserUrl) {
			String oldValue = this.ticketuserUrl;
			this.ticketuserUrl = ticketuserUrl;
			triggerAttributeChangeListener("ticketuserUrl",oldValue,this.ticketuserUrl);
		}
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		if(this.province != province) {
			String oldValue = this.province;
			this.province = province;
			triggerAttributeChangeListener("province",oldValue,this.province);
		}
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		if(this.city != city) {
			String oldValue = this.city;
			this.city = city;
			triggerAttributeChangeListener("city",oldValue,this.city);
		}
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		if(this.area != area) {
			String oldValue = this.area;
			this.area = area;
			triggerAttributeChangeListener("area",oldValue,this.area);
		}
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		if(this.address != address) {
			String oldValue = this.address;
			this.address = address;
			triggerAttributeChangeListener("address",oldValue,this.address);
		}
	}

	/**
	 * 解析
	 */
	@Override
	public boolean parserJson(String jsonString) {
		// Returns false for null or empty text and for text that is not a JSON object; in both
		// cases no field changes.
		boolean rIsSuccess = false;
		if(!TextUtils.isEmpty(jsonString)) {
			try {
				JSONObject jsonobj = new JSONObject(jsonString);
				rIsSuccess = parserJson(jsonobj);
			} catch(JSONException ex) {
				ex.printStackTrace();
			}
		}
		
		return rIsSuccess;
	}
	
	@Override
	public boolean parserJson(JSONObject jsonobj) {
		
		boolean rIsSuccess = false;
		
		if(jsonobj != null) {
			
			try {
			
				Iterator<?> it = jsonobj.keys();
				while(it.hasNext()) {
					
					String key = it.next().toString();
					// Keys holding JSON null are skipped, so the field keeps its earlier value,
					// often the "" default, instead of becoming the text "null".
					if(jsonobj.isNull(key)) {
						continue;
					}
					
					Object o = jsonobj.get(key);
					if(o == null)  continue;
					
					// Normalising here lets the mixed-case fields match: a response key
					// "couponUrl" becomes "couponurl", "ticketUserUrl" becomes "ticketuserurl",
					// and " Phone " matches "phone".
					key = key.trim().toLowerCase();
					// Each name is tested with a separate if rather than else-if, but at most one
					// can match a given key; if two keys differ only in case or spacing, whichever
					// the iterator yields last sets the field.
					if(TextUtils.equals(key, "uid")) {
						uid = o.toString();
					}
					
					if(TextUtils.equals(key, "username")) {
						username = o.toString();
					}
					
					if(TextUtils.equals(key, "nickname")) {
						nickname = o.toString();
					}
					
					if(TextUtils.equals(key, "sex")) {
						sex = o.toString();
					}
					
					if(TextUtils.equals(key, "headimg")) {
						headimg = o.toString();
					}
					
					if(TextUtils.equals(key, "headimgabb")) {
						headimgabb = o.toString();
					}

					if(TextUtils.equals(key, "industry")) {
						industry = o.toString();
					}
					
					if(TextUtils.equals(key, "company")) {
						company = o.toString();
					}
					
					if(TextUtils.equals(key, "profession")) {
						profession = o.toString();
					}
					
					// The value is read through its string form, so the number 12.5 and the string
					// "12.5" both give 12.5; a text such as "" makes parseDouble throw
					// NumberFormatException, which the JSONException handler below does not catch,
					// so it leaves both parserJson overloads.
					if(TextUtils.equals(key, "money")) {
						money = Double.parseDouble(o.toString());
					}
					
					if(TextUtils.equals(key, "realname")) {
						realname = o.toString();
					}
					
					if(TextUtils.equals(key, "identityid")) {
						identityid = o.toString();
					}
					
					if(TextUtils.equals(key, "authstate")) {
						// parseInt accepts 1 or "1", but a JSON number written as 1.0 arrives as a
						// Double whose text "1.0" is rejected with NumberFormatException, which
						// propagates the same way as in the balance case.
						authstate = Integer.parseInt(o.toString());
					}

					if(TextUtils.equals(key, "age")) {
						age = o.toString();
					}
					if(TextUtils.equals(key, "phone")) {
						phone = o.toString();
					}
					
					if(TextUtils.equals(key, "msgflag")) {
						// The same int conversion applies to msgflag, sysflag and serviceflag, so
						// each needs an integral value or digit string.
						msgflag = Integer.parseInt(o.toString());
					}
					
					if(TextUtils.equals(key, "sysflag")) {
						sysflag = Integer.parseInt(o.toString());
					}
					
					if(TextUtils.equals(key, "serviceflag")) {
						serviceflag = Integer.parseInt(o.toString());
					}
					
					if(TextUtils.equals(key, "shareurl")) {
						shareurl = o.toString();
					}

					if(TextUtils.equals(key, "couponurl")) {
						couponUrl = o.toString();
					}

					if(TextUtils.equals(key, "ticketuserurl")) {
						ticketuserUrl = o.toString();
					}
					// Address parts are copied as text whatever their JSON type, so a number 42 is
					// stored as "42".
					if(TextUtils.equals(key, "province")) {
						province = o.toString();
					}
					if(TextUtils.equals(key, "city")) {
						city = o.toString();
					}
					if(TextUtils.equals(key, "area")) {
						area = o.toString();
					}
					if(TextUtils.equals(key, "address")) {
						address = o.toString();
					}
				}
				
				// Set only after every key has been processed; a JSONException part way leaves
				// earlier fields updated yet returns false.
				rIsSuccess = true;
				
			} catch(JSONException ex) {}
			
		}
		
		return rIsSuccess;	
	}
}
