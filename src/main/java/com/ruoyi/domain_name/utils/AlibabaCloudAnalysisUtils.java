/*
 * Wraps Alibaba Cloud DNS calls for one tenant. It lists domains and adds, updates, deletes and
 * enables or disables resolution records. Each public call builds an SDK request and sends it
 * through execute(). execute() creates a fresh client from the tenant's type-1 key row on every
 * call, pins the endpoint and HTTPS, and turns SDK ClientExceptions into ServiceException. The
 * mapper is stored in a static field by a Spring setter, so the static helpers work only once
 * Spring has created this component.
 */
package com.ruoyi.domain_name.utils;

import com.aliyuncs.AcsRequest;
import com.aliyuncs.AcsResponse;
import com.aliyuncs.DefaultAcsClient;
import com.aliyuncs.IAcsClient;
import com.aliyuncs.alidns.model.v20150109.AddDomainRecordRequest;
import com.aliyuncs.alidns.model.v20150109.AddDomainRecordResponse;
import com.aliyuncs.alidns.model.v20150109.DeleteDomainRecordRequest;
import com.aliyuncs.alidns.model.v20150109.DescribeDomainsRequest;
import com.aliyuncs.alidns.model.v20150109.DescribeDomainsResponse;
import com.aliyuncs.alidns.model.v20150109.SetDomainRecordStatusRequest;
import com.aliyuncs.alidns.model.v20150109.UpdateDomainRecordRequest;
import com.aliyuncs.alidns.model.v20150109.UpdateDomainRecordResponse;
import com.aliyuncs.exceptions.ClientException;
import com.aliyuncs.http.ProtocolType;
import com.aliyuncs.profile.DefaultProfile;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.ruoyi.common.exception.ServiceException;
import com.ruoyi.domain_name.domain.YDomainName;
import com.ruoyi.domain_name.domain.YKey;
import com.ruoyi.domain_name.mapper.YKeyMapper;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 阿里云解析 工具类（类型1）
 */
@Component
public class AlibabaCloudAnalysisUtils {
    /**
     * Static so that the static helpers can reach it. It stays null until Spring calls the setter
     * below.
     */
    private static YKeyMapper yKeyMapper;

    @Autowired //静态注入
    public void setYKeyMapper(YKeyMapper yKeyMapper) {
        AlibabaCloudAnalysisUtils.yKeyMapper = yKeyMapper;
    }

    /**
     * 获取客户端（租户类型为1的密钥）
     */
    public static IAcsClient obtainClient(Integer tenantId) {
        // Only a non-deleted key of type 1 for the tenant counts. MyBatis-Plus selectOne fails if
        // more than one such row exists.
        YKey yKey = yKeyMapper.selectOne(new LambdaQueryWrapper<YKey>()
                .eq(YKey::getTenantId, tenantId)
                .eq(YKey::getDeleted, 0)
                .eq(YKey::getType, 1));
        if (Objects.nonNull(yKey)) {
            // The profile uses region cn-hangzhou and the row's secretId and secretKet. A new
            // client is built on every request.
            DefaultProfile profile = DefaultProfile.getProfile("cn-hangzhou", yKey.getSecretId(), yKey.getSecretKet());
            return new DefaultAcsClient(profile);
        } else {
            throw new ServiceException("未获取到配置数据");
        }
    }

    /**
     * 发送请求，接口地址固定为 alidns.aliyuncs.com
     */
    private static <T extends AcsResponse> T execute(Integer tenantId, AcsRequest<T> request) {
        // A key lookup and a client construction happen per request, so a missing key fails each
        // call with "未获取到配置数据".
        IAcsClient client = obtainClient(tenantId);
        // Endpoint and protocol are set on each request, so callers never choose the host.
        request.setSysEndpoint("alidns.aliyuncs.com");
        request.setSysProtocol(ProtocolType.HTTPS);
        try {
            return client.getAcsResponse(request);
        } catch (ClientException e) {
            // Only the SDK error message is carried into the ServiceException shown to the caller.
            throw new ServiceException(e.getErrMsg());
        }
    }

    /**
     * 线路：默认 对应阿里云的 default
     */
    private static String line(String line) {
        // Maps the Chinese label for the default line to the API's "default". Any other value,
        // null included, is passed on unchanged.
        return "默认".equals(line) ? "default" : line;
    }

    /**
     * 获取域名列表
     */
    public List<YDomainName> DescribeDomains(Integer tenantId) {
        DescribeDomainsRequest request = new DescribeDomainsRequest();
        // Only the first page of up to 100 domains is requested, so further domains are not
        // returned.
        request.setPageNumber(1L);
        request.setPageSize(100L);
        DescribeDomainsResponse response = execute(tenantId, request);
        return response.getDomains().stream().map(item -> {
            YDomainName domainName = new YDomainName();
            // The domain's own id is stored in the recordId field of YDomainName.
            domainName.setRecordId(item.getDomainId());
            domainName.setDomainName(item.getDomainName());
            return domainName;
        }).collect(Collectors.toList());
    }

    /**
     * 添加解析记录
     */
    public String AddDomainRecord(Integer tenantId, String domain, String subDomain, String RecordType, String value, String line) {
        AddDomainRecordRequest request = new AddDomainRecordRequest();
        request.setDomainName(domain);
        request.setRR(subDomain);
        request.setType(RecordType);
        request.setValue(value);
        request.setLine(line(line));
        AddDomainRecordResponse response = execute(tenantId, request);
        // A response without a record id is treated as a failure, even when the SDK raised no
        // error.
        if (Objects.isNull(response.getRecordId())) {
            throw new ServiceException("添加解析记录失败");
        }
        return response.getRecordId();
    }

    /**
     * 修改解析记录
     */
    public String UpdateDomainRecord(Integer tenantId, String recordId, String subDomain, String RecordType, String value, String line) {
        UpdateDomainRecordRequest request = new UpdateDomainRecordRequest();
        request.setRecordId(recordId);
        request.setRR(subDomain);
        request.setType(RecordType);
        request.setValue(value);
        request.setLine(line(line));
        UpdateDomainRecordResponse response = execute(tenantId, request);
        if (Objects.isNull(response.getRecordId())) {
            throw new ServiceException("修改解析记录失败");
        }
        return response.getRecordId();
    }

    /**
     * 删除解析记录
     */
    public void DeleteDomainRecord(Integer tenantId, String recordId) {
        DeleteDomainRecordRequest request = new DeleteDomainRecordRequest();
        request.setRecordId(recordId);
        // The response body is ignored. Failures surface only as the ServiceException thrown by
        // execute().
        execute(tenantId, request);
    }

    /**
     * 状态切换
     */
    public void SetDomainRecordStatus(Integer tenantId, String recordId, String status) {
        SetDomainRecordStatusRequest request = new SetDomainRecordStatusRequest();
        request.setRecordId(recordId);
        request.setStatus(status);
        execute(tenantId, request);
    }
}
