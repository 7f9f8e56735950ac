/*
 * Spring service for YIntegral records. MyBatis-Plus ServiceImpl provides generic CRUD, and the
 * list query passes the example entity unchanged to the mapper's custom select.
 */
package com.ruoyi.domain_name.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.ruoyi.domain_name.domain.YIntegral;
import com.ruoyi.domain_name.mapper.YIntegralMapper;
import com.ruoyi.domain_name.service.IYIntegralService;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 积分售卖管理 服务实现类
 * </p>
 *
 */
@Service
public class YIntegralServiceImpl extends ServiceImpl<YIntegralMapper, YIntegral> implements IYIntegralService {

    @Override
    public List<YIntegral> selectYIntegralList(YIntegral yIntegral) {
        return baseMapper.selectYIntegralList(yIntegral);
    }
}
