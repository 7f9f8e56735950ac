package com.ruoyi.domain_name.utils;

import cn.hutool.crypto.SecureUtil;

import com.alibaba.fastjson2.JSON;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.http.HttpEntity;
import org.springframework.stereotype.Component;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

@Component
public class DetectRedNameUtils {
    @Resource
    private RestTemplate restTemplate;
    public  Map<String, Integer> detectRedName(String url) {
        try {
            Map<String, Object> params = new HashMap<>();
            // The caller passes a bare host, since the scheme is added here.
            params.put("url", "http://" + url);
            // The key is sent as hutool's MD5 hex digest rather than as the plain string.
            params.put("key", SecureUtil.md5("YOUR_API_KEY"));
            params.put("opt", "1,2");
            MultiValueMap<String, String> header = new LinkedMultiValueMap<>();
            header.set("Content-Type", "application/json; charset=utf-8");
            ObjectMapper mapper = new ObjectMapper();
            // The request body is serialized with Jackson, while the reply is parsed with
            // fastjson2.
            HttpEntity<String> entity = new HttpEntity<>(mapper.writeValueAsString(params), header);
            String res = restTemplate.postForEntity("http://qr.bslyun.com/api/checkdomain", entity, String.class).getBody();
            Map parse = (Map) JSON.parse(res);
            Map<String, Integer> domainNameMap = new HashMap<>();
            // Codes are compared as strings, so a numeric or a textual 200 both match; when the
            // top-level code is not 200 the map carries only "code".
            if (parse.get("code").toString().equals("200")) {
                Map data = (Map) parse.get("data");
                Map wx = (Map) data.get("wx");
                // A sub-code of 200 maps to status 0; any other value, including a missing wx
                // entry's failure path, maps to 1.
                if (wx.get("code").toString().equals("200")) {
                    System.out.println("wx = " + wx);
                    domainNameMap.put("wxstatus", 0);
                }
                else {
                    domainNameMap.put("wxstatus", 1);
                }
                Map qq = (Map) data.get("qq");
                System.out.println("qq = " + qq);
                if (qq.get("code").toString().equals("200")) {
                    domainNameMap.put("qqstatus", 0);
                }
                else {
                    domainNameMap.put("qqstatus", 1);
                }
            }
            // A code that fastjson2 does not parse as an Integer raises ClassCastException here,
            // which the catch turns into a null result.
            domainNameMap.put("code", (Integer) parse.get("code"));
            return domainNameMap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
