package com.ruoyi.domain_name.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.ruoyi.domain_name.domain.YPrefixConfig;

import java.util.List;

/**
 * 前缀设置Service接口
 *
 */
public interface IYPrefixConfigService extends IService<YPrefixConfig>
{
    /**
     * 查询前缀设置列表
     *
     * @param yPrefixConfig 前缀设置
     * @return 前缀设置集合
     */
    public List<YPrefixConfig> selectYPrefixConfigList(YPrefixConfig yPrefixConfig);

}
