/*
 * Records and lists points-detail entries. Listing narrows the filter to the logged-in user, their
 * tenant (0 when none) and their user type before the mapper query. Add builds a new entry from
 * its arguments and stores it in two writes.
 */
package com.ruoyi.domain_name.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.ruoyi.common.core.domain.entity.SysUser;
import com.ruoyi.common.utils.SecurityUtils;
import com.ruoyi.domain_name.domain.YPointsDetails;
import com.ruoyi.domain_name.mapper.YPointsDetailsMapper;
import com.ruoyi.domain_name.service.IYPointsDetailsService;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * 积分明细Service业务层处理
 *
 */
@Service
public class YPointsDetailsServiceImpl extends ServiceImpl<YPointsDetailsMapper, YPointsDetails> implements IYPointsDetailsService
{


    /**
     * 查询积分明细
     * 
     * @param yPointsDetails 积分明细
     * @return 积分明细
     */
    @Override
    public List<YPointsDetails> selectYPointsDetailsList(YPointsDetails yPointsDetails)
    {
        SysUser user = SecurityUtils.getLoginUser().getUser();
        if (user.getTenantId()!=null){
            yPointsDetails.setTenantId(user.getTenantId());
        }else {
            yPointsDetails.setTenantId(0);
        }
        yPointsDetails.setUserType(user.getUserType());
        // The user id is always overwritten with the caller's, so a list request cannot select
        // another user's entries through the filter.
        yPointsDetails.setUserId(user.getUserId());
        return baseMapper.selectYPointsDetailsList(yPointsDetails);
    }

    @Override
    public void Add(Long userId, String integral, int type, String details,Integer tenantId) {
        YPointsDetails yPointsDetails=new YPointsDetails();
        yPointsDetails.setUserId(userId);
        yPointsDetails.setIntegral(integral);
        yPointsDetails.setType(type);
        yPointsDetails.setDetails(details);
        // The row is inserted without a tenant; the tenant is then set and written by id, and
        // updateById relies on the id that insert fills back into the entity.
        baseMapper.insert(yPointsDetails);
        yPointsDetails.setTenantId(tenantId);
        baseMapper.updateById(yPointsDetails);
    }
}
