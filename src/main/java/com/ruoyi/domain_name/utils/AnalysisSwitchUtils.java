/*
 * Sends domain and DNS-record operations to one of six provider utilities, chosen by an integer
 * type from 0 to 5 as labelled in the case comments. Add encrypts each new record id with
 * RecordEncryptionUtils before returning it. Update and Delete first try to decrypt the id they
 * receive, so callers can keep only the encrypted form. tenantId is passed to the chosen provider,
 * which looks up that tenant's keys itself. A type without a case returns null or does nothing. A
 * null type throws a NullPointerException when the switch unboxes it.
 */
package com.ruoyi.domain_name.utils;

import com.ruoyi.domain_name.domain.YDomainName;

import java.util.List;
import java.util.Objects;

import lombok.SneakyThrows;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 解析厂商切换 工具类
 */
@Component
public class AnalysisSwitchUtils {
    /**
     * There is one injected utility per provider type, and each switch below calls exactly one of
     * them.
     */
    @Autowired
    private TencentAnalysisUtils tencentUtils;
    @Autowired
    private AlibabaCloudAnalysisUtils alibabaCloudUtils;
    @Autowired
    private WesternAnalysisUtils westernAnalysisUtils;
    @Autowired
    private BaiduAnalysisUtils baiduAnalysisUtils;
    @Autowired
    private DnsLaAnalysisUtils dnsLaAnalysisUtils;
    @Autowired
    private CloudflareUtils cloudflareUtils;

    /**
     * 添加域名
     */
    public Integer AdddomainName(Integer type, Integer tenantId, String domainName) {
        // Only type 0 can add a domain; every other type returns null without contacting a
        // provider.
        switch (type) {
            case 0://腾讯
                return tencentUtils.addDomainName(tenantId, domainName);
            default:
                return null;
        }
    }

    /**
     * 获取域名列表
     */
    @SneakyThrows
    public List<YDomainName> queryDomain(Integer type, Integer tenantId, String domainName) {
        // Each branch returns the tenant's full domain list from that provider; the domainName
        // parameter is used by no branch.
        switch (type) {
            case 0://腾讯
                return tencentUtils.getDomainNameList(tenantId);
            case 1://阿里云
                return alibabaCloudUtils.DescribeDomains(tenantId);
            case 2: //西部数码
                return westernAnalysisUtils.getDomainName(tenantId);
            case 3: //百度
                return baiduAnalysisUtils.getDomainName(tenantId);
            case 4:
                return dnsLaAnalysisUtils.getDomainName(tenantId);
            case 5:
                // Cloudflare is asked for page 1 with a size of 1000 and null as the first
                // argument, so at most 1000 domains come back.
                return cloudflareUtils.getDomainList(null, 1, 1000, tenantId);
            default:
                return null;
        }
    }

    /**
     * 添加解析
     */
    @SneakyThrows
    public String Add(Integer type, Integer tenantId, String domain, String subDomain, String RecordType, String value, String line) {
        // Each provider returns its own record id, and the caller gets only the encrypted form of
        // it. Tencent's numeric id is turned into a string before it is encrypted.
        switch (type) {
            case 0://腾讯
                Integer recordId = tencentUtils.AddParsingRecord(tenantId, domain, subDomain, RecordType, value, line);
                if (Objects.nonNull(recordId)) {
                    return RecordEncryptionUtils.recordEncryption(recordId.toString());
                }
            case 1://阿里
                String record = alibabaCloudUtils.AddDomainRecord(tenantId, domain, subDomain, RecordType, value, line);
                if (Objects.nonNull(record)) {
                    return RecordEncryptionUtils.recordEncryption(record);
                }
            case 2://西部
                String westernRecordid = westernAnalysisUtils.RecordAdd(tenantId, domain, subDomain, RecordType, value, line);
                if (Objects.nonNull(westernRecordid)) {
                    return RecordEncryptionUtils.recordEncryption(westernRecordid);
                }
            case 3://百度
                String baiduRecordid = baiduAnalysisUtils.RecordAdd(tenantId, domain, subDomain, RecordType, value, line);
                if (Objects.nonNull(baiduRecordid)) {
                    return RecordEncryptionUtils.recordEncryption(baiduRecordid);
                }
            case 4:
                String dnslaRecordid = dnsLaAnalysisUtils.RecordAdd(tenantId, domain, subDomain, RecordType, value, line);
                if (Objects.nonNull(dnslaRecordid)) {
                    return RecordEncryptionUtils.recordEncryption(dnslaRecordid);
                }
            case 5:
                // Cloudflare's add takes no line argument, so the line value is ignored for type
                // 5.
                String cloudFlareRecordid = cloudflareUtils.addDomainRecord(tenantId, domain, subDomain, RecordType, value);
                if (Objects.nonNull(cloudFlareRecordid)) {
                    return RecordEncryptionUtils.recordEncryption(cloudFlareRecordid);
                }
            default:
                return null;
        }
    }

    /**
     * 修改解析
     */
    @SneakyThrows
    public String Update(Integer type, Integer tenantId, String recordId, String domain, String subDomain, String RecordType, String value, String line) {
        // 解密
        String decryptedId = RecordEncryptionUtils.recordDecryption(recordId);
        // When decryption returns null, the received id is kept as it stands.
        if (Objects.nonNull(decryptedId)) {
            recordId = decryptedId;
        }
        switch (type) {
            case 0://腾讯
                // Tencent needs a numeric id; a non-numeric one makes Long.valueOf throw a
                // NumberFormatException.
                tencentUtils.UpdateParsingRecord(tenantId, Long.valueOf(recordId), domain, subDomain, RecordType, value, line);
                return null;
            case 1://阿里
                // Alibaba gets only the record id, not the domain. The id it returns is encrypted
                // again for the caller.
                String alibabaRecordId = alibabaCloudUtils.UpdateDomainRecord(tenantId, recordId, subDomain, RecordType, value, line);
                if (Objects.nonNull(alibabaRecordId)) {
                    return RecordEncryptionUtils.recordEncryption(alibabaRecordId);
                }
            case 2://西部
                // The Western, DNS.LA and Cloudflare branches always return null; only the Alibaba
                // and Baidu branches can hand back an encrypted id.
                westernAnalysisUtils.RecordUpdate(tenantId, recordId, domain, subDomain, RecordType, value, line);
                return null;
            case 3://百度
                String baiduRecordId = baiduAnalysisUtils.RecordUpdate(tenantId, recordId, domain, subDomain, RecordType, value, line);
                if (Objects.nonNull(baiduRecordId)) {
                    return RecordEncryptionUtils.recordEncryption(baiduRecordId);
                }
            case 4:
                dnsLaAnalysisUtils.RecordUpdate(tenantId, recordId, domain, subDomain, RecordType, value, line);
                return null;
            case 5:
                cloudflareUtils.updateDomainRecord(tenantId, recordId, domain, subDomain, RecordType, value);
                return null;
            default:
                return null;
        }
    }

    /**
     * 删除解析
     */
    @SneakyThrows
    public void Delete(Integer type, Integer tenantId, String domainName, String RecordId) {
        // 解密
        String decryptedId = RecordEncryptionUtils.recordDecryption(RecordId);
        // Same decryption rule as in Update, so an id that fails to decrypt is passed on
        // unchanged.
        if (Objects.nonNull(decryptedId)) {
            RecordId = decryptedId;
        }
        switch (type) {
            case 0://腾讯
                // The Tencent delete also parses the id as a Long, with the same
                // NumberFormatException on non-numeric input.
                tencentUtils.DeleteParsingRecord(tenantId, domainName, Long.valueOf(RecordId));
                return;
            case 1://阿里
                alibabaCloudUtils.DeleteDomainRecord(tenantId, RecordId);
                return;
            case 2://西部
                westernAnalysisUtils.RecordDelete(tenantId, RecordId, domainName);
                return;
            case 3://百度
                baiduAnalysisUtils.RecordDelete(tenantId, RecordId, domainName);
                return;
            case 4://dns.la
                dnsLaAnalysisUtils.RecordDelete(tenantId, RecordId, domainName);
                return;
            case 5:
                cloudflareUtils.deleteDomainRecord(tenantId, RecordId, domainName);
            default:
                return;
        }
    }

    /*
     * 状态切换
     * */
    @SneakyThrows
    public Integer switchingState(Integer type, Integer tenantId, String recordId, String domain, String status) {

        // Only types 0 and 1 can switch a record's status; other types do nothing, and the method
        // returns null in every case.
        switch (type) {
            //腾讯
            case 0:
                tencentUtils.switchingState(tenantId, domain, recordId, status);
                break;
            case 1:
                alibabaCloudUtils.SetDomainRecordStatus(tenantId, recordId, status);
                break;
        }
        return null;
    }
}
