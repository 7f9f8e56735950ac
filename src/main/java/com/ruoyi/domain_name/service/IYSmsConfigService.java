package com.ruoyi.domain_name.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.ruoyi.domain_name.domain.YSmsConfig;

import java.util.List;

/**
 * 短信设置Service接口
 *
 */
public interface IYSmsConfigService extends IService<YSmsConfig>
{
    /**
     * 查询短信设置列表
     *
     * @param ySmsConfig 短信设置
     * @return 短信设置集合
     */
    public List<YSmsConfig> selectYSmsConfigList(YSmsConfig ySmsConfig);

}
