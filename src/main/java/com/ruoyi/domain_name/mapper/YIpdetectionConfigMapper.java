/*
 * MyBatis-Plus mapper for IP detection settings, exempt from tenant-line filtering, adding a list
 * query filtered by a YIpdetectionConfig.
 */
package com.ruoyi.domain_name.mapper;

import com.baomidou.mybatisplus.annotation.InterceptorIgnore;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.ruoyi.domain_name.domain.YIpdetectionConfig;

import java.util.List;

/**
 * ip监控配置Mapper接口
 */
@InterceptorIgnore(tenantLine = "true")
public interface YIpdetectionConfigMapper extends BaseMapper<YIpdetectionConfig> {
    public List<YIpdetectionConfig> selectYIpdetectionConfigList(YIpdetectionConfig yIpdetectionConfig);
}
