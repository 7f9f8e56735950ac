/*
 * MyBatis-Plus mapper for monthly points consumption rows, exempt from tenant-line filtering, with
 * a filtered list and a query returning a list of Integer ids.
 */
package com.ruoyi.domain_name.mapper;

import com.baomidou.mybatisplus.annotation.InterceptorIgnore;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.ruoyi.domain_name.domain.YPointsMonths;

import java.util.List;

/**
 * 统计积分消费Mapper接口
 */
@InterceptorIgnore(tenantLine = "true")
public interface YPointsMonthsMapper extends BaseMapper<YPointsMonths> {

    public List<YPointsMonths> selectYPointsMonthsList(YPointsMonths yPointsMonths);

    public List<Integer> getBranchId();
}
