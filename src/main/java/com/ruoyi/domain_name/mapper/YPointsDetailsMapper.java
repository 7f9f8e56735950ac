/*
 * MyBatis-Plus mapper for points detail rows, adding a filtered list and an Integer lookup per
 * user id.
 */
package com.ruoyi.domain_name.mapper;

import com.baomidou.mybatisplus.annotation.InterceptorIgnore;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.ruoyi.domain_name.domain.YPointsDetails;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * Exempts every statement of this mapper from tenant-line filtering.
 */
@InterceptorIgnore(tenantLine = "true")
public interface YPointsDetailsMapper extends BaseMapper<YPointsDetails> {

    public List<YPointsDetails> selectYPointsDetailsList(YPointsDetails yPointsDetails);

    Integer bonusPoints(@Param("userId") Long userId);
}
