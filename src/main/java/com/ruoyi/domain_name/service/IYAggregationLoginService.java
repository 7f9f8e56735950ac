package com.ruoyi.domain_name.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.ruoyi.domain_name.domain.YAggregationLogin;

import java.util.List;

/**
 * 统一登录设置Service接口
 *
 */
public interface IYAggregationLoginService extends IService<YAggregationLogin>
{
    /**
     * 查询统一登录设置列表
     *
     * @param yAggregationLogin 统一登录设置
     * @return 统一登录设置集合
     */
    public List<YAggregationLogin> selectYAggregationLoginList(YAggregationLogin yAggregationLogin);

}
