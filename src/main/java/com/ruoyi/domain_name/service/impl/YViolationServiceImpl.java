/*
 * Query service for violation-page records: MyBatis-Plus supplies the generic CRUD and the
 * injected mapper, and this class adds one list query.
 */
package com.ruoyi.domain_name.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.ruoyi.domain_name.domain.YViolation;
import com.ruoyi.domain_name.mapper.YViolationMapper;
import com.ruoyi.domain_name.service.IYViolationService;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * 违规页面Service业务层处理
 *
 */
@Service
public class YViolationServiceImpl extends ServiceImpl<YViolationMapper, YViolation> implements IYViolationService
{

    /**
     * 查询违规页面列表
     *
     * @param yViolation 违规页面
     * @return 违规页面集合
     */
    @Override
    public List<YViolation> selectYViolationList(YViolation yViolation)
    {
        // Delegates to the mapper's own query, which receives the example object whose set fields
        // act as the filter.
        return baseMapper.selectYViolationList(yViolation);
    }
}
