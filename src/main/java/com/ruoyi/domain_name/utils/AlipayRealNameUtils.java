/*
 * Builds an Alipay client from the real-name configuration row stored for tenant 0 and uses it for
 * face verification in two steps. RealNameUrl starts a certification for a name and ID-card
 * number, then turns the certify id it gets back into a page URL. RealNameCheck later takes that
 * same certify id and reports whether the person passed. Each public call reloads the
 * configuration and creates a new client, so a configuration change applies from the next call on.
 * The mapper sits in a static field that Spring fills, so the bean must exist before either method
 * runs.
 */
package com.ruoyi.domain_name.utils;

import cn.hutool.core.util.IdUtil;

import com.alibaba.fastjson2.JSON;
import com.alipay.api.AlipayClient;
import com.alipay.api.AlipayConfig;
import com.alipay.api.DefaultAlipayClient;
import com.alipay.api.request.AlipayUserCertifyOpenCertifyRequest;
import com.alipay.api.request.AlipayUserCertifyOpenInitializeRequest;
import com.alipay.api.request.AlipayUserCertifyOpenQueryRequest;
import com.alipay.api.response.AlipayUserCertifyOpenCertifyResponse;
import com.alipay.api.response.AlipayUserCertifyOpenInitializeResponse;
import com.alipay.api.response.AlipayUserCertifyOpenQueryResponse;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.ruoyi.common.exception.ServiceException;
import com.ruoyi.domain_name.domain.YRealnameConfig;
import com.ruoyi.domain_name.mapper.YRealnameConfigMapper;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import lombok.SneakyThrows;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 支付宝 实名工具类
 */
@Component
public class AlipayRealNameUtils {
    /**
     * Static so that the static getAlipayConfig can reach it. It stays null until Spring calls the
     * setter below, and any call made before that fails with a NullPointerException.
     */
    private static YRealnameConfigMapper realnameConfigMapper;

    @Autowired
    public void setYRealnameConfigMapper(YRealnameConfigMapper realnameConfigMapper) {
        AlipayRealNameUtils.realnameConfigMapper = realnameConfigMapper;
    }

    /**
     * 获取配置信息
     */
    @SneakyThrows
    private static AlipayClient getAlipayConfig() {
        // Only the non-deleted row of tenant 0 is read, so every tenant shares one Alipay
        // configuration. MyBatis-Plus selectOne throws if more than one such row exists.
        YRealnameConfig yRealnameConfig = realnameConfigMapper.selectOne(new LambdaQueryWrapper<YRealnameConfig>()
                .eq(YRealnameConfig::getDeleted, 0)
                .eq(YRealnameConfig::getTenantId, 0));
        if (!Objects.nonNull(yRealnameConfig)) {
            throw new ServiceException("抱歉，请先配置实名数据");
        }
        AlipayConfig alipayConfig = new AlipayConfig();
        alipayConfig.setServerUrl("https://openapi.alipay.com/gateway.do");
        //应用ID
        alipayConfig.setAppId(yRealnameConfig.getAppid());
        //应用私钥
        alipayConfig.setPrivateKey(yRealnameConfig.getAlipayPublicKey());
        //数据格式
        alipayConfig.setFormat("JSON");
        //字符编码
        alipayConfig.setCharset("UTF-8");
        //签名类型
        alipayConfig.setSignType("RSA2");
        // 支付宝公钥
        alipayConfig.setAlipayPublicKey(yRealnameConfig.getAppsecret());
        //请求服务器
        return new DefaultAlipayClient(alipayConfig);
    }

    /**
     * 获取实名跳转链接
     */
    @SneakyThrows
    public Map<String, Object> RealNameUrl(String certName, String certNo) {
        AlipayClient alipayClient = getAlipayConfig();
        // 生成实名认证
        AlipayUserCertifyOpenInitializeRequest request = new AlipayUserCertifyOpenInitializeRequest();
        // JSON.toJSONString quotes and escapes the name and the number, so a character such as a
        // double quote cannot break this hand-built JSON. outer_order_no is a new random UUID, so
        // each call starts a separate certification.
        request.setBizContent("{" +
                "\"outer_order_no\":\"" + IdUtil.fastSimpleUUID() + "\"," +
                "\"biz_code\":\"FACE\"," +
                "\"identity_param\":{" +
                "\"identity_type\":\"CERT_INFO\"," +
                "\"cert_type\":\"IDENTITY_CARD\"," +
                "\"cert_name\":" + JSON.toJSONString(certName) + "," +
                "\"cert_no\":" + JSON.toJSONString(certNo) +
                "}," +
                "\"merchant_config\":{" +
                "\"return_url\":\"xxx\"" +
                "}," +
                "\"face_contrast_picture\":\"xydasf==\"" +
                "}");
        // A failed initialize stops here, before any page is requested.
        AlipayUserCertifyOpenInitializeResponse response = alipayClient.execute(request);
        if (!response.isSuccess()) {
            throw new ServiceException("抱歉，生成失败");
        }
        // 获取认证页面地址
        AlipayUserCertifyOpenCertifyRequest certifyRequest = new AlipayUserCertifyOpenCertifyRequest();
        certifyRequest.setBizContent("{\"certify_id\":\"" + response.getCertifyId() + "\"}");
        // pageExecute with "get" signs the request and puts the full redirect URL in the body
        // instead of calling the gateway; the user opens that URL to do the face scan.
        AlipayUserCertifyOpenCertifyResponse certifyResponse = alipayClient.pageExecute(certifyRequest, "get");

        // "cer" carries the certify id. The caller must keep it and pass it to RealNameCheck once
        // the user comes back.
        Map<String, Object> map = new HashMap<>();
        map.put("url", certifyResponse.getBody());
        map.put("cer", response.getCertifyId());
        return map;
    }

    /**
     * 实名校验
     */
    @SneakyThrows
    public boolean RealNameCheck(String cer) {
        AlipayClient alipayClient = getAlipayConfig();
        // 查询校验
        AlipayUserCertifyOpenQueryRequest request = new AlipayUserCertifyOpenQueryRequest();
        // Here the id is JSON-quoted, unlike RealNameUrl, which inserts the certify id from the
        // response as it is.
        request.setBizContent("{\"certify_id\":" + JSON.toJSONString(cer) + "}");
        // 开始校验
        AlipayUserCertifyOpenQueryResponse response = alipayClient.execute(request);
        if (!response.isSuccess()) {
            throw new ServiceException("抱歉，校验失败");
        }
        // The raw body is parsed by hand to reach the fields under
        // alipay_user_certify_open_query_response. For example, an inner object with code "10000"
        // and passed "T" makes the method return true.
        Map parse = (Map) JSON.parse(response.getBody());
        Map data = (Map) JSON.parse(parse.get("alipay_user_certify_open_query_response").toString());
        // Any code other than "10000" throws with Alipay's sub_msg text instead of returning
        // false.
        if (!data.get("code").toString().equals("10000")) {
            throw new ServiceException(data.get("sub_msg").toString());
        }
        // Only "T" counts as passed; any other value, such as "F", returns false.
        if (!data.get("passed").toString().equals("T")) {
            return false;
        }
        return true;
    }
}
