package com.ruoyi.domain_name.mapper;

import com.baomidou.mybatisplus.annotation.InterceptorIgnore;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.ruoyi.domain_name.domain.YWithdrawalNoticeConfig;

import java.util.List;

/**
 * 提现通知设置Mapper接口
 *
 */
@InterceptorIgnore(tenantLine = "true")
public interface YWithdrawalNoticeConfigMapper extends BaseMapper<YWithdrawalNoticeConfig>
{
    /**
     * 查询提现通知设置列表
     *
     * @param yWithdrawalNoticeConfig 提现通知设置
     * @return 提现通知设置集合
     */
    public List<YWithdrawalNoticeConfig> selectYWithdrawalNoticeConfigList(YWithdrawalNoticeConfig yWithdrawalNoticeConfig);


}
