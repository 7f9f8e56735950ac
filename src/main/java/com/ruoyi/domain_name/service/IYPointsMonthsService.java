package com.ruoyi.domain_name.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.ruoyi.common.core.domain.AjaxResult;
import com.ruoyi.domain_name.domain.YPointsMonths;

import java.util.List;

/**
 * 套餐订阅记录Service接口
 *
 */
public interface IYPointsMonthsService extends IService<YPointsMonths>
{
    /**
     * 查询套餐订阅记录列表
     *
     * @param yPointsMonths 套餐订阅记录
     * @return 套餐订阅记录集合
     */
    public List<YPointsMonths> selectYPointsMonthsList(YPointsMonths yPointsMonths);

    /**
     * 积分同步
     * @param yPointsMonths 套餐订阅记录
     */
    public void pointsSync(YPointsMonths yPointsMonths);

    /**
     * 积分调整
     * @param yPointsMonths 套餐订阅记录
     */
    public void integralAdjustment(YPointsMonths yPointsMonths);

    /**
     * 获取用户套餐信息
     * @param domainNameId
     * @return
     */
    public AjaxResult getTenantIdMonthsList(Integer domainNameId);
}
