/*
 * Wraps Tencent Cloud DNSPod calls for domains and DNS records, plus FaceID calls for real-name
 * checks. Every DNS method loads the tenant's key through obtainCredential, builds a client for
 * the DNSPod endpoint and sends one request. Where a value is needed, it serialises the response
 * to JSON and reads fields back from a fastjson2 map. The FaceID pair instead reads one shared
 * real-name config: RealNameUrl starts a check and hands out a token, and RealNameCheck later uses
 * that token to read the outcome.
 */
package com.ruoyi.domain_name.utils;

import com.alibaba.fastjson2.JSON;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.ruoyi.common.exception.ServiceException;
import com.ruoyi.domain_name.domain.YDomainName;
import com.ruoyi.domain_name.domain.YKey;
import com.ruoyi.domain_name.domain.YRealnameConfig;
import com.ruoyi.domain_name.mapper.YKeyMapper;
import com.ruoyi.domain_name.mapper.YRealnameConfigMapper;
import com.tencentcloudapi.common.Credential;
import com.tencentcloudapi.common.exception.TencentCloudSDKException;
import com.tencentcloudapi.common.profile.ClientProfile;
import com.tencentcloudapi.common.profile.HttpProfile;
import com.tencentcloudapi.dnspod.v20210323.DnspodClient;
import com.tencentcloudapi.dnspod.v20210323.models.CreateDomainRequest;
import com.tencentcloudapi.dnspod.v20210323.models.CreateDomainResponse;
import com.tencentcloudapi.dnspod.v20210323.models.CreateRecordRequest;
import com.tencentcloudapi.dnspod.v20210323.models.CreateRecordResponse;
import com.tencentcloudapi.dnspod.v20210323.models.DeleteRecordRequest;
import com.tencentcloudapi.dnspod.v20210323.models.DeleteRecordResponse;
import com.tencentcloudapi.dnspod.v20210323.models.DescribeDomainListRequest;
import com.tencentcloudapi.dnspod.v20210323.models.DescribeDomainListResponse;
import com.tencentcloudapi.dnspod.v20210323.models.DescribeDomainRequest;
import com.tencentcloudapi.dnspod.v20210323.models.DescribeDomainResponse;
import com.tencentcloudapi.dnspod.v20210323.models.ModifyRecordRequest;
import com.tencentcloudapi.dnspod.v20210323.models.ModifyRecordResponse;
import com.tencentcloudapi.dnspod.v20210323.models.ModifyRecordStatusRequest;
import com.tencentcloudapi.dnspod.v20210323.models.ModifyRecordStatusResponse;
import com.tencentcloudapi.faceid.v20180301.FaceidClient;
import com.tencentcloudapi.faceid.v20180301.models.DetectAuthRequest;
import com.tencentcloudapi.faceid.v20180301.models.DetectAuthResponse;
import com.tencentcloudapi.faceid.v20180301.models.GetDetectInfoRequest;
import com.tencentcloudapi.faceid.v20180301.models.GetDetectInfoResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component //标识是一个组件 或者 service
public class TencentAnalysisUtils {
    /**
     * Static so that the static obtainCredential can use it. It stays null until setMappers runs.
     */
    private static YKeyMapper yKeyMapper;
    private static YRealnameConfigMapper realnameConfigMapper;

    /**
     * Spring calls this once when it builds the bean. Writing the statics through an instance
     * setter lets static code reach both mappers.
     */
    @Autowired //静态注入
    public void setMappers(YKeyMapper yKeyMapper,YRealnameConfigMapper realnameConfigMapper) {
        this.yKeyMapper = yKeyMapper;
        this.realnameConfigMapper=realnameConfigMapper;
    }

    /**
     * 获取钥匙
     */
    public static Credential obtainCredential(Integer tenantId){
        // Only a live row (deleted 0) of type 0 for this tenant counts.
        YKey yKey = yKeyMapper.selectOne(new LambdaQueryWrapper<YKey>()
                    .eq(YKey::getTenantId,tenantId)
                    .eq(YKey::getDeleted, 0)
                    .eq(YKey::getType, 0));
        if (Objects.nonNull(yKey)){
            return new Credential(yKey.getSecretId(),yKey.getSecretKet());
        }else {
            // With no such row, the call stops here before any request is sent.
            throw new ServiceException("未获取到配置数据");
        }

    }

    /**
     * 添加域名
     */
    public Integer addDomainName(Integer tenantId,String domainName)  {
        // Only SDK errors are wrapped here. The ServiceException from obtainCredential is
        // unchecked and passes through as it is.
        try {
            //获取秘钥
            Credential cred = obtainCredential(tenantId);
            HttpProfile httpProfile = new HttpProfile();
            httpProfile.setEndpoint("dnspod.tencentcloudapi.com");
            ClientProfile clientProfile = new ClientProfile();
            clientProfile.setHttpProfile(httpProfile);
            // The region is passed empty, and the DNSPod endpoint is set on the HttpProfile
            // instead.
            DnspodClient client = new DnspodClient(cred, "", clientProfile);
            CreateDomainRequest req = new CreateDomainRequest();
            req.setDomain(domainName);
            CreateDomainResponse resp = client.CreateDomain(req);
            // toJsonString is a static helper shared by SDK models, so calling it through
            // CreateRecordResponse still serialises this CreateDomainResponse.
            Map map = (Map) JSON.parse(CreateRecordResponse.toJsonString(resp));
            if(Objects.nonNull(map.get("DomainInfo"))){
                Map domainMap = (Map) JSON.parse(map.get("DomainInfo").toString());
                // DomainInfo is re-parsed from its text to reach Id. The Integer cast matches what
                // fastjson2 produces for numbers in int range.
                return (Integer) domainMap.get("Id");
            }else {
                return null;
            }
        } catch (TencentCloudSDKException e) {
            throw new ServiceException(e.getMessage());
        }
    }

    /**
     * 获取域名列表
     */
    public List<YDomainName> getDomainNameList(Integer tenantId) {
        try {
            //获取秘钥
            Credential cred = obtainCredential(tenantId);
            HttpProfile httpProfile = new HttpProfile();
            httpProfile.setEndpoint("dnspod.tencentcloudapi.com");
            ClientProfile clientProfile = new ClientProfile();
            clientProfile.setHttpProfile(httpProfile);
            DnspodClient client = new DnspodClient(cred, "", clientProfile);
            DescribeDomainListRequest req = new DescribeDomainListRequest();
            // No offset or limit is set, so only the list from this single response is mapped.
            DescribeDomainListResponse resp = client.DescribeDomainList(req);
            // DomainList comes back as a raw list of maps from the parsed JSON.
            Map map = (Map) JSON.parse(CreateRecordResponse.toJsonString(resp));
            List resultList = (List)map.get("DomainList");
            // The unchecked cast only labels the result, since each element is a YDomainName built
            // in the lambda.
            return (List<YDomainName>) resultList.stream().map(item -> {
                YDomainName domainName = new YDomainName();
                // Items that are not maps still add an empty YDomainName to the list.
                if (item instanceof Map) {
                    Map<?, ?> maps = (Map<?, ?>) item;
                    // The DNSPod domain id is stored as text in the recordId field.
                    domainName.setRecordId(maps.get("DomainId").toString());
                    domainName.setDomainName(maps.get("Name").toString());
                }
                return domainName;
            }).collect(Collectors.toList());
        } catch (TencentCloudSDKException e) {
            System.out.println(e.toString());
            // Prints the SDK error, then rethrows its message as a ServiceException.
            throw new ServiceException(e.getMessage());
        }
    }

    /**
     * 查询域名信息
     */
    public void queryDomain(Integer tenantId,String domain){
        try{
            //获取秘钥
            Credential cred = obtainCredential(tenantId);
            HttpProfile httpProfile = new HttpProfile();
            httpProfile.setEndpoint("dnspod.tencentcloudapi.com");
            ClientProfile clientProfile = new ClientProfile();
            clientProfile.setHttpProfile(httpProfile);
            DnspodClient client = new DnspodClient(cred, "", clientProfile);
            DescribeDomainRequest req = new DescribeDomainRequest();
            req.setDomain(domain);
            DescribeDomainResponse resp = client.DescribeDomain(req);
            // The result is only printed. SDK errors are printed and swallowed, so callers learn
            // nothing from this method.
            System.out.println(DescribeDomainResponse.toJsonString(resp));
        } catch (TencentCloudSDKException e) {
            System.out.println(e.toString());
        }
    }

    /**
     * 添加解析记录
     */
    public Integer AddParsingRecord(Integer tenantId,String domain,String subDomain,String RecordType,String value,String line)  {
        try{
            //获取秘钥
            Credential cred = obtainCredential(tenantId);
            HttpProfile httpProfile = new HttpProfile();
            httpProfile.setEndpoint("dnspod.tencentcloudapi.com");
            ClientProfile clientProfile = new ClientProfile();
            clientProfile.setHttpProfile(httpProfile);
            DnspodClient client = new DnspodClient(cred, "", clientProfile);
            CreateRecordRequest req = new CreateRecordRequest();
            req.setDomain(domain);
            req.setSubDomain(subDomain);
            req.setRecordType(RecordType);
            // All values go to DNSPod as given. A bad type, line or value comes back as an SDK
            // error, which the catch turns into a ServiceException.
            req.setRecordLine(line);
            req.setValue(value);
            CreateRecordResponse resp = client.CreateRecord(req);
            Map map = (Map) JSON.parse(CreateRecordResponse.toJsonString(resp));
            // Returns the new record id, or null if the response carries none. The Integer cast
            // holds for ids in int range, since fastjson2 yields Integer for those.
            if(Objects.nonNull(map.get("RecordId"))){
                return (Integer) map.get("RecordId");
            }else {
                return null;
            }
        } catch (TencentCloudSDKException e) {
            throw new ServiceException(e.getMessage());
        }
    }

    /**
     * 修改解析记录
     */
    public Integer UpdateParsingRecord(Integer tenantId,Long recordId,String domain,String subDomain,String RecordType,String value,String line) {
        try {
            //获取秘钥
            Credential cred = obtainCredential(tenantId);
            HttpProfile httpProfile = new HttpProfile();
            httpProfile.setEndpoint("dnspod.tencentcloudapi.com");
            ClientProfile clientProfile = new ClientProfile();
            clientProfile.setHttpProfile(httpProfile);
            DnspodClient client = new DnspodClient(cred, "", clientProfile);
            ModifyRecordRequest req = new ModifyRecordRequest();
            // recordId selects the record, and the other fields are sent as its new values.
            req.setRecordId(recordId);
            req.setDomain(domain);
            req.setSubDomain(subDomain);
            req.setRecordType(RecordType);
            req.setRecordLine(line);
            req.setValue(value);
            ModifyRecordResponse resp = client.ModifyRecord(req);
            Map map = (Map) JSON.parse(CreateRecordResponse.toJsonString(resp));
            // Reads RecordId back from the modify response, giving null when it is absent.
            if(Objects.nonNull(map.get("RecordId"))){
                return (Integer) map.get("RecordId");
            }else {
                return null;
            }
        } catch (TencentCloudSDKException e) {
            throw new ServiceException(e.getMessage());
        }
    }

    /**
     * 删除解析记录
     */
    public void DeleteParsingRecord(Integer tenantId,String domainName,Long RecordId) {
        try{
            //获取秘钥
            Credential cred = obtainCredential(tenantId);
            HttpProfile httpProfile = new HttpProfile();
            httpProfile.setEndpoint("dnspod.tencentcloudapi.com");
            ClientProfile clientProfile = new ClientProfile();
            clientProfile.setHttpProfile(httpProfile);
            DnspodClient client = new DnspodClient(cred, "", clientProfile);
            DeleteRecordRequest req = new DeleteRecordRequest();
            req.setRecordId(RecordId);
            req.setDomain(domainName);
            DeleteRecordResponse resp = client.DeleteRecord(req);
            System.out.println(DeleteRecordResponse.toJsonString(resp));
        } catch (Exception e) {
            throw new ServiceException(e.getMessage());
        }
    }

    /**
     * 状态切换
     */
    public void switchingState(Integer tenantId,String domainName,String RecordId,String status) {
        try{
            //获取秘钥
            Credential cred = obtainCredential(tenantId);
            HttpProfile httpProfile = new HttpProfile();
            httpProfile.setEndpoint("dnspod.tencentcloudapi.com");
            ClientProfile clientProfile = new ClientProfile();
            clientProfile.setHttpProfile(httpProfile);
            DnspodClient client = new DnspodClient(cred, "", clientProfile);
            ModifyRecordStatusRequest req = new ModifyRecordStatusRequest();
            req.setDomain(domainName);
            // A non-numeric RecordId throws NumberFormatException, which the catch below turns
            // into a ServiceException.
            req.setRecordId(Long.valueOf(RecordId));
            req.setStatus(status);
            ModifyRecordStatusResponse resp = client.ModifyRecordStatus(req);
            // Prints the status response, since toJsonString accepts any model type.
            System.out.println(DeleteRecordResponse.toJsonString(resp));
        } catch (Exception e) {
            throw new ServiceException(e.getMessage());
        }
    }

    /**
     * 实名认证
     */
    public Map<String, Object> RealNameUrl(String certName,String certNo){
        // Reads the config row with tenantId 0, so every caller gets the same FaceID settings
        // whatever their tenant.
        YRealnameConfig yRealnameConfig = realnameConfigMapper.selectOne(new LambdaQueryWrapper<YRealnameConfig>()
                .eq(YRealnameConfig::getDeleted, 0)
                .eq(YRealnameConfig::getTenantId, 0));
        // Checked before any request, so a missing config stops the call with a clear message.
        if(!Objects.nonNull(yRealnameConfig)){
            throw new ServiceException("抱歉，请先配置实名数据");
        }
        Map<String,Object> map = new HashMap<>();
        try{
            // FaceID keys come from the real-name config, not from the tenant key table used for
            // DNS.
            Credential cred = new Credential(yRealnameConfig.getTencentSecretId(), yRealnameConfig.getTencentSecretKey());
            HttpProfile httpProfile = new HttpProfile();
            httpProfile.setEndpoint("faceid.tencentcloudapi.com");
            ClientProfile clientProfile = new ClientProfile();
            clientProfile.setHttpProfile(httpProfile);
            FaceidClient client = new FaceidClient(cred, "", clientProfile);
            DetectAuthRequest req = new DetectAuthRequest();
            // This rule id must match the one RealNameCheck later sends with the token.
            req.setRuleId(yRealnameConfig.getRuleId().toString());
            req.setIdCard(certNo);
            req.setName(certName);
            // Starts a new verification for this name and ID number, and the response is printed.
            DetectAuthResponse resp = client.DetectAuth(req);
            System.out.println(DetectAuthResponse.toJsonString(resp));
            // Returns the verification page url and, under "cer", the BizToken that RealNameCheck
            // takes later.
            map.put("url",resp.getUrl());
            map.put("cer",resp.getBizToken());
            return map;
        } catch (TencentCloudSDKException e) {
            System.out.println(e.toString());
            throw new ServiceException(e.getMessage());
        }
    }

    /**
     * 实名接口验证
     */
    public boolean RealNameCheck(String cer){
        YRealnameConfig yRealnameConfig = realnameConfigMapper.selectOne(new LambdaQueryWrapper<YRealnameConfig>()
                .eq(YRealnameConfig::getDeleted, 0)
                .eq(YRealnameConfig::getTenantId, 0));
        if(!Objects.nonNull(yRealnameConfig)){
            throw new ServiceException("抱歉，请先配置实名数据");
        }
        try{
            Credential cred = new Credential(yRealnameConfig.getTencentSecretId(), yRealnameConfig.getTencentSecretKey());
            HttpProfile httpProfile = new HttpProfile();
            httpProfile.setEndpoint("faceid.tencentcloudapi.com");
            ClientProfile clientProfile = new ClientProfile();
            clientProfile.setHttpProfile(httpProfile);
            FaceidClient client = new FaceidClient(cred, "", clientProfile);
            GetDetectInfoRequest req = new GetDetectInfoRequest();
            req.setBizToken(cer);
            // The token must come from RealNameUrl and is paired here with the rule id from the
            // same config row.
            req.setRuleId(yRealnameConfig.getRuleId().toString());
            GetDetectInfoResponse resp = client.GetDetectInfo(req);
            // Serialised through CreateRecordResponse's static helper, which works for any SDK
            // model.
            Map map = (Map) JSON.parse(CreateRecordResponse.toJsonString(resp));
            // An empty response map counts as not verified.
            if(map.size()<=0){
                return false;
            }
            // DetectInfo and then its Text are each re-parsed from their string form to reach
            // ErrCode.
            Map data = (Map) JSON.parse(map.get("DetectInfo").toString());
            Map dataText = (Map) JSON.parse(data.get("Text").toString());
            if(!Objects.nonNull(dataText.get("ErrCode"))){
                return false;
            }
            // Only an ErrCode of "0" passes. A missing or any other code returns false.
            if(!dataText.get("ErrCode").toString().equals("0")){
                return false;
            }
            return true;
        } catch (TencentCloudSDKException e) {
            // Unlike the DNS methods, SDK errors here return false rather than throwing.
            System.out.println(e.toString());
            return false;
        }
    }

}
