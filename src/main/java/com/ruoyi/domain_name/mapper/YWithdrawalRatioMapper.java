package com.ruoyi.domain_name.mapper;

import com.baomidou.mybatisplus.annotation.InterceptorIgnore;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.ruoyi.domain_name.domain.YWithdrawalRatio;

import java.util.List;

/**
 * 提现设置Mapper接口
 *
 */
@InterceptorIgnore(tenantLine = "true")
public interface YWithdrawalRatioMapper extends BaseMapper<YWithdrawalRatio>
{
    /**
     * 查询提现设置列表
     *
     * @param yWithdrawalRatio 提现设置
     * @return 提现设置集合
     */
    public List<YWithdrawalRatio> selectYWithdrawalRatioList(YWithdrawalRatio yWithdrawalRatio);


}
