package com.ruoyi.domain_name.mapper;

import com.baomidou.mybatisplus.annotation.InterceptorIgnore;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.ruoyi.domain_name.domain.YPointsOrder;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 订单管理Mapper接口
 *
 */
@InterceptorIgnore(tenantLine = "true")
public interface YPointsOrderMapper extends BaseMapper<YPointsOrder>
{
    /**
     * 查询订单管理列表
     *
     * @param yPointsOrder 订单管理
     * @return 订单管理集合
     */
    public List<YPointsOrder> selectYPointsOrderList(YPointsOrder yPointsOrder);

    //今天订单总数
     public Integer statisticsOrder(@Param("userId") Long userId,@Param("userType") String userType,@Param("tenantId") Integer tenantId);

    //今天充值总额
     public Integer statisticsAmount(@Param("userId") Long userId,@Param("userType") String userType,@Param("tenantId") Integer tenantId);

    //今天充值人数(去重）
     public Integer statisticsUser(@Param("userId") Long userId,@Param("userType") String userType,@Param("tenantId") Integer tenantId);

    //最近七天折线图
     public Integer getDate(@Param("date")String date,@Param("userId") Long userId,@Param("userType") String userType,@Param("tenantId") Integer tenantId);

    //最近七天柱状图
     public Integer getUserDate(@Param("date")String date,@Param("userId") Long userId,@Param("userType") String userType,@Param("tenantId") Integer tenantId);


}
