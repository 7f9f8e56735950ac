package com.ruoyi.domain_name.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.ruoyi.domain_name.domain.YPayConfig;

import java.util.List;

/**
 * 支付设置Service接口
 *
 */
public interface IYPayConfigService extends IService<YPayConfig>
{
    /**
     * 查询支付设置列表
     *
     * @param yPayConfig 支付设置
     * @return 支付设置集合
     */
    public List<YPayConfig> selectYPayConfigList(YPayConfig yPayConfig);

}
