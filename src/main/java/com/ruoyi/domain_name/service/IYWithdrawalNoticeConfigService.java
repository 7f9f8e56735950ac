/*
 * Service contract for YWithdrawalNoticeConfig records, adding one list query filtered by an
 * example entity to the generic MyBatis-Plus IService CRUD.
 */
package com.ruoyi.domain_name.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.ruoyi.domain_name.domain.YWithdrawalNoticeConfig;

import java.util.List;

/**
 * <p>
 * 提现通知配置表 服务类
 * </p>
 *
 */
public interface IYWithdrawalNoticeConfigService extends IService<YWithdrawalNoticeConfig> {

    List<YWithdrawalNoticeConfig> selectYWithdrawalNoticeConfigList(YWithdrawalNoticeConfig yWithdrawalNoticeConfig);
}
