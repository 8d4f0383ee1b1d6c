package com.dravilix.flowminer.bean.errorLog;

/**
 * No argument is checked, so null strings are stored as passed.
 */
public class ErrorLog {
    public String platform;
    public String version;
    public String url;
    public String param;
    public String result;
    public String info;
    /**
     * Stored as given; no unit or range is checked here.
     */
    public int error_time;

    /**
     * @param url        接口
     * @param param      参数
     * @param result     错误信息
     * @param info       点击或jason解析错误
     * @param error_time 错误时间
     */
    public ErrorLog(String url, String param, String result, String info, int error_time) {
        // This constructor always fills platform and version with fixed values; use the
        // seven-argument constructor to set them.
        platform = "android";
        version = "1.0.0";
        this.url = url;
        this.param = param;
        this.result = result;
        this.info = info;
        this.error_time = error_time;
    }

    /**
     * @param platform   平台
     * @param version    版本
     * @param url        接口
     * @param param      参数
     * @param result     错误信息
     * @param info       点击或jason解析错误
     * @param error_time 错误时间
     */
    public ErrorLog(String platform, String version, String url, String param, String result, String info, int error_time) {
        this.platform = platform;
        this.version = version;
        this.url = url;
        this.param = param;
        this.result = result;
        this.info = info;
        this.error_time = error_time;
    }
}
