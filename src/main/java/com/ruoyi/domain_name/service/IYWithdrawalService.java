/*
 * Service contract for YWithdrawal records, combining inherited MyBatis-Plus CRUD with a filtered
 * list query, an add that returns an Integer, and a refuse that answers with an AjaxResult.
 */
package com.ruoyi.domain_name.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.ruoyi.common.core.domain.AjaxResult;
import com.ruoyi.domain_name.domain.YWithdrawal;

import java.util.List;

/**
 * <p>
 * 提现记录 服务类
 * </p>
 *
 */
public interface IYWithdrawalService extends IService<YWithdrawal> {

    List<YWithdrawal> selectYWithdrawalList(YWithdrawal yWithdrawal);

    Integer add(YWithdrawal yWithdrawal);

    AjaxResult refuse(YWithdrawal yWithdrawal);
}
