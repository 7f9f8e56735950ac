package com.ruoyi.domain_name.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.ruoyi.domain_name.domain.YUserGroup;

import java.util.List;

/**
 * 套餐Mapper接口
 *
 */
public interface YUserGroupMapper extends BaseMapper<YUserGroup>
{
    /**
     * 查询套餐列表
     *
     * @param yUserGroup 套餐
     * @return 套餐集合
     */
    public List<YUserGroup> selectYUserGroupList(YUserGroup yUserGroup);

    /**
     * 查询子站套餐
     * @param yUserGroup
     * @return
     */
    public List<YUserGroup> substationList(YUserGroup yUserGroup);

}
