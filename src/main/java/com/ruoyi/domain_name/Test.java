/*
 * Standalone check that fetches a JSON endpoint through AggregationRequestUtils, parses the body
 * with fastjson2 into a Map and prints it.
 */
package com.ruoyi.domain_name;

import com.alibaba.fastjson2.JSON;
import com.ruoyi.domain_name.utils.AggregationRequestUtils;

import java.util.Map;

public class Test {
    public static void main(String[] args) throws Exception {
        String url = "https://dns-query.example/api/dns_sql";
        String data = AggregationRequestUtils.get(url);
        Map parse = (Map) JSON.parse(data);
        System.out.println("parse = " + parse);
    }
}
