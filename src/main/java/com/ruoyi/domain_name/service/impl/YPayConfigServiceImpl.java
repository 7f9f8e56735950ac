/*
 * Lists pay configuration rows by passing the caller's filter straight to the mapper's custom list
 * query, with no tenant or user scoping added here; single-row CRUD comes from the inherited
 * ServiceImpl.
 */
package com.ruoyi.domain_name.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.ruoyi.domain_name.domain.YPayConfig;
import com.ruoyi.domain_name.mapper.YPayConfigMapper;
import com.ruoyi.domain_name.service.IYPayConfigService;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * yDNS_支付配置Service业务层处理
 *
 */
@Service
public class YPayConfigServiceImpl extends ServiceImpl<YPayConfigMapper, YPayConfig> implements IYPayConfigService
{
    /**
     * 查询yDNS_支付配置
     * 
     * @param yPayConfig yDNS_支付配置
     * @return yDNS_支付配置
     */
    @Override
    public List<YPayConfig> selectYPayConfigList(YPayConfig yPayConfig)
    {
        return baseMapper.selectYPayConfigList(yPayConfig);
    }


}
