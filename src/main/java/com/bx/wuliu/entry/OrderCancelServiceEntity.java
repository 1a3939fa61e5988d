/*
 * Holds the reply to the cancel request as a status and a message, both preset to failure values
 * so that a reply missing either key still reads as a failure. The parserJson overloads overwrite
 * status and message from a JSON string or object and read no other key.
 */
package com.bx.wuliu.entry;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderCancelServiceEntity extends ServiceBaseEntity
{
    /**
     * 构造函数
     */
    public OrderCancelServiceEntity()
    {
        super();
        // These defaults stay in place unless the parsed reply contains status or message, so
        // failure is the starting state.
        this.status = "4100117";
        this.message = "取消失败";
    }

    /**
     * json解析
     * @param strJson 解析json字符串
     * @return
     */
    @Override
    public boolean parserJson(String strJson)
    {
        // Null, empty or unparsable input returns false and keeps both failure defaults.
        boolean isResult = false;
        if(!TextUtils.isEmpty(strJson))
        {
            try
            {
                JSONObject json = new JSONObject(strJson);
                isResult = parserJson(json);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
        return  isResult;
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
        if(jsonObj != null)
        {
            try
            {
                Iterator it = jsonObj.keys();
                while(it.hasNext())
                {
                    String strKey = it.next().toString();
                    if (jsonObj.isNull(strKey) == false)
                    {
                        Object itemBody = jsonObj.get(strKey);
                        if(itemBody == null)
                        {
                            continue;
                        }
                        // The trimmed, lower-cased key lets "Status" or "MESSAGE" match. Values
                        // are taken as text, so a numeric status 0 becomes "0".
                        strKey = strKey.trim().toLowerCase();
                        //status
                        if(TextUtils.equals(strKey, "status"))
                        {
                            this.status =itemBody.toString();
                        }
                        //message
                        if(TextUtils.equals(strKey, "message"))
                        {
                            this.message = itemBody.toString();
                        }
                    }
                }
                // This is reached once every key has been visited. A reply without status or
                // message still returns true.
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
