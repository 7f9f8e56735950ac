/*
 * MyBatis-Plus mapper for home page configuration rows, exempt from tenant-line filtering, with
 * one list query filtered by a YHomeConfig.
 */
package com.ruoyi.domain_name.mapper;

import com.baomidou.mybatisplus.annotation.InterceptorIgnore;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.ruoyi.domain_name.domain.YHomeConfig;

import java.util.List;

/**
 * 首页Mapper接口
 */
@InterceptorIgnore(tenantLine = "true")
public interface YHomeConfigMapper extends BaseMapper<YHomeConfig> {
    public List<YHomeConfig> selectYHomeConfigList(YHomeConfig yHomeConfig);
}
