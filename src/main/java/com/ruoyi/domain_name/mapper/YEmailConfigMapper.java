/*
 * MyBatis-Plus mapper for email configuration rows, exempt from tenant-line filtering, with one
 * list query filtered by a YEmailConfig.
 */
package com.ruoyi.domain_name.mapper;

import com.baomidou.mybatisplus.annotation.InterceptorIgnore;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.ruoyi.domain_name.domain.YEmailConfig;

import java.util.List;

/**
 * 邮件配置Mapper接口
 */
@InterceptorIgnore(tenantLine = "true")
public interface YEmailConfigMapper extends BaseMapper<YEmailConfig> {
    public List<YEmailConfig> selectYEmailConfigList(YEmailConfig yEmailConfig);
}
