/*
 * Spring service for YIpdetectionConfig records. MyBatis-Plus ServiceImpl provides generic CRUD,
 * and the list query forwards the caller's example entity to the mapper's custom select without
 * any login-based scoping.
 */
package com.ruoyi.domain_name.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.ruoyi.domain_name.domain.YIpdetectionConfig;
import com.ruoyi.domain_name.mapper.YIpdetectionConfigMapper;
import com.ruoyi.domain_name.service.IYIpdetectionConfigService;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * <p>
 * ip检测配置 服务实现类
 * </p>
 *
 */
@Service
public class YIpdetectionConfigServiceImpl extends ServiceImpl<YIpdetectionConfigMapper, YIpdetectionConfig> implements IYIpdetectionConfigService {
    @Override
    public List<YIpdetectionConfig> selectYIpdetectionConfigList(YIpdetectionConfig yIpdetectionConfig) {
        return baseMapper.selectYIpdetectionConfigList(yIpdetectionConfig);
    }
}
