/*
 * MyBatis-Plus mapper for home page notice rows, exempt from tenant-line filtering, adding one
 * list query that takes a YHomeNoticeConfig as its filter.
 */
package com.ruoyi.domain_name.mapper;

import com.baomidou.mybatisplus.annotation.InterceptorIgnore;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.ruoyi.domain_name.domain.YHomeNoticeConfig;

import java.util.List;

/**
 * 首页公告Mapper接口
 */
@InterceptorIgnore(tenantLine = "true")
public interface YHomeNoticeConfigMapper extends BaseMapper<YHomeNoticeConfig> {
    public List<YHomeNoticeConfig> selectYHomeNoticeConfigList(YHomeNoticeConfig yHomeNoticeConfig);
}
