/*
 * Holds, for the whole process, the web page addresses that arrive at runtime, plus a format
 * string for a driving-distance matrix request. Callers reach the shared object through
 * getInstance and fill the fields with the setters. A getter called before its setter returns the
 * empty string the field starts with.
 */
package com.bx.wuliu.util;

/**
 * 网址工具类：服务器下发的各网页地址（MainActivity.setUrl设置），以及百度驾车距离接口。
 */
public class HttpUtil {

    /**
     * 百度批量算路（驾车）：origins为"纬度,经度"，destinations为多个"纬度,经度"以"|"分隔，最后是ak。
     */
    public static final String getDistance = "http://api.map.baidu.com/routematrix/v2/driving?output=json&origins=%s&destinations=%s&ak=%s";

    /**
     * Created lazily. getInstance is synchronized, so two threads making the first call at the
     * same time still build only one object.
     */
    private static HttpUtil httpUtil;

    // 关于我们
    private String abountus = "";
    // 资费规则
    private String freerule = "";
    // 在线客服
    private String onLineService = "";
    // 用户守则
    private String userRule = "";
    // 推荐有奖
    private String recommend = "";
    // 常见问题
    private String problems = "";
    // 分享地址
    private String shareurl = "";

    /**
     * Private, so every caller shares the object returned by getInstance.
     */
    private HttpUtil() {
    }

    public static synchronized HttpUtil getInstance() {
        if (httpUtil == null) {
            httpUtil = new HttpUtil();
        }
        return httpUtil;
    }

    public String getAbountus() {
        return abountus;
    }

    public void setAbountus(String abountus) {
        this.abountus = abountus;
    }

    public void setFreerule(String freerule) {
        this.freerule = freerule;
    }

    public String getOnLineService() {
        return onLineService;
    }

    public void setOnLineService(String onLineService) {
        this.onLineService = onLineService;
    }

    public String getUserRule() {
        return userRule;
    }

    public void setUserRule(String userRule) {
        this.userRule = userRule;
    }

    public String getRecommend() {
        return recommend;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    public String getProblems() {
        return problems;
    }

    public void setProblems(String problems) {
        this.problems = problems;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }
}
