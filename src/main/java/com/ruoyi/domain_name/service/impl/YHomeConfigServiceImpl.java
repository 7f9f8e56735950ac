/*
 * Spring service for YHomeConfig records. Generic CRUD is inherited from MyBatis-Plus ServiceImpl,
 * and the list query hands the example entity unchanged to the mapper's custom select.
 */
package com.ruoyi.domain_name.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.ruoyi.domain_name.domain.YHomeConfig;
import com.ruoyi.domain_name.mapper.YHomeConfigMapper;
import com.ruoyi.domain_name.service.IYHomeConfigService;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 首页配置 服务实现类
 * </p>
 *
 */
@Service
public class YHomeConfigServiceImpl extends ServiceImpl<YHomeConfigMapper, YHomeConfig> implements IYHomeConfigService {

    @Override
    public List<YHomeConfig> selectYHomeConfigList(YHomeConfig yHomeConfig) {
        return baseMapper.selectYHomeConfigList(yHomeConfig);
    }
}
