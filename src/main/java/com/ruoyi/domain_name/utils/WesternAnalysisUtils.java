/*
 * Manages a tenant's DNS records and domain list through a remote HTTP API, using credentials
 * stored per tenant. The credentials are the YKey row for the tenant with deleted=0 and type=2.
 * getUrl builds the DNS endpoint from that row's username and the MD5 of its key, and getKey
 * returns the raw pair. The add, update and delete calls post form fields to that URL and parse
 * the JSON reply; they throw ServiceException with the reply's msg unless code is "200".
 * getDomainName signs a GET with a timestamped MD5 token and maps the returned items to
 * YDomainName.
 */
package com.ruoyi.domain_name.utils;

import cn.dev33.satoken.secure.SaSecureUtil;
import cn.hutool.http.HttpRequest;
import cn.hutool.http.HttpResponse;

import com.alibaba.fastjson2.JSON;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.ruoyi.common.exception.ServiceException;
import com.ruoyi.domain_name.domain.YDomainName;
import com.ruoyi.domain_name.domain.YKey;
import com.ruoyi.domain_name.mapper.YKeyMapper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class WesternAnalysisUtils {

    /**
     * Static so every caller shares one mapper; Spring fills it through the instance setter, and
     * it stays null until this bean is created.
     */
    private static YKeyMapper yKeyMapper;

    @Autowired
    public void setYKeyMapper(YKeyMapper yKeyMapper) {
        WesternAnalysisUtils.yKeyMapper = yKeyMapper;
    }

    public String getUrl(Integer tenantId){
        // Filters to the tenant's undeleted type-2 key; when no row matches, ServiceException is
        // thrown below.
        YKey yKey = yKeyMapper.selectOne(new LambdaQueryWrapper<YKey>().eq(YKey::getTenantId, tenantId)
                .eq(YKey::getDeleted, 0).eq(YKey::getType,2));
        if(Objects.nonNull(yKey)){
            // The username goes in plain in the query string, while the key is sent only as its
            // MD5 hash.
            return "https://api.west.cn/API/v2/domain/dns/?username=" + yKey.getSecretId() + "&apikey=" + SaSecureUtil.md5(yKey.getSecretKet());
        }else {
            throw new ServiceException("未获取到配置数据");
        }
    }


    public Map<String,Object> getKey(Integer tenantId){
        YKey yKey = yKeyMapper.selectOne(new LambdaQueryWrapper<YKey>().eq(YKey::getTenantId, tenantId)
                .eq(YKey::getDeleted, 0).eq(YKey::getType,2));
        if(Objects.nonNull(yKey)){
            Map<String,Object> map=new HashMap<>();
            map.put("secret_id",yKey.getSecretId());
            // getDomainName reads these two keys, "secret_id" and "secret_ket", back by name.
            map.put("secret_ket",yKey.getSecretKet());
            return map;
        }else {
            throw new ServiceException("未获取到配置数据");
        }
    }


    public String RecordAdd(Integer tenantId,String domain,String subDomain, String RecordType,String value,String line){
        HttpRequest request = HttpRequest.post(getUrl(tenantId))
                .form("act", "dnsrec.add")
                .form("domain", domain)
                .form("hostname", subDomain)
                .form("record_value", value)
                .form("record_line", line.equals("默认")?"":line)
                .form("record_type", RecordType);
        HttpResponse response = request.execute();
        String result = response.body();
        // code is compared as text, so either numeric 200 or "200" passes; a reply without code
        // throws NullPointerException.
        Map<String,Object> parse= (Map<String,Object>) JSON.parse(result);
        if(parse.get("code").toString().equals("200")){
            // The body field is itself a JSON string, so it is parsed a second time to reach
            // record_id.
            Map<String,Object> data= (Map<String,Object>) JSON.parse(parse.get("body").toString());
            return data.get("record_id").toString();
        }else {
            throw new ServiceException(parse.get("msg").toString());
        }
    }

    public void RecordUpdate(Integer tenantId,String recordId,String domain,String subDomain, String RecordType,String value,String line){
        HttpRequest request = HttpRequest.post(getUrl(tenantId))
                .form("act", "dnsrec.modify")
                .form("domain", domain)
                .form("hostname", subDomain)
                .form("record_id", recordId)
                .form("record_value", value)
                .form("record_line", "默认".equals(line)?"":line)
                .form("record_type", RecordType);
        HttpResponse response = request.execute();
        String result = response.body();
        Map<String,Object> parse= (Map<String,Object>) JSON.parse(result);
        // Success returns nothing; any other code becomes a ServiceException carrying the server's
        // msg.
        if(!parse.get("code").toString().equals("200")){
            throw new ServiceException(parse.get("msg").toString());
        }
    }

    public void RecordDelete(Integer tenantId,String recordId,String domain){
        HttpRequest request = HttpRequest.post(getUrl(tenantId))
                .form("act", "dnsrec.remove")
                .form("domain", domain)
                .form("record_id", recordId);
        HttpResponse response = request.execute();
        String result = response.body();
        Map<String,Object> parse= (Map<String,Object>) JSON.parse(result);
        // Deletion needs only the domain and the record id.
        if(!parse.get("code").toString().equals("200")){
            throw new ServiceException(parse.get("msg").toString());
        }
    }

    //获取西部域名
    public List<YDomainName> getDomainName(Integer tenantId){
        Map<String, Object> key = getKey(tenantId);
        String username=key.get("secret_id").toString();
        String apiPassword=key.get("secret_ket").toString();
        long time = System.currentTimeMillis();
        // The token is MD5 of username, key and the millisecond time joined together; for username
        // "u", key "k" and time 1000 it is md5("uk1000"). The same time is also sent so the server
        // can check it.
        String token=  SaSecureUtil.md5(username + apiPassword + time);

        // Requests only page 1 with a limit of 1000, so domains beyond the first 1000 are not
        // returned.
        HttpRequest request = HttpRequest.get("https://api.west.cn/api/v2/domain/")
                .form("act", "getdomains")
                .form("domain", "")
                .form("page", "1")
                .form("limit", "1000")
                .form("username", username)
                .form("time", time)
                .form("token", token);
        HttpResponse response = request.execute();
        String result = response.body();
        Map<String,Object> parse= (Map<String,Object>) JSON.parse(result);
        // Unlike the DNS calls, success is read from result, and data is a JSON string parsed
        // again.
        if(parse.get("result").toString().equals("200")){
            Map<String,Object> data= (Map<String,Object>) JSON.parse(parse.get("data").toString());
            List<Object> resultList = (List<Object>) data.get("items");
            return resultList.stream().map(item -> {
                YDomainName domainName=new YDomainName();
                // Items that are not maps yield empty YDomainName objects. clienthold is stored as
                // recordId through Long.valueOf, which throws NumberFormatException on non-numeric
                // text.
                if (item instanceof Map) {
                    Map<?, ?> map = (Map<?, ?>) item;
                    domainName.setRecordId(Long.valueOf(map.get("clienthold").toString()));
                    domainName.setDomainName(map.get("domain").toString());
                }
                return domainName;
            }).collect(Collectors.toList());
        }else {
            throw new ServiceException(parse.get("msg").toString());
        }
    }
}
