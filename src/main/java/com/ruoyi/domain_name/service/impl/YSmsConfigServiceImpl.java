/*
 * Lists SMS configuration rows by passing the caller's filter unchanged to the mapper's custom
 * list query, adding no tenant or user scope; other data access comes from the inherited
 * ServiceImpl.
 */
package com.ruoyi.domain_name.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.ruoyi.domain_name.domain.YSmsConfig;
import com.ruoyi.domain_name.mapper.YSmsConfigMapper;
import com.ruoyi.domain_name.service.IYSmsConfigService;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * 短信配置Service业务层处理
 *
 */
@Service
public class YSmsConfigServiceImpl extends ServiceImpl<YSmsConfigMapper, YSmsConfig> implements IYSmsConfigService
{


    /**
     * 查询短信配置
     * 
     * @param ySmsConfig 短信配置
     * @return 短信配置
     */
    @Override
    public List<YSmsConfig> selectYSmsConfigList(YSmsConfig ySmsConfig)
    {
        return baseMapper.selectYSmsConfigList(ySmsConfig);
    }


}
