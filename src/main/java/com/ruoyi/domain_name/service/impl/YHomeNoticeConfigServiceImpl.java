/*
 * Spring service for YHomeNoticeConfig records. MyBatis-Plus ServiceImpl provides generic CRUD,
 * and the list query forwards the caller's example entity to the mapper's custom select without
 * adding tenant or user filters.
 */
package com.ruoyi.domain_name.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.ruoyi.domain_name.domain.YHomeNoticeConfig;
import com.ruoyi.domain_name.mapper.YHomeNoticeConfigMapper;
import com.ruoyi.domain_name.service.IYHomeNoticeConfigService;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 公告配置 服务实现类
 * </p>
 *
 */
@Service
public class YHomeNoticeConfigServiceImpl extends ServiceImpl<YHomeNoticeConfigMapper, YHomeNoticeConfig> implements IYHomeNoticeConfigService {

    @Override
    public List<YHomeNoticeConfig> selectYHomeNoticeConfigList(YHomeNoticeConfig yHomeNoticeConfig) {
        return baseMapper.selectYHomeNoticeConfigList(yHomeNoticeConfig);
    }
}
