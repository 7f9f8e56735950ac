/*
 * MyBatis-Plus mapper for payment settings with a filtered list query. It has no
 * @InterceptorIgnore, so tenant-line filtering is not bypassed.
 */
package com.ruoyi.domain_name.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.ruoyi.domain_name.domain.YPayConfig;

import java.util.List;

/**
 * 支付配置Mapper接口
 */
public interface YPayConfigMapper extends BaseMapper<YPayConfig> {
    public List<YPayConfig> selectYPayConfigList(YPayConfig yPayConfig);
}
