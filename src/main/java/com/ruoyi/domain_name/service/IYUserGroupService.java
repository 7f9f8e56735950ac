package com.ruoyi.domain_name.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.ruoyi.common.core.domain.AjaxResult;
import com.ruoyi.domain_name.domain.YUserGroup;

import java.util.List;

/**
 * 套餐Service接口
 *
 */
public interface IYUserGroupService extends IService<YUserGroup> {
    /**
     * 查询套餐列表
     *
     * @param yUserGroup 套餐
     * @return 套餐集合
     */
    public List<YUserGroup> selectYUserGroupList(YUserGroup yUserGroup);

    /**
     * 套餐同步
     * @param yUserGroup 套餐
     */
    public void groupSync(YUserGroup yUserGroup);

    /**
     * 套餐数据
     * @param yUserGroup 套餐
     */
    public void groupData(YUserGroup yUserGroup);

    /**
     * 购买套餐
     * @param yUserGroup 套餐
     * @return
     */
    public AjaxResult buyUserGroup(YUserGroup yUserGroup);

    /**
     * 子站列表
     * @param yUserGroup 子站
     * @return
     */
    public List<YUserGroup> substationList(YUserGroup yUserGroup);

}
