/*
 * Lists prefix configuration rows by handing the caller's filter unchanged to the mapper's custom
 * list query; no tenant or user scoping is applied, and the other operations come from the
 * inherited MyBatis-Plus ServiceImpl.
 */
package com.ruoyi.domain_name.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.ruoyi.domain_name.domain.YPrefixConfig;
import com.ruoyi.domain_name.mapper.YPrefixConfigMapper;
import com.ruoyi.domain_name.service.IYPrefixConfigService;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * yDNS_前缀配置Service业务层处理
 *
 */
@Service
public class YPrefixConfigServiceImpl extends ServiceImpl<YPrefixConfigMapper, YPrefixConfig> implements IYPrefixConfigService
{


    /**
     * 查询yDNS_前缀配置
     * 
     * @param yPrefixConfig yDNS_前缀配置
     * @return yDNS_前缀配置
     */
    @Override
    public List<YPrefixConfig> selectYPrefixConfigList(YPrefixConfig yPrefixConfig)
    {
        return baseMapper.selectYPrefixConfigList(yPrefixConfig);
    }


}
