/*
 * Builds a signed link to a payment gateway. getPayLink loads the shared pay config (tenant 0, not
 * deleted), and buildRequestParam computes an MD5 signature over the caller's parameters and adds
 * sign and sign_type. getQueryString then joins everything onto the config URL followed by
 * "submit.php?". The caller's map is modified in place, and the config row is read twice per link,
 * once in getPayLink and once in getSign.
 */
package com.ruoyi.domain_name.utils;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.ruoyi.common.exception.ServiceException;
import com.ruoyi.domain_name.domain.YPayConfig;
import com.ruoyi.domain_name.mapper.YPayConfigMapper;

import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class CodePaymentUtils {

    /**
     * Static so the static methods can query it; Spring fills it through the instance setter
     * below, and it is null before the bean exists.
     */
    private static YPayConfigMapper  yPayConfigMapper;

    @Autowired
    public void setYPayConfigMapper(YPayConfigMapper yPayConfigMapper) {
        CodePaymentUtils.yPayConfigMapper = yPayConfigMapper;
    }

    /**
     * 获取支付链接
     */
    public static String getPayLink(Map<String, String> param_tmp) {

        // Tenant 0 selects the one global pay config; without it no signing is attempted.
        YPayConfig yPayConfig = yPayConfigMapper.selectOne(new LambdaQueryWrapper<YPayConfig>()
                .eq(YPayConfig::getDeleted, 0)
                .eq(YPayConfig::getTenantId, 0));
        if (Objects.isNull(yPayConfig)) {
            throw new ServiceException("抱歉，支付配置暂未配置!");
        }


        // 构建要请求的参数数组和被加密的数组
        Map<String, String> param = buildRequestParam(param_tmp);
        // The stored URL is joined directly to "submit.php", so it needs its own trailing slash.
        return yPayConfig.getUrl() + "submit.php?"+ getQueryString(param);
    }

    /**
     * 构建要请求的参数数组和被加密的数组
     */
    public static Map<String, String> buildRequestParam(Map<String, String> param) {
        // 构建参数数组
        String mysign = getSign(param); // 获取签名
        // The signature is computed before sign and sign_type are added, and getSign skips both
        // keys, so signing the same map again gives the same value.
        param.put("sign", mysign); // 添加签名
        param.put("sign_type", "wxpay"); // 添加签名类型
        return param;
    }

    /**
     * 生成签名
     */
    public static String getSign(Map<String, String> param) {
        // TreeMap orders the keys by case-sensitive string order. For example, {pid:"", money:"1",
        // name:"x"} gives "money=1&name=x", with the empty pid dropped.
        Map<String, String> sortedParam = new TreeMap<>(param);
        StringBuilder signstr = new StringBuilder();
        for (Map.Entry<String, String> entry : sortedParam.entrySet()) {
            String k = entry.getKey();
            String v = entry.getValue();
            if (!k.equals("sign") && !k.equals("sign_type") && !v.equals("")) {
                signstr.append(k).append("=").append(v).append("&");
            }
        }
        // Drops the trailing "&"; if every entry was skipped, the builder is empty and this throws
        // StringIndexOutOfBoundsException.
        signstr.deleteCharAt(signstr.length() - 1);

        YPayConfig yPayConfig = yPayConfigMapper.selectOne(new LambdaQueryWrapper<YPayConfig>()
                .eq(YPayConfig::getDeleted, 0)
                .eq(YPayConfig::getTenantId, 0));
        if (Objects.isNull(yPayConfig)) {
            throw new ServiceException("抱歉，支付配置暂未配置!");
        }

        // The app key is appended directly after the last pair with no separator, e.g.
        // "money=1&name=x" + key.
        signstr.append(yPayConfig.getAppkey());
        String sign = null;
        try {
            // Produces a 32-character lowercase hex MD5 of the UTF-8 bytes; on any exception the
            // stack trace is printed and null is returned.
            java.security.MessageDigest md5 = java.security.MessageDigest.getInstance("MD5");
            byte[] digest = md5.digest(signstr.toString().getBytes("UTF-8")); // 计算MD5哈希值

            sign = bytesToHex(digest); // 将字节数组转换为十六进制字符串
        } catch (Exception e) {
            // 处理异常
            e.printStackTrace();
        }
        return sign;
    }

    /**
     * 构造请求URL的查询字符串
     */
    public static String getQueryString(Map<String, String> param) {
        // Uses the map's own iteration order rather than sorting, and leaves out pairs with empty
        // values; an empty result makes deleteCharAt(-1) throw.
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> entry : param.entrySet()) {
            String k = entry.getKey();
            String v = entry.getValue();
            // v需要urlencode,这里假定已经处理
            if (!v.equals("")) {
                query.append(k).append("=").append(v).append("&");
            }
        }
        query.deleteCharAt(query.length() - 1);
        return query.toString();
    }

    /**
     * 将字节数组转换为十六进制字符串
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            // For a Byte argument, "%02x" formats negative values as their unsigned byte, so -1
            // gives "ff" and 10 gives "0a".
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

}
