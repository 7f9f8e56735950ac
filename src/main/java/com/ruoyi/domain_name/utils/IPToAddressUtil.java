/*
 * Checks the location of a record's IP before it is resolved. Only A and AAAA records are checked.
 * The current login's tenant selects the lookup URL, API key and comma-separated forbidden areas.
 * If the tenant has no config, nothing is checked and null is returned. Otherwise the lookup
 * service's addr field is matched against each forbidden area as a substring.
 */
package com.ruoyi.domain_name.utils;

import cn.hutool.core.util.StrUtil;
import cn.hutool.http.HttpRequest;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.ruoyi.common.exception.ServiceException;
import com.ruoyi.common.utils.SecurityUtils;
import com.ruoyi.domain_name.domain.YIpdetectionConfig;
import com.ruoyi.domain_name.mapper.YIpdetectionConfigMapper;

import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * IP归属地检测 工具类
 */
@Component
public class IPToAddressUtil {

    @Autowired
    private YIpdetectionConfigMapper yIpdetectionConfigMapper;

    /**
     * IP检测：查询IP归属地，归属地含禁止地区时抛出异常
     * 只检测A和AAAA记录；租户没有检测配置时不限制。返回归属地，未检测时返回null
     */
    public String getIpdetection(String ip, String type) {
        // equalsIgnoreCase makes "a" and "aaaa" count. A null type skips the check.
        if (!"A".equalsIgnoreCase(type) && !"AAAA".equalsIgnoreCase(type)) {
            return null;
        }
        // The config is keyed by the login tenant, which becomes 0 when nobody is logged in.
        YIpdetectionConfig config = yIpdetectionConfigMapper.selectOne(new LambdaQueryWrapper<YIpdetectionConfig>()
                .eq(YIpdetectionConfig::getTenantId, loginTenantId())
                .eq(YIpdetectionConfig::getDeleted, 0));
        if (Objects.isNull(config)) {
            return null;
        }
        // Hutool adds these form values to the query string of the GET.
        String body = HttpRequest.get(config.getUrl())
                .form("ip", ip)
                .form("json", "true")
                .form("key", config.getAppKey())
                .execute()
                .body();
        JSONObject result = JSON.parseObject(body);
        // A reply that does not parse to an object fails the whole check, so the record is not
        // resolved.
        if (Objects.isNull(result)) {
            throw new ServiceException("IP归属地查询失败");
        }
        String addr = result.getString("addr");
        // With no addr or no forbidden areas nothing is blocked, and the addr (possibly null) is
        // returned.
        if (StrUtil.isNotBlank(addr) && StrUtil.isNotBlank(config.getForbiddenArea())) {
            // Splits on ASCII or full-width commas and trims each entry. With "北京, 上海" an addr of
            // "中国上海市" contains "上海" and is refused. Empty entries are skipped, so they never match
            // every address.
            for (String area : config.getForbiddenArea().split("[,，]")) {
                if (StrUtil.isNotBlank(area) && addr.contains(area.trim())) {
                    throw new ServiceException("抱歉，该IP归属地（" + addr + "）禁止解析!");
                }
            }
        }
        return addr;
    }

    /**
     * 当前登录用户的租户，未登录或为空时为0
     */
    private Integer loginTenantId() {
        // Any failure while reading the login user, such as no authenticated request, falls back
        // to tenant 0.
        try {
            Integer tenantId = SecurityUtils.getLoginUser().getUser().getTenantId();
            return Objects.isNull(tenantId) ? 0 : tenantId;
        } catch (Exception e) {
            return 0;
        }
    }
}
