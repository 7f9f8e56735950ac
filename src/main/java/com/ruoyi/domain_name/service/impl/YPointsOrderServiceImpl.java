/*
 * Lists points orders for the logged-in user only. The caller's tenant (0 when none), user type
 * and user id overwrite the matching fields of the filter, so the mapper's custom list query sees
 * only that user's scope, whatever the request set.
 */
package com.ruoyi.domain_name.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.ruoyi.common.core.domain.entity.SysUser;
import com.ruoyi.common.utils.SecurityUtils;
import com.ruoyi.domain_name.domain.YPointsOrder;
import com.ruoyi.domain_name.mapper.YPointsOrderMapper;
import com.ruoyi.domain_name.service.IYPointsOrderService;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * 积分订单Service业务层处理
 *
 */
@Service
public class YPointsOrderServiceImpl extends ServiceImpl<YPointsOrderMapper, YPointsOrder> implements IYPointsOrderService
{
    /**
     * 查询积分订单
     * 
     * @param yPointsOrder 积分订单
     * @return 积分订单
     */
    @Override
    public List<YPointsOrder> selectYPointsOrderList(YPointsOrder yPointsOrder)
    {
        SysUser user = SecurityUtils.getLoginUser().getUser();
        if (user.getTenantId()!=null){
            yPointsOrder.setTenantId(user.getTenantId());
        }else {
            yPointsOrder.setTenantId(0);
        }
        yPointsOrder.setUserType(user.getUserType());
        // Because the user id is set here, any userId supplied by the caller is ignored.
        yPointsOrder.setUserId(user.getUserId());
        return baseMapper.selectYPointsOrderList(yPointsOrder);
    }
}
