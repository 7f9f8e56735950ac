/*
 * Carries out record and zone operations for one tenant through the Baidu Cloud DNS client. Init
 * looks up the tenant's non-deleted key row of type 3 and builds a DnsClient from it. Every public
 * method calls Init first, so each call uses the current keys and a new client. Adding and
 * updating write the record, then list up to 1000 records on that host to pick out the id they
 * return. Errors are rethrown as ServiceException with the original message; RecordAdd converts
 * only BceClientException.
 */
package com.ruoyi.domain_name.utils;

import com.baidubce.BceClientConfiguration;
import com.baidubce.BceClientException;
import com.baidubce.auth.DefaultBceCredentials;
import com.baidubce.services.dns.DnsClient;
import com.baidubce.services.dns.model.CreateRecordRequest;
import com.baidubce.services.dns.model.ListRecordResponse;
import com.baidubce.services.dns.model.ListZoneResponse;
import com.baidubce.services.dns.model.UpdateRecordRequest;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.ruoyi.common.core.domain.BaseEntity;
import com.ruoyi.common.exception.ServiceException;
import com.ruoyi.domain_name.domain.YDomainName;
import com.ruoyi.domain_name.domain.YKey;
import com.ruoyi.domain_name.mapper.YKeyMapper;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import lombok.SneakyThrows;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 百度 解析
 */
@Component
public class BaiduAnalysisUtils {
    /**
     * Static so that the static Init can use it. Spring fills it through the setter, so Init fails
     * with a NullPointerException if it is called before the bean exists.
     */
    private static YKeyMapper yKeyMapper;

    @Autowired
    public void setYKeyMapper(YKeyMapper yKeyMapper) {
        BaiduAnalysisUtils.yKeyMapper = yKeyMapper;
    }

    /**
     * 初始化客户端
     *
     * @param tenantId 租户ID
     * @return DnsClient
     */
    public static DnsClient Init(Integer tenantId) throws Exception {
        // Type 3 picks the Baidu key among the tenant's key rows, matching this provider's case in
        // AnalysisSwitchUtils. selectOne throws if the tenant has more than one such row.
        YKey yKey = yKeyMapper.selectOne(new LambdaQueryWrapper<YKey>()
                .eq(YKey::getTenantId, tenantId)
                .eq(BaseEntity::getDeleted, 0)
                .eq(YKey::getType, 3));
        if (Objects.nonNull(yKey)) {
            String endpoint = "dns.baidubce.com";
            BceClientConfiguration configuration = new BceClientConfiguration();
            configuration.setCredentials(new DefaultBceCredentials(yKey.getSecretId(), yKey.getSecretKet()));
            configuration.setEndpoint(endpoint);
            return new DnsClient(configuration);
        }
        // A tenant with no key row ends here, before any request is sent.
        throw new ServiceException("未获取到配置数据");
    }

    /**
     * 添加解析
     */
    @SneakyThrows
    public String RecordAdd(Integer tenantId, String domain, String subDomain, String RecordType, String value, String line) {
        try {
            // 初始化客户端
            DnsClient dnsClient = Init(tenantId);
            //创建记录
            CreateRecordRequest request = new CreateRecordRequest();
            request.setRr(subDomain);      //主机记录
            request.setType(RecordType);      //解析类型
            request.setValue(value);     //记录值
            request.setLine(line);      //解析线路
            dnsClient.createRecord(domain, request, "");
            //查询该主机记录下的解析记录
            ListRecordResponse listRecordResponse = dnsClient.listRecord(domain, subDomain, "", "", 1000);
            //取类型和记录值与新增记录相同的那条记录的 Id
            List<ListRecordResponse.Record> records = listRecordResponse.getRecords();
            // Returned as is when no listed record matches.
            String recordId = "";
            // Other records on the same host (up to 1000 are listed) are skipped: only the one with
            // this type and value gives the id. A record without an id aborts the whole call.
            for (ListRecordResponse.Record record : records) {
                if (Objects.nonNull(record.getId())) {
                    if (RecordType.equalsIgnoreCase(record.getType()) && value.equals(record.getValue())) {
                        recordId = record.getId();
                    }
                } else {
                    throw new ServiceException("抱歉，未获取到记录Id数据");
                }
            }
            System.out.println("记录Id = " + recordId);
            return recordId;
        } catch (BceClientException e) {
            // Only SDK client errors are converted here. The ServiceException from Init or from
            // the loop passes through unchanged.
            throw new ServiceException(e.getMessage());
        }
    }

    /*
     * 修改解析
     * */
    public String RecordUpdate(Integer tenantId, String recordId, String domain, String subDomain, String RecordType, String value, String line) {
        try {
            // 初始化客户端
            DnsClient dnsClient = Init(tenantId);
            //修改记录
            UpdateRecordRequest request = new UpdateRecordRequest();
            request.setRr(subDomain);      //主机记录
            request.setType(RecordType);      //解析类型
            request.setValue(value);     //记录值
            // The line argument is accepted but never set on the update request.
            dnsClient.updateRecord(domain, recordId, request, "");
            //查询该主机记录下的解析记录
            ListRecordResponse listRecordResponse = dnsClient.listRecord(domain, subDomain, "", "", 1000);
            //取被修改的那条记录的 Id（修改不改变记录 Id）
            List<ListRecordResponse.Record> records = listRecordResponse.getRecords();
            // This stays "" if the updated id is not among the listed records, for example when
            // the host has more than 1000 records. Otherwise it equals the recordId passed in.
            String recordIds = "";
            for (ListRecordResponse.Record record : records) {
                if (Objects.nonNull(record.getId())) {
                    if (record.getId().equals(recordId)) {
                        recordIds = record.getId();
                    }
                } else {
                    throw new ServiceException("抱歉，未获取到记录Id数据");
                }
            }
            return recordIds;
        } catch (Exception e) {
            // Catching Exception also catches the ServiceException thrown by Init or by the loop,
            // and rewraps it with the same message.
            throw new ServiceException(e.getMessage());
        }
    }

    /*
     * 删除解析
     * */
    public void RecordDelete(Integer tenantId, String recordId, String domain) {
        try {
            // 初始化客户端
            DnsClient dnsClient = Init(tenantId);
            // Deleting needs only the zone and the record id; nothing is read back.
            dnsClient.deleteRecord(domain, recordId, "");
        } catch (Exception e) {
            throw new ServiceException(e.getMessage());
        }
    }

    /*
     * 查询域名列表
     * */
    public List<YDomainName> getDomainName(Integer tenantId) {
        try {
            // 初始化客户端
            DnsClient dnsClient = Init(tenantId);
            //查询 zone 列表
            ListZoneResponse listZoneResponse = dnsClient.listZone("", "", 100);
            //转换为域名实体
            return listZoneResponse.getZones().stream().map(item -> {
                YDomainName yDomainName = new YDomainName();
                // Zone ids must be numeric. A non-numeric id throws a NumberFormatException, which
                // the catch below turns into a ServiceException.
                yDomainName.setRecordId(Long.valueOf(item.getId()));
                yDomainName.setDomainName(item.getName());
                return yDomainName;
            }).collect(Collectors.toList());
        } catch (Exception e) {
            throw new ServiceException(e.getMessage());
        }
    }
}
