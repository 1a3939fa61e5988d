/*
 * Builds and reads the JSON request for action code "1100117", which carries uid, pncode, orderid,
 * flag and note. Each setter stores a new value and, when it differs, reports the old and new
 * value through triggerAttributeChangeListener. getJson gathers the fields into a JSONObject,
 * getJsonString prints that object as text, and getHttpParams sends the text as the single
 * "bxjson" parameter, first passing it through BxDes.getSingleton().encode when isEnable() is
 * true. The parserJson overloads go the other way and fill the fields from a JSON string or object
 * without calling the setters, so no listener fires.
 */
package com.bx.wuliu.entry;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderCancelClientEntity extends ClientBaseEntity
{
    // ***************定义变量***************//
    private String uid;
    private String pncode;
    private String orderid;
    private int flag;
    private String note;

    // ***************构造函数***************//
    public OrderCancelClientEntity()
    {
        super();
        // The action code goes out with every payload. Every String field starts as "" so that
        // getJson writes each key even if no setter is ever called, because JSONObject.put drops a
        // key whose value is null.
        this.action = "1100117";
        uid = "";
        pncode = "";
        orderid = "";
        flag = 0;
        note = "";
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
        // This compares references, not contents, so an equal String held in a different instance
        // still replaces the field and notifies listeners.
        if(this.uid != uid)
        {
            String old = this.uid;
            this.uid = uid;
            triggerAttributeChangeListener("uid", old, this.uid);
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
            triggerAttributeChangeListener("pncode", old, this.pncode);
        }
    }

    /**
     * 订单ID
     * @return
     */
    public String getOrderid()
    {
        return orderid;
    }
    public void setOrderid(String orderid)
    {
        if(this.orderid != orderid)
        {
            String old = this.orderid;
            this.orderid = orderid;
            triggerAttributeChangeListener("orderid", old, this.orderid);
        }
    }

    /**
     * 标识
     * @return
     */
    public int getFlag()
    {
        return flag;
    }
    public void setFlag(int flag)
    {
        // An int compares by value, so setting the same flag twice notifies only on the first
        // change.
        if(this.flag != flag)
        {
            int old = this.flag;
            this.flag = flag;
            triggerAttributeChangeListener("flag", old, this.flag);
        }
    }

    /**
     * 备注
     * @return
     */
    public String getNote()
    {
        return note;
    }
    public void setNote(String note)
    {
        if(this.note != note)
        {
            String old = this.note;
            this.note = note;
            triggerAttributeChangeListener("note", old, this.note);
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
        // getJsonString returns "" instead of throwing, so an empty string here is the only sign
        // that serialization failed, and the caller then gets null.
        String strDate = getJsonString();
        if(TextUtils.isEmpty(strDate))
        {
            httpParams = null;
        }
        else
        {
            String strJson = null;
            try
            {
                // The singleton is checked on every call, so switching it on or off affects only
                // requests built after that. When it is disabled, the plain JSON text is sent
                // unchanged.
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
            // Any exception while building or printing the object becomes "", which getHttpParams
            // treats as nothing to send.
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
            // flag is written as a JSON number and the other fields as strings. For example, uid
            // "u1", orderid "88" and flag 1 give the keys action, uid, pncode, orderid, flag and
            // note, with flag written as 1, not "1".
            jsonObject.put("action", action);
            jsonObject.put("uid", uid);
            jsonObject.put("pncode", pncode);
            jsonObject.put("orderid", orderid);
            jsonObject.put("flag", flag);
            jsonObject.put("note", note);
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
        // Null or empty input returns false without touching any field. Text that is not a JSON
        // object also returns false, after the stack trace is printed.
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
                    // A JSON null is skipped, so a key sent as null leaves the current field value
                    // in place.
                    if(jsonObj.isNull(nextKey) == false)
                    {
                        Object itemBody = jsonObj.get(nextKey);
                        if(itemBody == null)
                        {
                            continue;
                        }
                        // Keys are trimmed and lower-cased before matching, so "OrderId" or " uid
                        // " fill the same fields. Unknown keys are ignored.
                        nextKey = nextKey.trim().toLowerCase();

                        if(TextUtils.equals(nextKey, "action"))
                        {
                            action =itemBody.toString();
                        }
                        if(TextUtils.equals(nextKey, "uid"))
                        {
                            uid =itemBody.toString();
                        }
                        if(TextUtils.equals(nextKey, "pncode"))
                        {
                            pncode = itemBody.toString();
                        }
                        if(TextUtils.equals(nextKey, "orderid"))
                        {
                            orderid = itemBody.toString();
                        }
                        if(TextUtils.equals(nextKey, "flag"))
                        {
                            // flag is parsed from the value's text, so 2 and "2" both give 2. Text
                            // that is not an integer raises NumberFormatException, which the
                            // JSONException handler below does not catch.
                            flag = Integer.parseInt(itemBody.toString());
                        }
                        if(TextUtils.equals(nextKey, "note"))
                        {
                            note = itemBody.toString();
                        }

                    }
                }
                // A true result means every key was visited, not that an expected key was found.
                // An object with none of these keys still returns true and leaves the fields
                // unchanged.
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
