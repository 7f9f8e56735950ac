/*
 * Query service for withdrawal-notice settings, built on MyBatis-Plus ServiceImpl for generic CRUD
 * and adding one list query that runs through the injected mapper.
 */
package com.ruoyi.domain_name.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.ruoyi.domain_name.domain.YWithdrawalNoticeConfig;
import com.ruoyi.domain_name.mapper.YWithdrawalNoticeConfigMapper;
import com.ruoyi.domain_name.service.IYWithdrawalNoticeConfigService;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * 提现通知设置Service业务层处理
 *
 */
@Service
public class YWithdrawalNoticeConfigServiceImpl extends ServiceImpl<YWithdrawalNoticeConfigMapper, YWithdrawalNoticeConfig> implements IYWithdrawalNoticeConfigService
{

    /**
     * 查询提现通知设置列表
     *
     * @param yWithdrawalNoticeConfig 提现通知设置
     * @return 提现通知设置集合
     */
    @Override
    public List<YWithdrawalNoticeConfig> selectYWithdrawalNoticeConfigList(YWithdrawalNoticeConfig yWithdrawalNoticeConfig)
    {
        // No logic here: the filter object goes to the mapper's custom select unchanged, and its
        // result list is returned as is.
        return baseMapper.selectYWithdrawalNoticeConfigList(yWithdrawalNoticeConfig);
    }
}
