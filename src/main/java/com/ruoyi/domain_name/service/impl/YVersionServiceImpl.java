/*
 * Service for version rows. Besides the inherited ServiceImpl CRUD, it only forwards list queries
 * to the mapper.
 */
package com.ruoyi.domain_name.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.ruoyi.domain_name.domain.YVersion;
import com.ruoyi.domain_name.mapper.YVersionMapper;
import com.ruoyi.domain_name.service.IYVersionService;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * 版本管理Service业务层处理
 *
 */
@Service
public class YVersionServiceImpl extends ServiceImpl<YVersionMapper, YVersion> implements IYVersionService
{

    /**
     * 查询版本管理列表
     *
     * @param yVersion 版本管理
     * @return 版本管理集合
     */
    @Override
    public List<YVersion> selectYVersionList(YVersion yVersion)
    {
        // The filter conditions live in the mapper query; this method adds nothing to them.
        return baseMapper.selectYVersionList(yVersion);
    }
}
