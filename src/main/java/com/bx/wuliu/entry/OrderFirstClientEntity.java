/*
 * Builds and reads the JSON request for action code "1100121", whose only data fields are uid and
 * pncode. When the reference differs, each setter stores the new value and notifies through
 * triggerAttributeChangeListener. getJson assembles action, uid and pncode, and getJsonString
 * prints the object. getHttpParams sends that text as one "bxjson" parameter, encoded by BxDes
 * when it is enabled. parserJson reads the same three keys back and assigns the fields directly,
 * so listeners are not called.
 */
package com.bx.wuliu.entry;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderFirstClientEntity extends ClientBaseEntity
{
    // ***************定义变量***************//
    private String uid;
    private String pncode;

    // ***************构造函数***************//
    /**
     * 构造函数
     */
    public OrderFirstClientEntity()
    {
        super();
        // The fields start as "" so all three keys appear in getJson even if no setter is called.
        // A null would make JSONObject.put leave the key out.
        this.action = "1100121";
        uid = "";
        pncode = "";
    }

    // ***************定义get/set方法***************//
    /**
     * UID
     * @return
     */
    public String getUid()
    {
        return uid;
    }
    public void setUid(String uid)
    {
        // This is a reference comparison: an equal String in another instance still counts as a
        // change and triggers a notification.
        if(this.uid != uid)
        {
            String old = this.uid;
            this.uid = uid;
            this.triggerAttributeChangeListener("uid", old, this.uid);
        }
    }

    /**
     * 手机区号
     * @return
     */
    public String getPncode()
    {
        return pncode;
    }
    public void setPncode(String pncode)
    {
        if(this.pncode != pncode)
        {
            String old = this.pncode;
            this.pncode = pncode;
            this.triggerAttributeChangeListener("pncode", old, this.pncode);
        }
    }

    // ***************定义编码解码***************//
    /**
     * 获得编码
     * @return
     */
    @Override
    public HttpParams getHttpParams()
    {
        HttpParams httpParams = null;
        String strDate = getJsonString();
        // An empty string from getJsonString yields a null result rather than an empty parameter
        // set.
        if(TextUtils.isEmpty(strDate))
        {
            httpParams = null;
        }
        else
        {
            String strJson = null;
            try
            {
                // The singleton is consulted on each call. When it is disabled, the JSON text goes
                // out unchanged.
                if(BxDes.getSingleton().isEnable())
                {
                    strJson =BxDes.getSingleton().encode(strDate);
                }
                else
                {
                    strJson = strDate;
                }

            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            // 传递参数
            httpParams = new HttpParams();
            httpParams.put("bxjson", strJson);
        }
        return  httpParams;
    }

    /**
     * 获得 json字符串
     * @return
     */
    @Override
    public String getJsonString()
    {
        String strJson = "";
        try
        {
            JSONObject jsonObj = getJson();
            if(jsonObj == null)
            {
                strJson = "";
            }
            else
            {
                strJson = jsonObj.toString();
            }
        }
        catch (Exception e)
        {
            strJson = "";
        }
        return  strJson;
    }

    /**
     * 得到json对象
     * @return
     */
    @Override
    public JSONObject getJson()
    {
        JSONObject jsonObject = null;
        try
        {
            jsonObject=new JSONObject();
            jsonObject.put("action", action);
            jsonObject.put("uid", uid);
            // With uid "u1" and pncode "p1", the printed object holds action "1100121", uid "u1"
            // and pncode "p1", all as strings.
            jsonObject.put("pncode", pncode);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            jsonObject = null;
        }
        return jsonObject;
    }

    /**
     * 解析json字符
     * @param jsonString
     * @return
     */
    @Override
    public boolean parserJson(String jsonString)
    {
        boolean bResult = false;
        // Null or empty input gives false without parsing. Malformed JSON gives false after the
        // trace is printed.
        if(!TextUtils.isEmpty(jsonString))
        {
            try
            {
                JSONObject js = new JSONObject(jsonString);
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
     * json数据解析
     * @param jsonObj
     * @return
     */
    @Override
    public boolean parserJson(JSONObject jsonObj)
    {
        boolean bResult = false;
        if(jsonObj != null)
        {
            try
            {
                Iterator itKeys = jsonObj.keys();
                while(itKeys.hasNext())
                {
                    String nextKey = itKeys.next().toString();
                    if(jsonObj.isNull(nextKey) == false)
                    {
                        Object itemBody = jsonObj.get(nextKey);
                        if(itemBody == null)
                        {
                            continue;
                        }
                        // Keys are trimmed and lower-cased before matching, so "UID" sets uid.
                        // Null values and other keys are skipped.
                        nextKey = nextKey.trim().toLowerCase();

                        //action
                        if(TextUtils.equals(nextKey, "action"))
                        {
                            this.action = itemBody.toString();
                        }
                        //uid
                        if(TextUtils.equals(nextKey, "uid"))
                        {
                            this.uid = itemBody.toString();
                        }
                        //pncode
                        if(TextUtils.equals(nextKey, "pncode"))
                        {
                            this.pncode = itemBody.toString();
                        }

                    }
                }
                // The result is true once every key has been visited, even if none of them
                // matched.
                bResult = true;
            }
            catch (JSONException e)
            {
                bResult = false;
            }
        }
        return bResult;
    }
}
