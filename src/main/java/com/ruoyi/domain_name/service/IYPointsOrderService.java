package com.ruoyi.domain_name.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.ruoyi.domain_name.domain.YPointsOrder;

import java.util.List;

/**
 * 订单管理Service接口
 *
 */
public interface IYPointsOrderService extends IService<YPointsOrder>
{

    /**
     * 查询订单管理列表
     *
     * @param yPointsOrder 订单管理
     * @return 订单管理集合
     */
    public List<YPointsOrder> selectYPointsOrderList(YPointsOrder yPointsOrder);

   }
