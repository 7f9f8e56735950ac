/*
 * Client for the DNS.LA HTTP API for one tenant. It lists domains and adds, updates or deletes
 * records. Each call reads the tenant's type-4 key row and sends HTTP Basic auth through
 * execute(), which parses the JSON reply and throws the reply's msg unless code is 200. Adding and
 * updating first resolve the domain name to its DNS.LA id with an extra request, then send a body
 * from record() with the numeric record type and a fixed TTL. The mapper is set statically by
 * Spring, so the static helpers need the bean to have been created.
 */
package com.ruoyi.domain_name.utils;

import cn.hutool.core.util.StrUtil;
import cn.hutool.http.HttpRequest;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.ruoyi.common.exception.ServiceException;
import com.ruoyi.domain_name.domain.YDomainName;
import com.ruoyi.domain_name.domain.YKey;
import com.ruoyi.domain_name.mapper.YKeyMapper;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * DNS.LA解析 工具类（类型4）
 * 接口地址 https://api.dns.la，HTTP Basic 认证（APIID:APISecret）
 */
@Component
public class DnsLaAnalysisUtils {
    /**
     * Static for use from static helpers. It is null until Spring injects it through the setter.
     */
    private static YKeyMapper yKeyMapper;

    @Autowired //静态注入
    public void setYKeyMapper(YKeyMapper yKeyMapper) {
        DnsLaAnalysisUtils.yKeyMapper = yKeyMapper;
    }

    private static final String BASE_URL = "https://api.dns.la";

    /**
     * 记录类型对应的数字编码
     */
    private static final Map<String, Integer> TYPES = new HashMap<>();

    static {
        TYPES.put("A", 1);
        TYPES.put("NS", 2);
        TYPES.put("CNAME", 5);
        TYPES.put("MX", 15);
        TYPES.put("TXT", 16);
        TYPES.put("AAAA", 28);
    }

    /**
     * 获取钥匙（租户类型为4的密钥）
     */
    public static YKey obtainKey(Integer tenantId) {
        // Only a non-deleted key of type 4 for the tenant is used, and selectOne fails if more
        // than one matches.
        YKey yKey = yKeyMapper.selectOne(new LambdaQueryWrapper<YKey>()
                .eq(YKey::getTenantId, tenantId)
                .eq(YKey::getDeleted, 0)
                .eq(YKey::getType, 4));
        if (Objects.nonNull(yKey)) {
            return yKey;
        } else {
            throw new ServiceException("未获取到配置数据");
        }
    }

    /**
     * 发送请求，code不为200时抛出msg
     */
    private static JSONObject execute(Integer tenantId, HttpRequest request) {
        YKey yKey = obtainKey(tenantId);
        // The key is read again for every request and sent as Basic credentials, with secretId as
        // user and secretKet as password.
        String body = request.basicAuth(yKey.getSecretId(), yKey.getSecretKet()).execute().body();
        // A body that parses to nothing is reported as "no data" instead of causing a null
        // dereference below.
        JSONObject result = JSON.parseObject(body);
        if (Objects.isNull(result)) {
            throw new ServiceException("DNS.LA接口无返回数据");
        }
        // getIntValue yields 0 when code is missing, so a reply without a code is also treated as
        // an error.
        if (result.getIntValue("code") != 200) {
            throw new ServiceException(result.getString("msg"));
        }
        return result;
    }

    /**
     * 查询域名ID
     */
    private static String getDomainId(Integer tenantId, String domain) {
        // Looks up the domain by name. Every add or update therefore costs one extra API call.
        JSONObject result = execute(tenantId, HttpRequest.get(BASE_URL + "/api/domain").form("domain", domain));
        JSONObject data = result.getJSONObject("data");
        // A success reply still fails here if it carries no data object or no id.
        if (Objects.isNull(data) || Objects.isNull(data.get("id"))) {
            throw new ServiceException("未获取到域名" + domain);
        }
        return data.getString("id");
    }

    /**
     * 记录类型转数字编码
     */
    private static Integer type(String recordType) {
        // Matching ignores case, so "cname" maps to 5. A null type becomes "" and is rejected with
        // the message below.
        Integer type = TYPES.get(StrUtil.nullToEmpty(recordType).toUpperCase());
        if (Objects.isNull(type)) {
            throw new ServiceException("不支持的记录类型" + recordType);
        }
        return type;
    }

    /**
     * 记录请求体，默认线路不传lineId
     */
    private static JSONObject record(String domainId, String subDomain, String recordType, String value, String line) {
        JSONObject body = new JSONObject();
        body.put("domainId", domainId);
        body.put("type", type(recordType));
        body.put("host", subDomain);
        body.put("data", value);
        // Every record is written with a TTL of 600 seconds, and there is no parameter to change
        // it.
        body.put("ttl", 600);
        // A blank line or the default label leaves lineId out so the provider uses its default
        // line. Any other text is sent unchanged as the lineId.
        if (StrUtil.isNotBlank(line) && !"默认".equals(line)) {
            body.put("lineId", line);
        }
        return body;
    }

    /**
     * 获取域名列表
     */
    public List<YDomainName> getDomainName(Integer tenantId) {
        // Only the first page of 100 domains is fetched.
        JSONObject result = execute(tenantId, HttpRequest.get(BASE_URL + "/api/domainList")
                .form("pageIndex", 1)
                .form("pageSize", 100));
        List<YDomainName> list = new ArrayList<>();
        JSONObject data = result.getJSONObject("data");
        // A reply missing data or data.results gives an empty list rather than an error.
        JSONArray results = Objects.isNull(data) ? null : data.getJSONArray("results");
        if (Objects.isNull(results)) {
            return list;
        }
        for (int i = 0; i < results.size(); i++) {
            JSONObject item = results.getJSONObject(i);
            YDomainName domainName = new YDomainName();
            domainName.setRecordId(item.getString("id"));
            domainName.setDomainName(item.getString("domain"));
            list.add(domainName);
        }
        return list;
    }

    /**
     * 添加解析记录，返回记录ID
     */
    public String RecordAdd(Integer tenantId, String domain, String subDomain, String RecordType, String value, String line) {
        JSONObject body = record(getDomainId(tenantId, domain), subDomain, RecordType, value, line);
        JSONObject result = execute(tenantId, HttpRequest.post(BASE_URL + "/api/record").body(body.toJSONString()));
        JSONObject data = result.getJSONObject("data");
        if (Objects.isNull(data) || Objects.isNull(data.get("id"))) {
            throw new ServiceException("添加解析记录失败");
        }
        return data.getString("id");
    }

    /**
     * 修改解析记录，返回记录ID
     */
    public String RecordUpdate(Integer tenantId, String recordId, String domain, String subDomain, String RecordType, String value, String line) {
        JSONObject body = record(getDomainId(tenantId, domain), subDomain, RecordType, value, line);
        // The update reuses the add body plus the record id. The method returns the id it was
        // given, not one read from the reply.
        body.put("id", recordId);
        execute(tenantId, HttpRequest.put(BASE_URL + "/api/record").body(body.toJSONString()));
        return recordId;
    }

    /**
     * 删除解析记录
     */
    public void RecordDelete(Integer tenantId, String recordId, String domain) {
        // The record id travels URL-encoded in the query string of the DELETE.
        execute(tenantId, HttpRequest.delete(BASE_URL + "/api/record?id=" + URLEncoder.encode(recordId, StandardCharsets.UTF_8)));
    }
}
