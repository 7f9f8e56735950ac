/*
 * Spring service for YDnsNotice records. MyBatis-Plus ServiceImpl supplies generic CRUD, and the
 * list query forwards the example entity unchanged to the mapper's custom select.
 */
package com.ruoyi.domain_name.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.ruoyi.domain_name.domain.YDnsNotice;
import com.ruoyi.domain_name.mapper.YDnsNoticeMapper;
import com.ruoyi.domain_name.service.IYDnsNoticeService;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * <p>
 * DNS通知公告 服务实现类
 * </p>
 *
 */
@Service
public class YDnsNoticeServiceImpl extends ServiceImpl<YDnsNoticeMapper, YDnsNotice> implements IYDnsNoticeService {

    @Override
    public List<YDnsNotice> selectYDnsNoticeList(YDnsNotice yDnsNotice) {
        return baseMapper.selectYDnsNoticeList(yDnsNotice);
    }
}
