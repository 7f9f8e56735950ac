/*
 * Spring service for YEmailConfig records. Generic CRUD is inherited from MyBatis-Plus
 * ServiceImpl, and the list query hands the example entity unchanged to the mapper's custom
 * select.
 */
package com.ruoyi.domain_name.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.ruoyi.domain_name.domain.YEmailConfig;
import com.ruoyi.domain_name.mapper.YEmailConfigMapper;
import com.ruoyi.domain_name.service.IYEmailConfigService;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 邮件服务配置 服务实现类
 * </p>
 *
 */
@Service
public class YEmailConfigServiceImpl extends ServiceImpl<YEmailConfigMapper, YEmailConfig> implements IYEmailConfigService {
    @Override
    public List<YEmailConfig> selectYEmailConfigList(YEmailConfig yEmailConfig) {
        return baseMapper.selectYEmailConfigList(yEmailConfig);
    }
}
