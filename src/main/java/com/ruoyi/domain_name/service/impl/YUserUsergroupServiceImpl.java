/*
 * Service for the rows that link users to packages. Besides the inherited ServiceImpl CRUD, it
 * only forwards list queries to the mapper.
 */
package com.ruoyi.domain_name.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.ruoyi.domain_name.domain.YUserUsergroup;
import com.ruoyi.domain_name.mapper.YUserUsergroupMapper;
import com.ruoyi.domain_name.service.IYUserUsergroupService;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * 用户套餐关联Service业务层处理
 *
 */
@Service
public class YUserUsergroupServiceImpl extends ServiceImpl<YUserUsergroupMapper, YUserUsergroup> implements IYUserUsergroupService
{

    /**
     * 查询用户套餐关联列表
     *
     * @param yUserUsergroup 用户套餐关联
     * @return 用户套餐关联集合
     */
    @Override
    public List<YUserUsergroup> selectYUserUsergroupList(YUserUsergroup yUserUsergroup)
    {
        // The filter conditions live in the mapper query; this method adds nothing to them.
        return baseMapper.selectYUserUsergroupList(yUserUsergroup);
    }
}
