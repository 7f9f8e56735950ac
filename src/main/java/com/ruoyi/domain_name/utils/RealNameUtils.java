/*
 * Calls outside HTTP services for ID-card name checks and SMS verification codes. idCardCheck is
 * static and signs each request itself. The two SMS methods draw a 4-digit code, post it with the
 * config's channel, username and key, and on success keep the code in Redis for 500 seconds under
 * a phone-based key, so a later step can compare what the user types. Both SMS methods rely on the
 * injected StringRedisTemplate, so they must be called on the Spring bean and not on an instance
 * made with new.
 */
package com.ruoyi.domain_name.utils;

import cn.hutool.http.HttpUtil;

import com.alibaba.fastjson2.JSON;
import com.ruoyi.common.exception.ServiceException;
import com.ruoyi.domain_name.domain.YEmailConfig;
import com.ruoyi.domain_name.domain.YSmsConfig;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.commons.codec.digest.DigestUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Component;

@Component
public class RealNameUtils {
    @Autowired
    private StringRedisTemplate stringRedisTemplate;

    /**
     * 实名接口
     */
    public static Map<String, Object> idCardCheck(String appid,String appsecret,String name,String idcard) {
        Map<String,Object> map = new HashMap<>();
        // 获取当前时间毫秒数作为时间戳
        long timestamp = System.currentTimeMillis();
        // 计算 sign
        String sign = DigestUtils.sha256Hex(appid + appsecret + timestamp);
        // 定义要发送的数据
    Map<String, Object> params = new HashMap<>();
        // appId, timestamp and sign travel together. sign is the hex SHA-256 of appid, secret and
        // this same millisecond timestamp joined as text, so the server can recompute it, and the
        // secret itself is never sent.
        params.put("appId", appid);
        params.put("timestamp", timestamp);
        params.put("sign", sign);
        params.put("productCode", "idcard_check");
        params.put("name", name);
        params.put("idcard", idcard);
        String result = HttpUtil.post("https://api.jumdata.com/idcard/check", params);
        Map parse = (Map) JSON.parse(result);
        // Success needs both code "200" at the top level and result "0" inside data. data is
        // re-parsed from its text form, so this works whether data arrives as an object or as a
        // JSON string. Every other case throws a ServiceException carrying the service's desc or
        // msg.
        if(parse.get("code").toString().equals("200")){
            Map data = (Map) JSON.parse(parse.get("data").toString());
            if(data.get("result").toString().equals("0")){
                map.put("status","0");
                map.put("address",data.get("address").toString());
                return map;
            }else  {
                throw new ServiceException(data.get("desc").toString());
            }
        }else  {
            throw new ServiceException(parse.get("msg").toString());
        }
    }

    /**
     * 短信发送
     */
    public void smsMessage(YEmailConfig yEmailConfig,String phone)  {
        SecureRandom random = new SecureRandom();
        // 生成随机数范围在 1000 - 9999 之间
        int  code = random.nextInt(9000) + 1000;
        Map<String, Object> params = new HashMap<>();
        params.put("channel", yEmailConfig.getChannel());
        params.put("username", yEmailConfig.getSmsUsername());
        params.put("key", yEmailConfig.getSecretKey());
        params.put("phone", phone);
        params.put("content", "【" + yEmailConfig.getSignature() + "】您的验证码是：" + code + "，请在5分钟内输入完成验证。");
        String result = HttpUtil.post("https://sms.52hyjs.com/sendApi", params);
        Map parse = (Map) JSON.parse(result);
        // A response code of "0" is treated as failure here, and every other code is taken as
        // sent.
        if(parse.get("code").toString().equals("0")){
            throw new ServiceException(parse.get("msg").toString());
        }else  {
            // The code lives for 500 seconds, and a new send to the same phone overwrites the old
            // one.
            stringRedisTemplate.opsForValue().set("send:" + phone,String.valueOf(code),500, TimeUnit.SECONDS);
        }
    }

    /**
     * 短信发送
     */
    public void phoneSmsMessage(YSmsConfig ySmsConfig,String phone)  {
        SecureRandom random = new SecureRandom();
        // 生成随机数范围在 1000 - 9999 之间
        int  code = random.nextInt(9000) + 1000;
        Map<String, Object> params = new HashMap<>();
        params.put("channel", ySmsConfig.getChannel());
        params.put("username", ySmsConfig.getSmsUsername());
        params.put("key", ySmsConfig.getSecretKey());
        params.put("phone", phone);
        params.put("content", "【" + ySmsConfig.getSignature() + "】您的验证码是：" + code + "，请在5分钟内输入完成验证。");
        String result = HttpUtil.post("https://sms.52hyjs.com/sendApi", params);
        Map parse = (Map) JSON.parse(result);
        if(parse.get("code").toString().equals("0")){
            throw new ServiceException(parse.get("msg").toString());
        }else  {
            // The separate key prefix keeps this code and the one from smsMessage for the same
            // phone from overwriting each other.
            stringRedisTemplate.opsForValue().set("send:authentication:" + phone,String.valueOf(code),500, TimeUnit.SECONDS);
        }
    }
}
