/*
 * On the job.domain-expiration-notice.cron schedule, this job scans every non-deleted DNS record
 * that has an expireDate and picks those due within the current day window. It notifies each
 * chosen record's user by email and by a WebSocket site message. The message title and text come
 * from MessageTextUtils.threeWordMessage, built from the user's nick name, the full host name and
 * the expiry date formatted as yyyy-MM-dd. Records whose user or domain row cannot be found send
 * nothing.
 */
package com.ruoyi.domain_name.job;

import cn.hutool.core.date.DateUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.ruoyi.common.core.domain.BaseEntity;
import com.ruoyi.common.core.domain.entity.SysUser;
import com.ruoyi.domain_name.domain.YDnsRecord;
import com.ruoyi.domain_name.domain.YDomainName;
import com.ruoyi.domain_name.domain.vo.DictVo;
import com.ruoyi.domain_name.mapper.YDnsRecordMapper;
import com.ruoyi.domain_name.mapper.YDomainNameMapper;
import com.ruoyi.domain_name.utils.MailMessageUtils;
import com.ruoyi.domain_name.utils.MessageTextUtils;
import com.ruoyi.domain_name.utils.WebSocketMessageUtils;

import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Service;

/**
 * 定时任务检测域名续费通知
 */
@Service("domainExpirationNoticeJob")
public class DomainExpirationNoticeJob {
    /**
     * Supplies both the record list and the getUser lookup.
     */
    @Resource
    private YDnsRecordMapper yDnsRecordMapper;

    @Autowired
    private MailMessageUtils mailMessageUtils;

    @Resource
    private YDomainNameMapper yDomainNameMapper;

    @Autowired
    private WebSocketMessageUtils webSocketMessageUtils;

    /**
     * 定时任务检测域名到期续费通知
     */
    @Scheduled(cron = "${job.domain-expiration-notice.cron}")
    public void DomainExpirationNotice() {
        /** 查询所有没有删除的解析记录 */
        List<YDnsRecord> yDnsRecordList = yDnsRecordMapper.selectList(new LambdaQueryWrapper<YDnsRecord>()
                .eq(BaseEntity::getDeleted, 0));
        /** 循环遍历解析记录 */
        yDnsRecordList.forEach(item -> {
            /** 没有过期时间的解析记录不会到期，跳过 */
            if (Objects.isNull(item.getExpireDate())) return;
            /** 过期时间距离今天 */
            long daysUntilExpire = ChronoUnit.DAYS.between(new Date().toInstant().atOffset(ZoneOffset.UTC).toLocalDateTime(), item.getExpireDate().toInstant().atOffset(ZoneOffset.UTC).toLocalDateTime());
            /** +1进行舍入 */
            if (daysUntilExpire + 1 == 1) {
                /** 查询用户 */
                SysUser user = yDnsRecordMapper.getUser(item.getUserId());
                // Reached only when the whole-day count between now and expireDate, both taken in
                // UTC, is 0. ChronoUnit.DAYS truncates toward zero, so an expiry 10 hours ahead or
                // 10 hours past gives 0 and is notified, while 30 hours ahead gives 1 and is
                // skipped. The domain lookup comes after the message is built, and a missing
                // domain returns before either notice is sent.
                if (Objects.nonNull(user)) {
                    /** 获取通知内容实体 */
                    DictVo dictVo = MessageTextUtils.threeWordMessage(204, user.getNickName(), item.getName() + "." + item.getMainDomain(), DateUtil.format(item.getExpireDate(), "yyyy-MM-dd"));
                    /** 查询域名 */
                    YDomainName yDomainName = yDomainNameMapper.selectById(item.getDomainNameId());
                    /** 域名已删除的解析记录跳过 */
                    if (Objects.isNull(yDomainName)) return;
                    /** 发送邮件 */
                    mailMessageUtils.mailMessage("域名续费通知", user.getEmail(), user.getNickName(), item.getName() + "." + yDomainName.getDomainName(), user.getTenantId());
                    /** 站内信WebSocket 通知*/
                    webSocketMessageUtils.domainExpirationNotification(dictVo.getDictLabel(), Math.toIntExact(user.getUserId()), user.getTenantId(), dictVo.getContent());
                }
            }
        });
    }

}
