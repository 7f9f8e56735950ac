/*
 * Date helpers: expiry dates offset by days from now or from an existing expiry with Hutool, and a
 * list of recent month labels built with java.time.
 */
package com.ruoyi.domain_name.utils;

import cn.hutool.core.date.DateUtil;

import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 日期计算 工具类
 */
public class DateUtils {

    /**
     * 计算到期日期：当前时间加上天数
     */
    public static Date expireDate(Integer days) {
        // Adds the days to the current time of day, so the time part is kept. A negative count
        // moves the date back.
        return DateUtil.offsetDay(new Date(), days).toJdkDate();
    }

    /**
     * 计算续费后的过期时间：原过期时间加上天数
     */
    public static Date renewalDate(Date expireDate, Integer days) {
        // Extends from the stored expiry rather than from today, so a renewal made early keeps the
        // unused days.
        return DateUtil.offsetDay(expireDate, days).toJdkDate();
    }

    /**
     * 最近n个月（yyyy-MM），从早到晚，最后一个是当前月
     */
    public static List<String> getLastMonths(int n) {
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM");
        YearMonth now = YearMonth.now();
        List<String> months = new ArrayList<>();
        // Counts i down to 0, so the list runs from oldest to newest: n = 3 in March gives
        // January, February, March as yyyy-MM. YearMonth handles year boundaries, and n ≤ 0 gives
        // an empty list.
        for (int i = n - 1; i >= 0; i--) {
            months.add(now.minusMonths(i).format(formatter));
        }
        return months;
    }
}
