/*
 * Service contract for YWithdrawalRatio records: inherited MyBatis-Plus CRUD plus one list query
 * driven by an example entity.
 */
package com.ruoyi.domain_name.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.ruoyi.domain_name.domain.YWithdrawalRatio;

import java.util.List;

/**
 * <p>
 * 后台设置提现金额 服务类
 * </p>
 *
 */
public interface IYWithdrawalRatioService extends IService<YWithdrawalRatio> {

    List<YWithdrawalRatio> selectYWithdrawalRatioList(YWithdrawalRatio yWithdrawalRatio);
}
