/*
 * Static helpers for servlet-based URL building and update checks. They build base URLs from the
 * request scheme and a host name, reduce a URL to an https origin, and return the first line of
 * update_version.txt from the working directory after polling up to ten seconds for the file to
 * appear.
 */
package com.ruoyi.domain_name.utils;

import com.ruoyi.common.exception.ServiceException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.URL;

import javax.servlet.http.HttpServletRequest;

public class CommonUtils {


    // 定义获取总域名url的方法
    public static String HostUrl(HttpServletRequest request) {
        String serverName = request.getServerName(); // 获取服务器名称
        String scheme = request.getScheme(); // 获取协议类型
        // Only the scheme and server name are used, so a non-default port is not carried over; the
        // result always ends with "/".
        return scheme + "://" + serverName + "/";
    }

    public static String MainHostUrl(HttpServletRequest request, String mainName) {
        String scheme = request.getScheme(); // 获取协议类型
        // mainName is used verbatim as the host; only the scheme comes from the request.
        return scheme + "://" + mainName + "/";
    }

    public static String domainName(String urlString) {
        try {
            URL url = new URL(urlString);

            String domain = url.getHost();

            // Port, path and query are dropped and the scheme is always forced to https; a
            // malformed URL prints a stack trace and returns null.
            return "https://" + domain;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取更新sql
     */
    public static String getTxt() {
        // 获取程序运行目录
        String property = System.getProperty("user.dir");
        String fileName = "update_version.txt";
        String filePath = property + File.separator + fileName;
        System.out.println("文件路径 = " + filePath);
        File file = new File(filePath);
        // Checks once per second for up to 10 seconds; an interrupted sleep is printed and the
        // loop keeps polling.
        long maxWaitMillis = 10000; // 最大等待时间（例如10秒）
        long startTime = System.currentTimeMillis();
        long endTime = startTime + maxWaitMillis;
        while (System.currentTimeMillis() < endTime) {
            if (file.exists() && file.isFile()) {
                break;
            }
            try {
                // 等待一段时间后再次检查
                Thread.sleep(1000); // 每秒检查一次
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // The file is checked again after the wait; a read error or an empty file ends in the
        // "获取更新sql失败" exception.
        if (file.exists() && file.isFile()) {
            try (BufferedReader br = new BufferedReader(new FileReader(filePath))) {
                String line;
                while ((line = br.readLine()) != null) {
                    // Returns on the first iteration, so only the first line of the file is ever
                    // used.
                    return line;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            throw new ServiceException("获取更新sql失败");
        } else {
            throw new ServiceException("更新文件不存在或不是一个有效文件");
        }
    }

}
