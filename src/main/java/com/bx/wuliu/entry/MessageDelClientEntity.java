/*
 * Builds the request that deletes messages. uid, pncode and a list of message ids in mid go with
 * the fixed action code into a JSONObject, with mid written as a JSON array. getJsonString and
 * getHttpParams turn that object into the "bxjson" parameter, encoded through BxDes when it is
 * enabled. parserJson reads the fields back and adds the ids from a "mid" array to the current
 * list. Setters fire attribute-change listeners when the stored reference changes.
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

/**
 * 消息删除接口
 */
public class MessageDelClientEntity extends ClientBaseEntity {
    //用户ID
    private String uid;
    //用户令牌
    private String pncode;
    //删除消息id数组
    private List<String> mid;



    public MessageDelClientEntity(){
        action = "1100108";
        uid = "";
        pncode = "";
        // The list starts empty, so a fresh instance sends "mid":[].
        mid = new ArrayList<String>();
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

    public List<String> getMid() {
        // Returns the live list, so callers can add ids in place; such additions fire no listener.
        return mid;
    }

    public void setMid(List<String> mid) {
        // Reference comparison: passing the same list again does nothing, while any other list,
        // even one with equal contents, fires the listener with the old and new list.
        if(this.mid != mid ){
            List<String> oldValue = this.mid;
            this.mid = mid;
            triggerAttributeChangeListener("mid",oldValue,this.mid);
        }
    }

    @Override
    public HttpParams getHttpParams() {
        String json = getJsonString();
        // Empty JSON means getJson failed, so no parameters are built and null is returned.
        if(TextUtils.isEmpty(json))
            return null;
        String encryjson = null;
        try{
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
            // Each id becomes one string element, in list order; for example ["12","15"] gives
            // "mid":["12","15"].
            o.put("mid",new JSONArray(this.mid));
        } catch (JSONException e) {
            e.printStackTrace();
            o = null;
        }
        return o;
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
                // Keys are matched after trimming and lower-casing, so "MID" fills the list as
                // well.
                key = key.trim().toLowerCase();
                if(key.equals("action"))
                    this.action = value.toString();
                if(key.equals("uid"))
                    this.uid = value.toString();
                if(key.equals("pncode"))
                    this.pncode = value.toString();
                if(key.equals("mid")){
                    // value.toString() of a JSONArray is its JSON text, which is parsed again
                    // here; if mid holds a plain string that is not array text, the JSONException
                    // makes the method return false, and fields met earlier in the loop stay
                    // changed.
                    JSONArray jas = new JSONArray(value.toString());
                    for(int i = 0;i< jas.length();i++){
                        // Ids are appended rather than replaced: parsing {"mid":["3"]} into an
                        // entity already holding ["1"] leaves ["1","3"]. getString turns numbers
                        // into text, so [7] adds "7".
                        this.mid.add(jas.getString(i));
                    }
                }
            }
            res = true;
        }catch (JSONException e){
            res = false;
        }
        return res;
    }
}
