/*
 * Spring service for YAggregationLogin records. Generic CRUD comes from the MyBatis-Plus
 * ServiceImpl, and the list query passes the caller's example entity straight to the mapper's
 * custom select with no extra filtering.
 */
package com.ruoyi.domain_name.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.ruoyi.domain_name.domain.YAggregationLogin;
import com.ruoyi.domain_name.mapper.YAggregationLoginMapper;
import com.ruoyi.domain_name.service.IYAggregationLoginService;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 统一登录配置 服务实现类
 * </p>
 *
 */
@Service
public class YAggregationLoginServiceImpl extends ServiceImpl<YAggregationLoginMapper, YAggregationLogin> implements IYAggregationLoginService {
    @Override
    public List<YAggregationLogin> selectYAggregationLoginList(YAggregationLogin yAggregationLogin) {
        return baseMapper.selectYAggregationLoginList(yAggregationLogin);
    }
}
