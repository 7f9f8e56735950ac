/*
 * Manages a tenant's DNS zones and records through Cloudflare's v4 client API. Each record
 * operation first resolves the zone id by name through getDomainId, which runs a GET /zones lookup
 * via getDomainList, and then sends a POST, PATCH or DELETE to that zone's dns_records path. Every
 * HTTP call goes through sendRequest, which first loads the tenant's email and API key from the
 * key table into instance fields and then sends the request with OkHttp. The parsed JSON body
 * comes back as a map. Those credential fields are shared by all callers of this singleton bean,
 * which is why sendRequest is synchronized.
 */
package com.ruoyi.domain_name.utils;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ruoyi.common.exception.ServiceException;
import com.ruoyi.domain_name.domain.YDomainName;
import com.ruoyi.domain_name.domain.YKey;
import com.ruoyi.domain_name.mapper.YDomainNameMapper;
import com.ruoyi.domain_name.mapper.YKeyMapper;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class CloudflareUtils {

    /**
     * Static so the instance setter below can fill it once when Spring builds the bean; it stays
     * null until then.
     */
    private static YKeyMapper yKeyMapper;
    private static YDomainNameMapper yDomainNameMapper;

    @Autowired
    public void setYKeyMapper(YKeyMapper yKeyMapper) {
        CloudflareUtils.yKeyMapper = yKeyMapper;
    }

    /**
     * Credentials of whichever tenant's request ran last; getConfig overwrites both on every
     * sendRequest call.
     */
    private String Email;
    private String ApiKey;
    private final String baseUrl = "https://api.cloudflare.com/client/v4";
    private String domainid;
    private final Gson gson = new Gson();
    private OkHttpClient client = new OkHttpClient();


    /**
     * Loads the non-deleted key row of type 5 for the tenant, using secretId as the auth email and
     * secretKet as the API key; if no row is found it throws, and the previous tenant's values
     * stay in the fields.
     */
    public void getConfig(Integer tenantId) {
        YKey yKey = yKeyMapper.selectOne(new LambdaQueryWrapper<YKey>()
                .eq(YKey::getTenantId, tenantId)
                .eq(YKey::getDeleted, 0)
                .eq(YKey::getType, 5));
        if (Objects.nonNull(yKey)) {
            this.Email = yKey.getSecretId();
            this.ApiKey = yKey.getSecretKet();
        }
        else {
            throw new ServiceException("未获取到配置数据");
        }
    }

    /**
     * Queries GET /zones with page, per_page and name, and maps each returned zone to a
     * YDomainName holding its id and name. sendRequest skips null or empty query values, so a null
     * KeyWord applies no name filter. A non-2xx response throws instead of returning null, so null
     * comes only from an empty parsed body.
     */
    public List<YDomainName> getDomainList(String KeyWord, int PageNumber, int PageSize, Integer tenantId) {
        Map<String, Object> param = new HashMap<>();
        param.put("page", PageNumber);
        param.put("per_page", PageSize);
        param.put("name", KeyWord);
        Map<String, Object> data = sendRequest("GET", "/zones", param,tenantId);
        if (data != null) {
            // Gson's untyped map parsing turns the JSON array into a List of Maps, so each zone
            // arrives as a Map and numbers arrive as Double.
            List<Map<String, Object>> result = (List<Map<String, Object>>) data.get("result");
            List<YDomainName> list = new ArrayList<>();
            for (Map<String, Object> row : result) {
                YDomainName domainName = new YDomainName();
                // The id is stored as a raw Object, so callers such as getDomainId call toString
                // on it.
                domainName.setRecordId(row.get("id"));
                domainName.setDomainName(row.get("name").toString());
                list.add(domainName);
            }
            return list;
        }
        return null;
    }

    /**
     * Creates a record in the named zone and returns the new record's id from result.id, or null
     * if the body has no result.
     */
    public String addDomainRecord(Integer tenantId, String domain, String subDomain, String Type, String Value) {
        String domainId = getDomainId(domain, tenantId);
        Map<String, Object> param = new HashMap<>();
        param.put("name", subDomain);
        param.put("type", convertType(Type));
        param.put("content", Value);
        // Cloudflare treats a ttl of 1 as automatic TTL.
        param.put("ttl", 1);
        Map<String, Object> data = sendRequest("POST", "/zones/" + domainId + "/dns_records", param,tenantId);
        if (data != null && data.get("result") != null) {
            return (String) ((Map<String, Object>) data.get("result")).get("id");
        }
        return null;
    }

    /**
     * Sends the same body as addDomainRecord as a PATCH to the record. It returns true whenever a
     * body was parsed, because non-2xx replies raise ServiceException rather than returning false.
     */
    public boolean updateDomainRecord(Integer tenantId,String RecordId, String domain, String subDomain, String Type, String Value) {
        String domainId = getDomainId(domain, tenantId);
        Map<String, Object> param = new HashMap<>();
        param.put("name", subDomain);
        param.put("type", convertType(Type));
        param.put("content", Value);
        param.put("ttl", 1);
        Map<String, Object> data = sendRequest("PATCH", "/zones/" + domainId + "/dns_records/" + RecordId, param,tenantId);
        return data != null;
    }

    public boolean deleteDomainRecord(Integer tenantId,String RecordId, String domainName) {
        String domainId = getDomainId(domainName, tenantId);
        // Passes null params: DELETE carries no body, and the null map is never read on this path.
        Map<String, Object> data = sendRequest("DELETE", "/zones/" + domainId + "/dns_records/" + RecordId, null,tenantId);
        return data != null;
    }

    /**
     * Requests page 1 with one zone per page, filtered by name, and returns the first id. For
     * example, "example.com" becomes GET /zones?…name=example.com with page=1 and per_page=1, and
     * result[0].id is returned. An empty list throws.
     */
    public String getDomainId(String domain, Integer tenantId) {
        List<YDomainName> domainList = this.getDomainList(domain, 1, 1, tenantId);
        for (YDomainName domainName : domainList) {
            return domainName.getRecordId().toString();
        }
        throw new ServiceException("抱歉，未获取到域名Id!");
    }

    /**
     * Maps REDIRECT_URL and FORWARD_URL to URI and passes every other type through unchanged, e.g.
     * "A" stays "A".
     */
    private String convertType(String type) {
        Map<String, String> convertDict = new HashMap<>();
        convertDict.put("REDIRECT_URL", "URI");
        convertDict.put("FORWARD_URL", "URI");
        return convertDict.getOrDefault(type, type);
    }

    /**
     * POST and PATCH send params as a JSON body, GET moves them into the query string, and DELETE
     * sends no body. Any other method leaves the builder at OkHttp's default GET without query
     * params. A non-2xx status or an I/O failure becomes a ServiceException carrying the message.
     */
    private synchronized Map<String, Object> sendRequest(String method, String path, Map<String, Object> params, Integer tenantId) {
        // Must run first so the headers below carry this tenant's credentials; synchronized so that
        // another tenant's call cannot overwrite the shared fields before they are read.
        this.getConfig(tenantId);
        try {
            String urlStr = baseUrl + path;
            Request.Builder requestBuilder = new Request.Builder()
                    .url(urlStr)
                    .addHeader("X-Auth-Email", Email)
                    .addHeader("X-Auth-Key", ApiKey)
                    .addHeader("Content-Type", "application/json");

            if ("PATCH".equals(method)) {
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(params));
                requestBuilder.patch(body);
            } else if ("POST".equals(method)) {
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(params));
                requestBuilder.post(body);
            } else if ("GET".equals(method)) {
                // The URL is rebuilt with HttpUrl so keys and values are percent-encoded; entries
                // with a null key, null value or empty string value are left out.
                HttpUrl.Builder urlBuilder = HttpUrl.parse(urlStr).newBuilder();
                if (params != null) {
                    for (Map.Entry<String, Object> entry : params.entrySet()) {
                        String key = entry.getKey();
                        Object value = entry.getValue();
                        if (Objects.nonNull(key) && Objects.nonNull(value) && !value.toString().isEmpty()) {
                            urlBuilder.addQueryParameter(key, value.toString());
                        }
                    }
                }
                requestBuilder.url(urlBuilder.build());
                requestBuilder.get();
            } else if ("DELETE".equals(method)) {
                requestBuilder.delete();
            }

            Request request = requestBuilder.build();

            // try-with-resources closes the response after the body string has been read and
            // parsed.
            try (Response response = client.newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("Unexpected code " + response);
                }
                return gson.fromJson(response.body().string(), new TypeToken<Map<String, Object>>() {}.getType());
            }
        } catch (IOException e) {
            throw new ServiceException(e.getMessage());
        }
    }




    // 使用Java的字符串处理来构建请求参数字符串
    private String getParamsString(Map<String, Object> params) throws IOException {
        // 使用StringBuilder高效处理字符串
        StringBuilder result = new StringBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // 确保键和值都不是null
            if (entry.getKey() != null && entry.getValue() != null) {
                // URLEncoder applies form encoding, so a space becomes "+"; for example {"q":"a
                // b"} yields "q=a+b", and an empty map yields "".
                result.append(URLEncoder.encode(entry.getKey(), StandardCharsets.UTF_8.name()));
                result.append("=");
                result.append(URLEncoder.encode(entry.getValue().toString(), StandardCharsets.UTF_8.name()));
                result.append("&");
            }
        }
        String resultString = result.toString();
        // 移除最后的"&"字符
        return resultString.length() > 0 ? resultString.substring(0, resultString.length() - 1) : resultString;
    }


}
