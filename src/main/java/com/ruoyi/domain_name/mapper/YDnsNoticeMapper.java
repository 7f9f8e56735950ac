/*
 * MyBatis-Plus mapper for DNS notice rows, exempt from tenant-line filtering, adding one list
 * query that takes a YDnsNotice as its filter.
 */
package com.ruoyi.domain_name.mapper;

import com.baomidou.mybatisplus.annotation.InterceptorIgnore;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.ruoyi.domain_name.domain.YDnsNotice;

import java.util.List;

/**
 * 通知管理Mapper接口
 */
@InterceptorIgnore(tenantLine = "true")
public interface YDnsNoticeMapper extends BaseMapper<YDnsNotice> {
    public List<YDnsNotice> selectYDnsNoticeList(YDnsNotice yDnsNotice);
}
