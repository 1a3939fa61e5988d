/*
 * Holds the reply to a version-update request: status, message, content text, a version string and
 * a download URL. parserJson(String) turns text into a JSONObject. parserJson(JSONObject) then
 * copies each non-null key into the matching field after trimming and lowercasing the key. Every
 * field is stored as text, so no number format can make a parse fail here, and keys not checked
 * below are ignored.
 */
package com.bx.wuliu.entry;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionUpdateServiceEntity extends ServiceBaseEntity {
    private String content;
    private String downloadUrl;
    private String version;

    public VersionUpdateServiceEntity() {
        // status and message keep these defaults unless the reply carries non-null status and
        // message keys.
        this.status = "4100132";
        this.message = "获取失败";
        // Empty defaults remain for any of these keys that are missing or JSON null.
        this.content = "";
        this.version = "";
        this.downloadUrl = "";
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        // Reference comparison: an equal but distinct String still notifies; the other String
        // setters work the same way.
        if (this.content != content) {
            String oldcontent = this.content;
            this.content = content;
            triggerAttributeChangeListener("content", oldcontent, this.content);
        }
    }

    public String getVersion() {
        return this.version;
    }

    public void setVersion(String version) {
        if (this.version != version) {
            String oldversion = this.version;
            this.version = version;
            triggerAttributeChangeListener("version", oldversion, this.version);
        }
    }

    public String getDownloadUrl() {
        return this.downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        if (this.downloadUrl != downloadUrl) {
            String olddownloadUrl = this.downloadUrl;
            this.downloadUrl = downloadUrl;
            triggerAttributeChangeListener("downloadUrl", olddownloadUrl, this.downloadUrl);
        }
    }

    public boolean parserJson(String jsonString) {
        JSONObject jsonObject;
        boolean parserFlag = false;
        // Null or empty text returns false; malformed JSON prints its trace and returns false.
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                jsonObject = new JSONObject(jsonString);
                parserFlag = parserJson(jsonObject);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
        return parserFlag;
    }

    public boolean parserJson(JSONObject jsonObject) {
        boolean parserFlag = false;
        if (jsonObject != null) {
            try {
                Iterator<String> iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next().toString();
                    // JSON null values are skipped and leave the current field as it is.
                    if (!jsonObject.isNull(key)) {
                        Object value = jsonObject.get(key);
                        if (value != null) {
                            // Keys are trimmed and lowercased before matching, so every literal
                            // checked below must itself be lowercase.
                            String keyLower = key.trim().toLowerCase();
                            if (TextUtils.equals(keyLower, "status")) {
                                this.status = value.toString();
                            }
                            if (TextUtils.equals(keyLower, "message")) {
                                this.message = value.toString();
                            }
                            if (TextUtils.equals(keyLower, "content")) {
                                this.content = value.toString();
                            }
                            if (TextUtils.equals(keyLower, "version")) {
                                // A numeric value is kept as its toString, so a version of 2 is
                                // stored as "2".
                                this.version = value.toString();
                            }
                            // Because of the lowercasing, the JSON key downloadUrl, or
                            // DOWNLOADURL, matches here.
                            if (TextUtils.equals(keyLower, "downloadurl")) {
                                this.downloadUrl = value.toString();
                            }
                        }
                    }
                }
                // Reached only after all keys are read; a JSONException leaves fields set earlier
                // in place and returns false.
                parserFlag = true;
            } catch (JSONException e) {
            }
        }
        return parserFlag;
    }
}
