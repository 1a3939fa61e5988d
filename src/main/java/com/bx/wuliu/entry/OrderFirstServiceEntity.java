/*
 * Holds a reply made of status, message and a list of FirstOrderInfo items. The constructor
 * presets the failure status "4100121", a failure message and an empty list. parserJson overwrites
 * these from a JSON string or object: it builds one FirstOrderInfo from each element of a
 * "results" array and appends it to the list. The two overloads share one path, since the string
 * form parses the text into an object and hands it to the object form.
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

public class OrderFirstServiceEntity  extends ServiceBaseEntity
{
    // ***************定义变量***************//
    private List<FirstOrderInfo> results;

    // ***************构造函数***************//
    /**
     * 构造函数
     */
    public OrderFirstServiceEntity()
    {
        super();
        this.status = "4100121";
        this.message = "获取失败";
        results = new ArrayList<>();
    }

    // ***************定义get/set方法***************//
    /**
     * 数据结果集
     * @return
     */
    public List<FirstOrderInfo> getResults()
    {
        return results;
    }
    public void setResults(List<FirstOrderInfo> results)
    {
        // Only a new list instance triggers the listener. Items added to the current list through
        // getResults notify nothing.
        if(this.results != results)
        {
            List<FirstOrderInfo> old = this.results;
            this.results = results;
            this.triggerAttributeChangeListener("results", old, this.results);
        }
    }

    // ***************定义编码解码***************//
    /**
     * json解析
     * @param strJson 解析json字符串
     * @return
     */
    @Override
    public boolean parserJson(String strJson)
    {
        // Null, empty or malformed text returns false and leaves the failure defaults and the
        // empty list.
        boolean bResult = false;
        if(!TextUtils.isEmpty(strJson))
        {
            try
            {
                JSONObject js = new JSONObject(strJson);
                bResult = parserJson(js);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
        return bResult;
    }
    /**
     * 解析json字符
     * @param jsonObj
     * @return
     */
    @Override
    public boolean parserJson(JSONObject jsonObj)
    {
        boolean bResult = false;
        if(jsonObj != null) {
            try {
                Iterator it = jsonObj.keys();
                while (it.hasNext()) {
                    String strKey = it.next().toString();
                    if (!jsonObj.isNull(strKey)) {
                        Object itemBody = jsonObj.get(strKey);
                        if (itemBody == null) {
                            continue;
                        }
                        strKey = strKey.trim().toLowerCase();
                        //status
                        if (TextUtils.equals(strKey, "status")) {
                            this.status = itemBody.toString();
                        }
                        //message
                        if (TextUtils.equals(strKey, "message")) {
                            this.message = itemBody.toString();
                        }
                        // results
                        if (TextUtils.equals(strKey, "results") && itemBody instanceof JSONArray)
                        {
                            JSONArray jsonArray = (JSONArray)itemBody;
                            int isize = jsonArray.length();
                            for (int i = 0; i < isize; i++) {
                                // Every element must be a JSON object. A non-object element throws
                                // JSONException, the method returns false, and the items added
                                // before it stay in the list.
                                JSONObject joi = jsonArray.getJSONObject(i);
                                FirstOrderInfo citem = new FirstOrderInfo();
                                // The return value is not checked, so each element is appended
                                // whatever FirstOrderInfo.parserJson reports.
                                citem.parserJson(joi);
                                this.results.add(citem);
                            }
                        }
                    }
                }
                // A true result means the whole object was walked. It holds even when "results" is
                // missing and the list stays empty.
                bResult = true;
            } catch (JSONException e) {
                bResult = false;
            }
        }
        return bResult;
    }
}
