package com.ruoyi.domain_name.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.ruoyi.domain_name.domain.YIntegral;

import java.util.List;

/**
 * 积分设置Service接口
 *
 */
public interface IYIntegralService extends IService<YIntegral>
{
    /**
     * 查询积分设置列表
     *
     * @param yIntegral 积分设置
     * @return 积分设置集合
     */
    public List<YIntegral> selectYIntegralList(YIntegral yIntegral);

}
