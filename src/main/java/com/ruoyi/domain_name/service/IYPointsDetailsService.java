package com.ruoyi.domain_name.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.ruoyi.domain_name.domain.YPointsDetails;

import java.util.List;

/**
 * 积分管理Service接口
 *
 */
public interface IYPointsDetailsService extends IService<YPointsDetails>
{

    /**
     * 查询积分明细列表
     *
     * @param yPointsDetails 积分明细
     * @return 积分明细集合
     */
    public List<YPointsDetails> selectYPointsDetailsList(YPointsDetails yPointsDetails);

    /**
     * 新增积分
     * @param userId
     * @param integral
     * @param type
     * @param details
     * @param tenantId
     */
    public void Add(Long userId, String integral, int type, String details, Integer tenantId);

}
