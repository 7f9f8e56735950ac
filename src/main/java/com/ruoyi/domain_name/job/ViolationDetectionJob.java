/*
 * On the job.violation-detection.cron schedule, this job visits every non-deleted DNS record whose
 * parent domain is also non-deleted. It reads the page title over plain http at the record's host
 * name under that domain and checks the title against the stored violation keywords. A record
 * whose title matches any keyword gets a new YViolation row holding the joined keywords, the page
 * HTML and a screenshot link, and its owner is emailed. Nothing checks for an earlier violation
 * row, so a record that still matches on the next run is stored and mailed again.
 */
package com.ruoyi.domain_name.job;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.ruoyi.common.core.domain.BaseEntity;
import com.ruoyi.common.core.domain.entity.SysUser;
import com.ruoyi.common.utils.StringUtils;
import com.ruoyi.domain_name.domain.YDnsRecord;
import com.ruoyi.domain_name.domain.YDomainName;
import com.ruoyi.domain_name.domain.YViolateKeyword;
import com.ruoyi.domain_name.domain.YViolation;
import com.ruoyi.domain_name.mapper.YDnsRecordMapper;
import com.ruoyi.domain_name.mapper.YDomainNameMapper;
import com.ruoyi.domain_name.mapper.YViolateKeywordMapper;
import com.ruoyi.domain_name.mapper.YViolationMapper;
import com.ruoyi.domain_name.utils.MailMessageUtils;
import com.ruoyi.domain_name.utils.ViolationUtils;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Service;

/**
 * 定时任务检测域名是否违规
 */
@Service("ViolationDetectionJob")
public class ViolationDetectionJob {

    @Resource
    private YViolateKeywordMapper yViolateKeywordMapper;
    @Resource
    private YDnsRecordMapper yDnsRecordMapper;
    @Resource
    private YDomainNameMapper yDomainNameMapper;
    @Resource
    private YViolationMapper yViolationMapper;

    @Autowired
    private MailMessageUtils mailMessageUtils;

    /**
     * 定时任务检测域名是否违规
     */
    @Scheduled(cron = "${job.violation-detection.cron}")
    public void violationDetectionJob() {
        /** 查询所有没有删除的解析记录 */
        List<YDnsRecord> yDnsRecordList = yDnsRecordMapper.selectList(new LambdaQueryWrapper<YDnsRecord>()
                .eq(BaseEntity::getDeleted, 0));
        /** 循环遍历解析记录 */
        for (YDnsRecord dnsRecord : yDnsRecordList) {
            /** 根据子域名ID 查询主域名 */
            YDomainName yDomainName = yDomainNameMapper.selectOne(new LambdaQueryWrapper<YDomainName>()
                    .eq(YDomainName::getId, dnsRecord.getDomainNameId())
                    /** 没有被删除 */ .eq(BaseEntity::getDeleted, 0));
            if (Objects.nonNull(yDomainName)) {
                /** 请求域名获取网页标题*/
                String title = ViolationUtils.getTitle("http://" + dnsRecord.getName() + "." + yDomainName.getDomainName());
                // A null or empty title ends the work for this record without touching the keyword
                // table.
                if (Objects.nonNull(title) && !title.equals("")) {
                    // The whole title goes to the mapper, whose query decides which keywords count
                    // as matched. For matches a and b, the stored keyword text becomes a,b.
                    List<YViolateKeyword> yKeywordList = yViolateKeywordMapper.Matchingkeywords(title);
                    /** 域名网页标题中包含违规关键字 */
                    if (yKeywordList.size() > 0) {
                        /** 以逗号拼接匹配到的违规关键字 */
                        String sensitiveWord = StringUtils.join(yKeywordList.stream().map(item -> item.getKeyword()).collect(Collectors.toList()), ",");
                        // Same URL the title was read from. It is requested again for the HTML and
                        // placed unencoded in the screenshot link, which asks for an 800 by 800
                        // image.
                        String siteUrl = "http://" + dnsRecord.getName() + "." + yDomainName.getDomainName();
                        /** 封装违规实体 */
                        YViolation yViolation = new YViolation();
                        // Stores the record's recordId field rather than its primary key id, and
                        // below that the record's factory value as the violation type.
                        yViolation.setRecordId(dnsRecord.getRecordId());
                        yViolation.setType(dnsRecord.getFactory());
                        /** 违规关键词 */
                        yViolation.setViolationKeyword(sensitiveWord);
                        /** 主机记录 */
                        yViolation.setName(dnsRecord.getName());
                        /** 主域名 */
                        yViolation.setMainDomain(yDomainName.getDomainName());
                        /** 违规网站源代码 */
                        yViolation.setHtml(ViolationUtils.getHtml(siteUrl));
                        /** 违规网站对应图片 */
                        yViolation.setImage("https://s0.wp.com/mshots/v1/" + siteUrl + "/?w=800&h=800.jpg");
                        // The violation row takes its tenant from the DNS record, while the email
                        // below uses the user's tenant id.
                        yViolation.setTenantId(dnsRecord.getTenantId());
                        /** 插入一条违规记录 */
                        yViolationMapper.insert(yViolation);
                        // The user is looked up only after the insert, so the violation is kept
                        // even when no user is found and no mail goes out.
                        SysUser user = yDnsRecordMapper.getUser(dnsRecord.getUserId());
                        if (Objects.nonNull(user)) {
                            /** 发送邮件 */
                            mailMessageUtils.violateMessage("域名违规通知", user.getEmail(), user.getNickName(), dnsRecord.getName() + "." + yDomainName.getDomainName(), "https://s0.wp.com/mshots/v1/" + siteUrl + "/?w=800&h=800.jpg", sensitiveWord, user.getTenantId());
                        }
                    }
                }
            }
        }
    }
}
