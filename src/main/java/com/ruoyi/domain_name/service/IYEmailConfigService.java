package com.ruoyi.domain_name.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.ruoyi.domain_name.domain.YEmailConfig;

import java.util.List;

/**
 * 邮件设置Service接口
 *
 */
public interface IYEmailConfigService extends IService<YEmailConfig>
{
    /**
     * 查询邮件设置列表
     *
     * @param yEmailConfig 邮件设置
     * @return 邮件设置集合
     */
    public List<YEmailConfig> selectYEmailConfigList(YEmailConfig yEmailConfig);

}
