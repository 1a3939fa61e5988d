/*
 * Carries the reply to the delete request. It starts from the failure status "4100120" and a
 * failure message, so a reply missing those keys keeps reporting failure. parserJson, from either
 * a string or an object, overwrites only status and message and ignores every other key.
 */
package com.bx.wuliu.entry;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDelServiceEntity  extends ServiceBaseEntity
{
    /**
     * 构造函数
     */
    public OrderDelServiceEntity()
    {
        super();
        // Unless a parsed reply supplies its own status and message, callers see these failure
        // values.
        this.status = "4100120";
        this.message = "删除失败";
    }

    /**
     * json解析
     * @param strJson 解析json字符串
     * @return
     */
    @Override
    public boolean parserJson(String strJson)
    {
        // A null, empty or unparsable string returns false and leaves both defaults untouched.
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
                        // Matching uses the trimmed lower-case key, so "Status" and "status" are
                        // treated the same. A JSON null value has already been skipped before this
                        // point.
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
                // Reaching this line means all keys were visited. A true result does not say
                // whether status or message was present.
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
