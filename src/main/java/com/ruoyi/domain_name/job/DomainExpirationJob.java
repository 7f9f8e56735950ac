/*
 * Runs on the job.domain-expiration.cron schedule inside one transaction and removes every
 * non-deleted DNS record whose expireDate lies before the current moment. Each such record is
 * first removed through AnalysisSwitchUtils.Delete, using its parent domain's type, tenant id and
 * name with the record's recordId, and then removed locally with deleteById. Records with no
 * expireDate never expire here, and records whose domain is missing or deleted stay in place. A
 * runtime exception on any record rolls back the local deletes of that run, by Spring's default
 * rollback rule.
 */
package com.ruoyi.domain_name.job;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.ruoyi.common.core.domain.BaseEntity;
import com.ruoyi.domain_name.domain.YDnsRecord;
import com.ruoyi.domain_name.domain.YDomainName;
import com.ruoyi.domain_name.mapper.YDnsRecordMapper;
import com.ruoyi.domain_name.service.IYDomainNameService;
import com.ruoyi.domain_name.utils.AnalysisSwitchUtils;

import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 定时任务检测域名是否到期
 */
@Service("DomainExpirationJob")
public class DomainExpirationJob {
    /**
     * Lists the records and deletes each expired one by its primary key id.
     */
    @Resource
    private YDnsRecordMapper yDnsRecordMapper;

    @Autowired
    private IYDomainNameService iyDomainNameService;

    /**
     * Called before the local delete, so a record is removed locally only after this call returns
     * without throwing.
     */
    @Autowired
    private AnalysisSwitchUtils analysisSwitchUtils;

    /**
     * 定时任务检测域名到期
     */
    @Transactional
    @Scheduled(cron = "${job.domain-expiration.cron}")
    public void domainExpiration() {
        /** 查询所有没有删除的解析记录 */
        List<YDnsRecord> yDnsRecordList = yDnsRecordMapper.selectList(new LambdaQueryWrapper<YDnsRecord>()
                .eq(BaseEntity::getDeleted, 0));
        /** 循环遍历解析记录 */
        yDnsRecordList.forEach(item -> {
            /** 当前时间大于域名实例的过期时间（没有过期时间的解析记录不会到期） */
            if (Objects.nonNull(item.getExpireDate()) && new Date().getTime() > item.getExpireDate().getTime()) {
                /** 查询域名 */
                YDomainName domainName = iyDomainNameService.getOne(new LambdaQueryWrapper<YDomainName>().eq(YDomainName::getId, item.getDomainNameId())
                        /** 域名没有被删除 */
                        .eq(BaseEntity::getDeleted, 0));
                /** 域名已删除的解析记录跳过 */
                if (Objects.isNull(domainName)) return;
                /** 删除解析记录域名到期处理 */
                analysisSwitchUtils.Delete(domainName.getType(), domainName.getTenantId(), domainName.getDomainName(), item.getRecordId());
                /** 删除解析记录 */
                yDnsRecordMapper.deleteById(item.getId());
            }
        });
    }

}
