/*
 * Holds one message parsed from a JSON object: id, title, time, a view flag and content, plus
 * clickFlag, which parserJson never sets. Being Serializable, a whole instance can be stored or
 * passed as one object. The setters for the five parsed fields notify attribute-change listeners
 * when the value changes; clickFlag's setter does not. Although it extends ServiceBaseEntity, this
 * class never reads status or message.
 */
package com.bx.wuliu.entry;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.io.Serializable;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息实体
 */
public class MessageModel extends ServiceBaseEntity implements Serializable {
    /**
     * 消息id
     */
    private String mid;
    /**
     * 消息标题
     */
    private String messtitle;
    /**
     * 消息时间
     */
    private String msgtime;
    /**
     * 查看标记
     */
    private int viewflag;
    /**
     * 消息内容
     */
    private String context;
    /**
     * 是否是点击
     */
    private boolean clickFlag;


    /**
     * The no-arg form gives empty strings, viewflag 0 and clickFlag false, ready for parserJson to
     * fill.
     */
    public MessageModel(){
        mid = "";
        messtitle = "";
        msgtime = "";
        this.viewflag = 0;
        this.context = "";
        this.clickFlag = false ;
    }

    /**
     * Stores the arguments exactly as given, with no listener calls and no null checks.
     */
    public MessageModel(String mid,String messtitle,String msgtime,int viewflag,String context,boolean clickFlag){
        this.mid = mid;
        this.messtitle = messtitle;
        this.msgtime = msgtime;
        this.viewflag = viewflag;
        this.context = context;
        this.clickFlag = clickFlag;
    }

    public boolean isClickFlag() {
        return clickFlag;
    }

    public void setClickFlag(boolean clickFlag) {
        // Plain assignment, so no change listener is notified.
        this.clickFlag = clickFlag;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        if(this.mid != mid ){
            String oldValue = this.mid;
            this.mid = mid;
            triggerAttributeChangeListener("mid",oldValue,this.mid);
        }
    }

    public String getMesstitle() {
        return messtitle;
    }

    public void setMesstitle(String messtitle) {
        if(this.messtitle != messtitle ){
            String oldValue = this.messtitle;
            this.messtitle = messtitle;
            triggerAttributeChangeListener("messtitle",oldValue,this.messtitle);
        }
    }

    public String getMsgtime() {
        return msgtime;
    }

    public void setMsgtime(String msgtime) {
        if(this.msgtime != msgtime ){
            String oldValue = this.msgtime;
            this.msgtime = msgtime;
            triggerAttributeChangeListener("msgtime",oldValue,this.msgtime);
        }
    }

    public int getViewflag() {
        return viewflag;
    }

    public void setViewflag(int viewflag) {
        // viewflag is an int, so this compares values: setting it to 1 twice fires the listener
        // only on the first call.
        if(this.viewflag != viewflag ){
            int oldValue = this.viewflag;
            this.viewflag = viewflag;
            triggerAttributeChangeListener("viewflag",oldValue,this.viewflag);
        }
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        // String comparison here is by reference, unlike the int check for viewflag.
        if(this.context != context ){
            String oldValue = this.context;
            this.context = context;
            triggerAttributeChangeListener("context",oldValue,this.context);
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
                key = key.trim().toLowerCase();
                // Keys are trimmed and lower-cased first, so "MsgTime" fills msgtime.
                if(key.equals("mid"))
                    this.mid = value.toString();
                if(key.equals("messtitle"))
                    this.messtitle = value.toString();
                if(key.equals("msgtime"))
                    this.msgtime = value.toString();
                // Works for an integer or a numeric string such as 1 or "1". A value such as 1.0
                // or "yes" throws NumberFormatException, which the JSONException catch does not
                // handle, so it reaches the caller.
                if(key.equals("viewflag"))
                    this.viewflag = Integer.parseInt(value.toString());
                if(key.equals("context"))
                    this.context = value.toString();
            }
            // Reaching here means every key was read; fields absent from the object keep their
            // earlier values.
            res = true;
        }catch (JSONException e){
            res = false;
        }
        return res;
    }
}
