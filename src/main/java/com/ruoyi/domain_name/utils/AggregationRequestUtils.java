/*
 * Static helper that sends an HTTP GET with Hutool and returns the response body as a string.
 */
package com.ruoyi.domain_name.utils;

import cn.hutool.http.HttpUtil;

/**
 * 聚合请求 工具类
 */
public class AggregationRequestUtils {

    /**
     * GET请求，返回响应内容
     */
    public static String get(String url) {
        return HttpUtil.get(url);
    }
}
