/*
 * Query service for friend-link records, built on MyBatis-Plus ServiceImpl with one list query
 * added through the mapper.
 */
package com.ruoyi.domain_name.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.ruoyi.domain_name.domain.YYoulian;
import com.ruoyi.domain_name.mapper.YYoulianMapper;
import com.ruoyi.domain_name.service.IYYoulianService;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * 友链Service业务层处理
 *
 */
@Service
public class YYoulianServiceImpl extends ServiceImpl<YYoulianMapper, YYoulian> implements IYYoulianService
{

    /**
     * 查询友链列表
     *
     * @param yYoulian 友链
     * @return 友链集合
     */
    @Override
    public List<YYoulian> selectYYoulianList(YYoulian yYoulian)
    {
        // Returns the mapper's custom list for the given example object unchanged.
        return baseMapper.selectYYoulianList(yYoulian);
    }
}
