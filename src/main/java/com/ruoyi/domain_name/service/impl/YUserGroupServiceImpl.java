/*
 * Manages user-group packages that exist as a source row plus per-tenant copies linked to it by
 * parentId, and lets a logged-in user buy a package with points. groupSync rebuilds each tenant's
 * copy from the source, and groupData pushes only name and price to existing copies. Both end by
 * broadcasting a WebSocket message. buyUserGroup charges the package price, links the user to the
 * package in the user-usergroup table and logs a points detail.
 */
package com.ruoyi.domain_name.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.ruoyi.common.core.domain.AjaxResult;
import com.ruoyi.common.core.domain.entity.SysUser;
import com.ruoyi.common.exception.ServiceException;
import com.ruoyi.common.utils.SecurityUtils;
import com.ruoyi.domain_name.domain.YUserGroup;
import com.ruoyi.domain_name.domain.YUserUsergroup;
import com.ruoyi.domain_name.mapper.YDnsRecordMapper;
import com.ruoyi.domain_name.mapper.YPointsMonthsMapper;
import com.ruoyi.domain_name.mapper.YUserGroupMapper;
import com.ruoyi.domain_name.mapper.YUserUsergroupMapper;
import com.ruoyi.domain_name.service.IYPointsDetailsService;
import com.ruoyi.domain_name.service.IYUserGroupService;
import com.ruoyi.domain_name.utils.WebSocketMessageUtils;

import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 套餐Service业务层处理
 *
 */
@Service
public class YUserGroupServiceImpl extends ServiceImpl<YUserGroupMapper, YUserGroup> implements IYUserGroupService
{
    @Resource
    private YPointsMonthsMapper yPointsMonthsMapper;
    @Resource
    private YDnsRecordMapper yDnsRecordMapper;
    @Resource
    private YUserUsergroupMapper yUserUsergroupMapper;
    @Autowired
    private IYPointsDetailsService iyPointsDetailsService;
    @Autowired
    private WebSocketMessageUtils webSocketMessageUtils;

    /**
     * 查询套餐列表
     *
     * @param yUserGroup 套餐
     * @return 套餐集合
     */
    @Override
    public List<YUserGroup> selectYUserGroupList(YUserGroup yUserGroup)
    {
        return baseMapper.selectYUserGroupList(yUserGroup);
    }

    /**
     * 套餐同步：每个分站的副本先删除再按当前套餐重新插入
     */
    @Override
    @Transactional
    public void groupSync(YUserGroup yUserGroup)
    {
        // Tenant ids come from getBranchId. For each one, existing copies with this parentId are
        // deleted before a single fresh copy is inserted, so repeated syncs leave one copy per
        // tenant.
        List<Integer> branchIdList = yPointsMonthsMapper.getBranchId();
        branchIdList.forEach(item -> {
            baseMapper.delete(new LambdaQueryWrapper<YUserGroup>().eq(YUserGroup::getTenantId, item).eq(YUserGroup::getParentId, yUserGroup.getId()));
            YUserGroup userGroup = new YUserGroup();
            BeanUtils.copyProperties(yUserGroup, userGroup);
            // Clearing the id makes insert generate a new key instead of reusing the source row's.
            // The copied tenant id is replaced by the branch id only in the follow-up update.
            userGroup.setId(null);
            userGroup.setParentId(yUserGroup.getId());
            baseMapper.insert(userGroup);
            userGroup.setTenantId(item);
            baseMapper.updateById(userGroup);
        });
        webSocketMessageUtils.groupSyncMessage();
    }

    /**
     * 套餐数据：把名称与价格同步到各分站未删除的副本
     */
    @Override
    @Transactional
    public void groupData(YUserGroup yUserGroup)
    {
        // Only non-deleted copies are touched, and only their name and price. Other fields changed
        // on the source reach the copies only through groupSync.
        List<YUserGroup> list = baseMapper.selectList(new LambdaQueryWrapper<YUserGroup>().eq(YUserGroup::getParentId, yUserGroup.getId()).eq(YUserGroup::getDeleted, 0));
        list.forEach(item -> {
            item.setName(yUserGroup.getName());
            item.setPrice(yUserGroup.getPrice());
            baseMapper.updateById(item);
        });
        webSocketMessageUtils.groupSynchronizationMessage();
    }

    /**
     * 购买套餐：扣除积分，建立用户与套餐的关联，记录积分明细
     */
    @Override
    @Transactional
    public AjaxResult buyUserGroup(YUserGroup yUserGroup)
    {
        YUserGroup group = baseMapper.selectOne(new LambdaQueryWrapper<YUserGroup>().eq(YUserGroup::getId, yUserGroup.getId()).eq(YUserGroup::getDeleted, 0));
        if (Objects.isNull(group)) throw new ServiceException("抱歉，该用户组不存在!");
        // The user is read again by id from the database rather than taken from the session, so
        // the balance check sees current points.
        SysUser user = yDnsRecordMapper.getUser(SecurityUtils.getLoginUser().getUser().getUserId());
        if (Objects.isNull(user)) throw new ServiceException("抱歉，当前用户不存在!");
        // A package without a price costs 0. For example, a null price passes the check and
        // deducts 0 points, but still creates the link and the detail row.
        int price = Objects.nonNull(group.getPrice()) ? group.getPrice() : 0;
        if (price > user.getPoints()) throw new ServiceException("抱歉，你积分不够!");
        //减少用户的积分
        yDnsRecordMapper.reduceUserPoints(user.getUserId(), price);
        //关联用户与套餐
        YUserUsergroup userUsergroup = new YUserUsergroup();
        userUsergroup.setUserId(user.getUserId());
        userUsergroup.setUserGroupId(group.getId());
        userUsergroup.setTenantId(user.getTenantId());
        yUserUsergroupMapper.insert(userUsergroup);
        //往积分表添加数据
        iyPointsDetailsService.Add(user.getUserId(), String.valueOf(price), 1, "购买用户组" + group.getName(), user.getTenantId());
        return AjaxResult.success();
    }

    /**
     * 子站套餐列表
     */
    @Override
    public List<YUserGroup> substationList(YUserGroup yUserGroup)
    {
        return baseMapper.substationList(yUserGroup);
    }
}
