/*
 * Query service for withdrawal-ratio settings, built on MyBatis-Plus ServiceImpl for generic CRUD
 * plus one mapper-backed list query.
 */
package com.ruoyi.domain_name.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.ruoyi.domain_name.domain.YWithdrawalRatio;
import com.ruoyi.domain_name.mapper.YWithdrawalRatioMapper;
import com.ruoyi.domain_name.service.IYWithdrawalRatioService;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * 提现设置Service业务层处理
 *
 */
@Service
public class YWithdrawalRatioServiceImpl extends ServiceImpl<YWithdrawalRatioMapper, YWithdrawalRatio> implements IYWithdrawalRatioService
{

    /**
     * 查询提现设置列表
     *
     * @param yWithdrawalRatio 提现设置
     * @return 提现设置集合
     */
    @Override
    public List<YWithdrawalRatio> selectYWithdrawalRatioList(YWithdrawalRatio yWithdrawalRatio)
    {
        // Passes the example object straight to the mapper's custom select and returns its list.
        return baseMapper.selectYWithdrawalRatioList(yWithdrawalRatio);
    }
}
