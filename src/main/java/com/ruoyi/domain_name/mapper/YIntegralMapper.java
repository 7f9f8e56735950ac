/*
 * MyBatis-Plus mapper for recharge points rows. Unlike most mappers here, it is not exempted from
 * tenant-line filtering.
 */
package com.ruoyi.domain_name.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.ruoyi.domain_name.domain.YIntegral;

import java.util.List;

/**
 * 充值积分Mapper接口
 */
public interface YIntegralMapper extends BaseMapper<YIntegral> {
    public List<YIntegral> selectYIntegralList(YIntegral yIntegral);
}
