/*
 * Builds the request for one message's details. uid, pncode and the message id msid go with the
 * fixed action code into a JSONObject. getHttpParams sends that object as the "bxjson" parameter,
 * encoded by the BxDes singleton when it is enabled. parserJson fills the same four fields back
 * from a JSON object, and each setter notifies attribute-change listeners when the stored
 * reference changes.
 */
package com.bx.wuliu.entry;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息详情接口
 */
public class MessageInfoClientEntity extends ClientBaseEntity {
    //用户ID
    private String uid;
    //用户令牌
    private String pncode;
    //消息ID
    private String msid;


    /**
     * All strings start empty, so the request serializes with every key present before any setter
     * runs.
     */
    public MessageInfoClientEntity(){
        action = "1100109";
        uid = "";
        pncode = "";
        msid = "";
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        if(this.uid != uid ){
            String oldValue = this.uid;
            this.uid = uid;
            triggerAttributeChangeListener("uid",oldValue,this.uid);
        }
    }

    public String getPncode() {
        return pncode;
    }

    public void setPncode(String pncode) {
        if(this.pncode != pncode ){
            String oldValue = this.pncode;
            this.pncode = pncode;
            triggerAttributeChangeListener("pncode",oldValue,this.pncode);
        }
    }

    public String getMsid() {
        return msid;
    }

    public void setMsid(String msid) {
        // Checked by reference, so an equal but separate String still counts as a change.
        if(this.msid != msid ){
            String oldValue = this.msid;
            this.msid = msid;
            triggerAttributeChangeListener("msid",oldValue,this.msid);
        }
    }

    @Override
    public HttpParams getHttpParams() {
        String json = getJsonString();
        // getJsonString yields an empty string only when building the object failed, and then no
        // params are returned.
        if(TextUtils.isEmpty(json))
            return null;
        String encryjson = null;
        try{
            // When encoding throws, the trace is printed and "bxjson" is put with a null value.
            if(BxDes.getSingleton().isEnable())
                encryjson = BxDes.getSingleton().encode(json);
            else
                encryjson = json;
        }catch(Exception e){
            e.printStackTrace();
        }
        HttpParams params = new HttpParams();
        params.put("bxjson", encryjson);
        return params;
    }

    @Override
    public String getJsonString() {
        String json = "";
        try{
            JSONObject o = getJson();
            if(o == null)
                json = "";
            else
                json = o.toString();
        }catch (Exception e){}
        return json;
    }

    @Override
    public JSONObject getJson() {
        JSONObject o = null;
        try{
            o = new JSONObject();
            o.put("action",this.action);
            o.put("uid",this.uid);
            o.put("pncode",this.pncode);
            // A null msid drops the key, since put with a null value removes the mapping.
            o.put("msid",this.msid);
        } catch (JSONException e) {
            e.printStackTrace();
            o = null;
        }
        return o;
    }

    @Override
    public boolean parserJson(String json) {
        boolean res = false;
        // Null or empty text returns false; text that is not valid JSON prints the trace and
        // returns false.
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
                // A JSON null leaves the field as it was.
                if(obj.isNull(key))
                    continue;
                value = obj.get(key);
                if(value == null)
                    continue;
                // Key case and surrounding spaces are ignored, so "MSID" fills msid.
                key = key.trim().toLowerCase();
                if(key.equals("action"))
                    this.action = value.toString();
                if(key.equals("uid"))
                    this.uid = value.toString();
                if(key.equals("pncode"))
                    this.pncode = value.toString();
                // Numbers are stored as text, so 42 becomes "42".
                if(key.equals("msid"))
                    this.msid = value.toString();
            }
            res = true;
        }catch (JSONException e){
            res = false;
        }
        return res;
    }
}
