/*
 * Fetches web pages for violation checks. getHtml() returns the body or null on any failure.
 * getTitle() uses getHtml() and pulls out the first <title> text.
 */
package com.ruoyi.domain_name.utils;

import cn.hutool.http.HtmlUtil;
import cn.hutool.http.HttpRequest;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 违规检测 工具类
 */
public class ViolationUtils {

    /**
     * Case-insensitive and DOTALL, so multi-line or upper-case titles match. The lazy group stops
     * at the first closing tag.
     */
    private static final Pattern TITLE = Pattern.compile("<title[^>]*>(.*?)</title>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

    /**
     * 获取网页标题，获取不到返回null
     */
    public static String getTitle(String url) {
        String html = getHtml(url);
        if (html == null) {
            return null;
        }
        Matcher matcher = TITLE.matcher(html);
        if (matcher.find()) {
            // HTML entities are decoded before trimming, so "&amp;" becomes "&".
            return HtmlUtil.unescape(matcher.group(1)).trim();
        }
        return null;
    }

    /**
     * 获取网页源代码，获取不到返回null
     */
    public static String getHtml(String url) {
        try {
            // Follows redirects and waits up to 10 seconds. Any exception, including timeouts and
            // bad URLs, becomes null.
            return HttpRequest.get(url)
                    .setFollowRedirects(true)
                    .timeout(10000)
                    .execute()
                    .body();
        } catch (Exception e) {
            return null;
        }
    }
}
