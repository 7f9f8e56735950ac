package com.ruoyi.domain_name.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.ruoyi.domain_name.domain.YUserUsergroup;

import java.util.List;

/**
 * 用户套餐关联Service接口
 *
 */
public interface IYUserUsergroupService extends IService<YUserUsergroup>
{

    /**
     * 查询用户套餐关联列表
     *
     * @param yUserUsergroup 用户套餐关联
     * @return 用户套餐关联集合
     */
    public List<YUserUsergroup> selectYUserUsergroupList(YUserUsergroup yUserUsergroup);

}
