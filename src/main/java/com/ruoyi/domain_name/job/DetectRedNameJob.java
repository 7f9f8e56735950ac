/*
 * On the schedule set by job.detect-red-name.cron, this job loads every domain whose deleted flag
 * is 0 and asks DetectRedNameUtils for the status of each domain name. It then saves the returned
 * wxstatus and qqstatus on that row with updateById. The mapper skips tenant filtering, so one
 * pass checks the domains of all tenants.
 */
package com.ruoyi.domain_name.job;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.ruoyi.common.core.domain.BaseEntity;
import com.ruoyi.domain_name.domain.YDomainName;
import com.ruoyi.domain_name.mapper.YDomainNameMapper;
import com.ruoyi.domain_name.utils.DetectRedNameUtils;

import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Service;

/**
 * 定时任务请求红名检测接口检测是否被红名
 */
@Service("DetectRedNameJob")
public class DetectRedNameJob {

    @Resource
    private YDomainNameMapper yDomainNameMapper;

    @Autowired
    private DetectRedNameUtils detectRedNameUtils;

    /**
     * 定时任务检测红名状态
     */
    @Scheduled(cron = "${job.detect-red-name.cron}")
    public void detectRedName() {
        /** 查询所有没有删除的域名 */
        List<YDomainName> yDomainNameList = yDomainNameMapper.selectList(new LambdaQueryWrapper<YDomainName>()
                .eq(BaseEntity::getDeleted, 0));
        /** 循环遍历域名集合 */
        yDomainNameList.forEach(item -> {
            // The result map is read by the keys code, wxstatus and qqstatus. A code other than
            // 200 leaves the row as it was.
            Map<String, Integer> stringIntegerMap = detectRedNameUtils.detectRedName(item.getDomainName());
            /** 设置域名实体类红名状态 */
            if (stringIntegerMap.get("code") == 200) {
                item.setWxstatus(stringIntegerMap.get("wxstatus"));
                item.setQqstatus(stringIntegerMap.get("qqstatus"));
                /** 修改域名的红名状态 */
                yDomainNameMapper.updateById(item);
            }
        });
    }


}
