package com.ruoyi.domain_name.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.ruoyi.domain_name.domain.YIpdetectionConfig;

import java.util.List;

/**
 * IP检测设置Service接口
 *
 */
public interface IYIpdetectionConfigService extends IService<YIpdetectionConfig>
{
    /**
     * 查询IP检测设置列表
     *
     * @param yIpdetectionConfig IP检测设置
     * @return IP检测设置集合
     */
    public List<YIpdetectionConfig> selectYIpdetectionConfigList(YIpdetectionConfig yIpdetectionConfig);

}
