/*
 * Builds and reads the JSON request for action code "1100120", which carries uid, pncode and a
 * list of order ids. When the reference changes, each setter swaps in the new value and notifies
 * through triggerAttributeChangeListener. getJson writes the list as a JSON array and
 * getJsonString prints the object. getHttpParams sends that text as the single "bxjson" parameter,
 * encoded by BxDes when it is enabled. parserJson fills the fields back from JSON and appends
 * array entries to the list already held.
 */
package com.bx.wuliu.entry;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderDelClientEntity extends ClientBaseEntity
{
    // ***************定义变量***************//
    private String uid;
    private String pncode;
    /**
     * The getter returns this same list, so adding ids through it changes the next payload but
     * fires no listener.
     */
    private List<String> orderid;

    // ***************构造函数***************//
    /**
     * 构造函数
     */
    public OrderDelClientEntity()
    {
        super();
        this.action = "1100120";
        uid = "";
        pncode = "";
        orderid = new ArrayList<>();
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

    /**
     * 订单ID
     * @return
     */
    public List<String> getOrderid()
    {
        return orderid;
    }
    public void setOrderid(List<String> orderid)
    {
        // Only a different list instance counts as a change. Mutating the current list and passing
        // it back notifies nothing.
        if(this.orderid != orderid)
        {
            List<String> old = this.orderid;
            this.orderid = orderid;
            this.triggerAttributeChangeListener("orderid", old, this.orderid);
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
        // Empty text means serialization failed, and null is returned instead of a parameter set.
        if(TextUtils.isEmpty(strDate))
        {
            httpParams = null;
        }
        else
        {
            String strJson = null;
            try
            {
                // The JSON text is run through encode only when the BxDes singleton reports
                // isEnable(). Otherwise the plain text is sent.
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
            jsonObject.put("pncode", pncode);
            // The list is copied into a JSONArray, so ids "7" and "9" appear as
            // "orderid":["7","9"]. An empty list gives [].
            jsonObject.put("orderid", new JSONArray(orderid));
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
                        // Keys match case-insensitively after trimming. JSON nulls and unknown
                        // keys leave the fields as they were.
                        nextKey = nextKey.trim().toLowerCase();

                        //action
                        if(TextUtils.equals(nextKey, "action"))
                        {
                            this.action =itemBody.toString();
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
                        //orderid
                        if(TextUtils.equals(nextKey, "orderid"))
                        {
                            // The value is parsed again from its text, so it must be a JSON array.
                            // A plain string such as "7" throws JSONException and the method
                            // returns false, while fields read earlier in the loop stay set.
                            JSONArray jas = new JSONArray(itemBody.toString());
                            for(int i=0; i<jas.length(); i++)
                            {
                                // Entries are appended, not swapped in: if ["1"] is already held,
                                // parsing ["2","3"] leaves ["1","2","3"]. getString also turns
                                // numeric entries into text, so 5 becomes "5".
                                this.orderid.add(jas.getString(i));
                            }
                        }
                    }
                }
                // true only says every key was walked. It does not mean any of uid, pncode or
                // orderid was present.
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
