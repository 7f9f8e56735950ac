/*
 * Lists real-name verification configuration rows by passing the filter unchanged to the mapper's
 * custom list query; unlike the tenant-scoped services, nothing from the logged-in user is added,
 * and basic CRUD is inherited from ServiceImpl.
 */
package com.ruoyi.domain_name.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.ruoyi.domain_name.domain.YRealnameConfig;
import com.ruoyi.domain_name.mapper.YRealnameConfigMapper;
import com.ruoyi.domain_name.service.IYRealnameConfigService;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * yDNS_实名认证配置Service业务层处理
 *
 */
@Service
public class YRealnameConfigServiceImpl extends ServiceImpl<YRealnameConfigMapper, YRealnameConfig> implements IYRealnameConfigService
{
    /**
     * 查询yDNS_实名认证配置
     * 
     * @param yRealnameConfig yDNS_实名认证配置
     * @return yDNS_实名认证配置
     */
    @Override
    public List<YRealnameConfig> selectYRealnameConfigList(YRealnameConfig yRealnameConfig)
    {
        return baseMapper.selectYRealnameConfigList(yRealnameConfig);
    }


}
