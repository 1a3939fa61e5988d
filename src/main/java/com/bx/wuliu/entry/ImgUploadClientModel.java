/*
 * Builds the request for an image-upload call. The action code, uid and pncode are strings that
 * getJson puts into a JSONObject and getJsonString turns into text. getHttpParams then wraps that
 * text as the single "bxjson" parameter, encoded by the BxDes singleton when it is enabled.
 * parserJson reads the same three keys back, matching them without regard to case. Setters notify
 * attribute-change listeners only when the stored reference changes.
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
 * 图片上传实体
 */
public class ImgUploadClientModel extends ClientBaseEntity {
    private String uid;
    private String pncode;

    /**
     * Fields start as empty strings rather than null, so a fresh instance serializes with all
     * three keys present.
     */
    public ImgUploadClientModel(){
        action = "1100104";
        uid = "";
        pncode = "";
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        // The comparison is by reference: a different String with the same text still counts as a
        // change and fires the listener, while passing the very same object does nothing.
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

    @Override
    public HttpParams getHttpParams() {
        String json = getJsonString();
        // getJsonString gives an empty string only when getJson failed, and then no parameters are
        // built and callers receive null.
        if(TextUtils.isEmpty(json))
            return null;
        String encryjson = null;
        try{
            // If encoding throws, the trace is printed and encryjson stays null, so "bxjson" is
            // put with a null value.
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
            // getJson returns null only after a JSONException; any exception from toString is also
            // swallowed, leaving the empty string.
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
            // In org.json a put with a null value removes the key, so a field set to null is left
            // out of the output instead of failing.
            o.put("action",this.action);
            o.put("uid",this.uid);
            o.put("pncode",this.pncode);
        } catch (JSONException e) {
            e.printStackTrace();
            o = null;
        }
        return o;
    }

    @Override
    public boolean parserJson(String json) {
        boolean res = false;
        // Null or empty input returns false without touching any field.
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
                // Keys holding JSON null are skipped, so they leave the current value in place
                // instead of overwriting it with the text "null".
                if(obj.isNull(key))
                    continue;
                value = obj.get(key);
                if(value == null)
                    continue;
                // Keys are trimmed and lower-cased before matching, so " UID " or "Uid" set uid;
                // unknown keys are ignored, and the method returns true even if none matched.
                key = key.trim().toLowerCase();
                if(key.equals("action"))
                    this.action = value.toString();
                if(key.equals("uid"))
                    this.uid = value.toString();
                if(key.equals("pncode"))
                    this.pncode = value.toString();
            }
            res = true;
        }catch (JSONException e){
            res = false;
        }
        return res;
    }
}
