/*
 * Holds the response to the image-upload call. parserJson copies status, message and results from
 * the reply into fields, keeping the constructor's failure defaults for any key the reply lacks or
 * holds as JSON null. results is kept as the value's string form, so a nested object or array
 * arrives as JSON text.
 */
package com.bx.wuliu.entry;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传服务端实体
 */
public class ImgUploadServiceModel extends ServiceBaseEntity {
    private String results;

    /**
     * These defaults describe a failed upload, so a reply that never parses, or that omits status
     * and message, still reads as a failure.
     */
    public ImgUploadServiceModel(){
        status = "4100104";
        message = "上传失败";
        this.results = "";
    }

    public String getResults() {
        return results;
    }

    public void setResults(String results) {
        if(this.results != results ){
            String oldValue = this.results;
            this.results = results;
            triggerAttributeChangeListener("results",oldValue,this.results);
        }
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
                // Matching ignores case and surrounding spaces; the method returns true whenever
                // the loop finishes, even if no key matched.
                key = key.trim().toLowerCase();
                if(key.equals("status"))
                    this.status = value.toString();
                if(key.equals("message"))
                    this.message = value.toString();
                if(key.equals("results"))
                    this.results = value.toString();
            }
            res = true;
        }catch (JSONException e){
            res = false;
        }
        return res;
    }
}
