package com.ruoyi.domain_name.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.ruoyi.domain_name.domain.YRealnameConfig;

import java.util.List;

/**
 * 实名设置Service接口
 *
 */
public interface IYRealnameConfigService extends IService<YRealnameConfig>
{
    /**
     * 查询实名设置列表
     *
     * @param yRealnameConfig 实名设置
     * @return 实名设置集合
     */
    public List<YRealnameConfig> selectYRealnameConfigList(YRealnameConfig yRealnameConfig);

}
