/*
 * Holds the reply to the message-detail call but keeps only status and message. parserJson copies
 * them when they are present and not JSON null and ignores every other key, so other fields in the
 * reply are not kept by this class.
 */
package com.bx.wuliu.entry;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息详情接口
 */
public class MessageInfoServiceEntity extends ServiceBaseEntity {
    /**
     * These defaults report a failed view until a reply overrides them.
     */
    public MessageInfoServiceEntity(){
        status = "4100109";
        message = "查看失败";
    }

    @Override
    public boolean parserJson(String json) {
        boolean res = false;
        if(TextUtils.isEmpty(json))
            return res;
        try{
            JSONObject o = new JSONObject(json);
            res = parserJson(o);
        }catch(JSONException e){
            e.printStackTrace();
            res = false;
        }
        return res;
    }

    @Override
    public boolean parserJson(JSONObject obj) {
        boolean res = false;
        if(obj == null)
            return res;
        try{
            Iterator<String> array = obj.keys();
            String key = "";
            Object value = null;
            while(array.hasNext()){
                key = array.next().toString();
                if(obj.isNull(key))
                    continue;
                value = obj.get(key);
                if(value == null)
                    continue;
                // Matching is on the trimmed, lower-cased key; the method returns true once the
                // loop ends, whether or not anything matched.
                key = key.trim().toLowerCase();
                if(key.equals("status"))
                    this.status = value.toString();
                if(key.equals("message"))
                    this.message = value.toString();
            }
            res = true;
        }catch (JSONException e){
            res = false;
        }
        return res;
    }
}
