/*
 * Maintains monthly points configuration rows: template rows (parent 0) are copied to each branch
 * tenant as child rows linked by parentId. Listing scopes the filter to the caller's tenant and
 * user type. pointsSync rebuilds a template's children for each branch id, and integralAdjustment
 * copies a template's days and points values onto its existing undeleted children. Both write
 * paths run in one transaction and end with a WebSocket notice. getTenantIdMonthsList returns
 * template rows or the tenant's own rows, depending on the caller's tenant.
 */
package com.ruoyi.domain_name.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.ruoyi.common.core.domain.AjaxResult;
import com.ruoyi.common.core.domain.entity.SysUser;
import com.ruoyi.common.utils.SecurityUtils;
import com.ruoyi.domain_name.domain.YPointsMonths;
import com.ruoyi.domain_name.mapper.YPointsMonthsMapper;
import com.ruoyi.domain_name.service.IYPointsMonthsService;
import com.ruoyi.domain_name.utils.WebSocketMessageUtils;

import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 积分月积分配置Service业务层处理
 *
 */
@Service
public class YPointsMonthsServiceImpl extends ServiceImpl<YPointsMonthsMapper, YPointsMonths> implements IYPointsMonthsService
{

    @Autowired
    private WebSocketMessageUtils webSocketMessageUtils;


    /**
     * 查询积分月积分配置
     * 
     * @param yPointsMonths 积分月积分配置
     * @return 积分月积分配置
     */
    @Override
    public List<YPointsMonths> selectYPointsMonthsList(YPointsMonths yPointsMonths)
    {
        SysUser user = SecurityUtils.getLoginUser().getUser();
        if (user.getTenantId()!=null){
            yPointsMonths.setTenantId(user.getTenantId());
        }else {
            yPointsMonths.setTenantId(0);
        }
        yPointsMonths.setUserType(user.getUserType());
        return baseMapper.selectYPointsMonthsList(yPointsMonths);
    }

    @Override
    @Transactional
    public void pointsSync(YPointsMonths yPointsMonths) {
        // For each branch id, earlier children of this template in that tenant are deleted before
        // a fresh copy is inserted, so repeated syncs do not pile up copies.
        List<Integer> branchIdList=baseMapper.getBranchId();
        branchIdList.forEach(item->{
            baseMapper.delete(new LambdaQueryWrapper<YPointsMonths>().eq(YPointsMonths::getTenantId,item).eq(YPointsMonths::getParentId,yPointsMonths.getId()));
            YPointsMonths pointsMonths=new YPointsMonths();
            BeanUtils.copyProperties(yPointsMonths,pointsMonths);
            // Clearing the copied id lets insert create a new row instead of reusing the
            // template's id; parentId then links the copy back to the template.
            pointsMonths.setId(null);
            pointsMonths.setParentId(yPointsMonths.getId());
            baseMapper.insert(pointsMonths);
            // The tenant is applied by a second update after the insert, using the id filled in by
            // that insert.
            pointsMonths.setTenantId(item);
            baseMapper.updateById(pointsMonths);
        });
        // The notice is sent after the loop but still inside the transactional method, so it goes
        // out before the commit.
        webSocketMessageUtils.pointsSyncMessage();
    }

    @Override
    @Transactional
    public void integralAdjustment(YPointsMonths yPointsMonths) {
        // Only days, lowestPoints, soldPoints and merchantsPoints are copied to the children;
        // fields such as sort or review status keep each tenant's own values.
        List<YPointsMonths> list=baseMapper.selectList(new LambdaQueryWrapper<YPointsMonths>().eq(YPointsMonths::getParentId, yPointsMonths.getId()).eq(YPointsMonths::getDeleted,0));
        list.forEach(item ->{
            item.setDays(yPointsMonths.getDays());
            item.setLowestPoints(yPointsMonths.getLowestPoints());
            item.setSoldPoints(yPointsMonths.getSoldPoints());
            item.setMerchantsPoints(yPointsMonths.getMerchantsPoints());
            baseMapper.updateById(item);
        });
        webSocketMessageUtils.IntegralSynchronizationMessage();
    }

    @Override
    public AjaxResult getTenantIdMonthsList(Integer id) {
        SysUser user = SecurityUtils.getLoginUser().getUser();
        List<YPointsMonths> yPointsMonths;
        // Tenant 0 (or no tenant) sees only template rows, meaning those with parent 0. Other tenants see only
        // their own rows. Both keep only review status 0 and undeleted rows, sorted ascending by
        // sort.
        if(user.getTenantId()==null || user.getTenantId()==0){
            yPointsMonths = baseMapper.selectList(new LambdaQueryWrapper<YPointsMonths>().eq(YPointsMonths::getParentId,0).eq(YPointsMonths::getReviewStatus,0).eq(YPointsMonths::getDomainNameId,id).eq(YPointsMonths::getDeleted, 0).orderByAsc(YPointsMonths::getSort));
        }else{
            yPointsMonths = baseMapper.selectList(new LambdaQueryWrapper<YPointsMonths>().eq(YPointsMonths::getTenantId,user.getTenantId()).eq(YPointsMonths::getReviewStatus,0).eq(YPointsMonths::getDomainNameId,id).eq(YPointsMonths::getDeleted, 0).orderByAsc(YPointsMonths::getSort));

        }
        return AjaxResult.success(yPointsMonths);
    }
}
