/*
 * Holds seven text fields from a server reply: usage rules, free-use notes, about-us text, online
 * service, referral reward, problem reporting and a share link. They start as "" and are filled by
 * parserJson, or set one by one through setters that notify attribute-change listeners when the
 * reference changes. parserJson(String) parses the text, and parserJson(JSONObject) matches each
 * trimmed, lower-cased key against a fixed set of names. BasicServiceEntity fills an instance of
 * this class in place from its "results" object.
 */
package com.bx.wuliu.entry;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class BasicInfo extends ServiceBaseEntity {

	private String userRule;// userRule 【使用规则】

	private String freerule;// freerule 【免费说明】

	private String abountus;// abountus 【关于我们】

	private String onlineservice;// onlineservice 【在线客服】

	private String recommend;// recommend 【推荐有奖】

	private String problems;// problems 【问题上报】

	private String shareurl;// shareurl 【分享连接】

	public BasicInfo() {
		super();

		// "" defaults mean a key missing from the reply reads back as empty, never null.
		userRule = "";
		freerule = "";
		abountus = "";
		onlineservice = "";
		recommend = "";
		problems = "";
		shareurl = "";
	}

	public String getUserRule() {
		return userRule;
	}

	public void setUserRule(String value) {
		String oldValue = null;
		// Reference comparison: an equal but distinct String still triggers the listener.
		if (this.userRule != value) {
			oldValue = this.userRule;
			this.userRule = value;
			this.triggerAttributeChangeListener("userRule", oldValue, this.userRule);
		}
	}

	public String getFreerule() {
		return freerule;
	}

	public void setFreerule(String value) {
		String oldValue = null;
		if (this.freerule != value) {
			oldValue = this.freerule;
			this.freerule = value;
			this.triggerAttributeChangeListener("freerule", oldValue, this.freerule);
		}
	}

	public String getAbountus() {
		return abountus;
	}

	public void setAbountus(String value) {
		String oldValue = null;
		if (this.abountus != value) {
			oldValue = this.abountus;
			this.abountus = value;
			this.triggerAttributeChangeListener("abountus", oldValue, this.abountus);
		}
	}

	public String getOnlineservice() {
		return onlineservice;
	}

	public void setOnlineservice(String value) {
		String oldValue = null;
		if (this.onlineservice != value) {
			oldValue = this.onlineservice;
			this.onlineservice = value;
			this.triggerAttributeChangeListener("onlineservice", oldValue,
					this.onlineservice);
		}
	}

	public String getRecommend() {
		return recommend;
	}

	public void setRecommend(String value) {
		String oldValue = null;
		if (this.recommend != value) {
			oldValue = this.recommend;
			this.recommend = value;
			this.triggerAttributeChangeListener("recommend", oldValue,
					this.recommend);
		}
	}

	public String getProblems() {
		return problems;
	}

	public void setProblems(String value) {
		String oldValue = null;
		if (this.problems != value) {
			oldValue = this.problems;
			this.problems = value;
			this.triggerAttributeChangeListener("problems", oldValue, this.problems);
		}
	}

	public String getShareurl() {
		return shareurl;
	}

	public void setShareurl(String value) {
		String oldValue = null;
		if (this.shareurl != value) {
			oldValue = this.shareurl;
			this.shareurl = value;
			this.triggerAttributeChangeListener("shareurl", oldValue, this.shareurl);
		}
	}

	@Override
	public boolean parserJson(String json) {
		if (TextUtils.isEmpty(json)) {
			return false;
		}
		try {
			JSONObject jo = new JSONObject(json);
			return parserJson(jo);
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
	}

	@Override
	public boolean parserJson(JSONObject json) {
		if (json == null) {
			return false;
		}
		try {
			Iterator<?> iterator = json.keys();
			while (iterator.hasNext()) {
				// Key order follows JSONObject's iterator; since each key sets a separate field,
				// order does not change the outcome.
				String key = iterator.next().toString();
				if (json.isNull(key)) {
					continue;
				}

				// isNull above already skips missing and JSON-null values, so val is not expected
				// to be null here.
				Object val = json.get(key);
				if (val == null) {
					continue;
				}

				// Keys are lower-cased first, so each literal below must itself be lowercase; this
				// is why "userRule" is matched as "userrule".
				key = key.trim().toLowerCase();

				// The fields are assigned directly here, not through the setters, so parsing fires
				// no change listeners; a numeric value is kept as its string form.
				if (TextUtils.equals(key, "userrule")) {
					this.userRule = val.toString();
				}
				if (TextUtils.equals(key, "freerule")) {
					this.freerule = val.toString();
				}
				if (TextUtils.equals(key, "abountus")) {
					this.abountus = val.toString();
				}
				if (TextUtils.equals(key, "onlineservice")) {
					this.onlineservice = val.toString();
				}
				if (TextUtils.equals(key, "recommend")) {
					this.recommend = val.toString();
				}
				if (TextUtils.equals(key, "problems")) {
					this.problems = val.toString();
				}
				// Keys that match none of these names are ignored, and status or message are not
				// read by this class.
				if (TextUtils.equals(key, "shareurl")) {
					this.shareurl = val.toString();
				}
			}
			// Returning true means only that the walk finished without a JSONException; it does
			// not check that any field was found.
			return true;
		} catch (JSONException e) {
			return false;
		}
	}
}
