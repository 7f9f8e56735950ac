/*
 * Lists site information rows by handing the caller's filter straight to the mapper's custom list
 * query, without tenant or user scoping; the remaining operations are inherited from ServiceImpl.
 */
package com.ruoyi.domain_name.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.ruoyi.domain_name.domain.YSiteInfo;
import com.ruoyi.domain_name.mapper.YSiteInfoMapper;
import com.ruoyi.domain_name.service.IYSiteInfoService;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * 站点信息Service业务层处理
 *
 */
@Service
public class YSiteInfoServiceImpl extends ServiceImpl<YSiteInfoMapper, YSiteInfo> implements IYSiteInfoService
{


    /**
     * 查询站点信息
     * 
     * @param ySiteInfo 站点信息
     * @return 站点信息
     */
    @Override
    public List<YSiteInfo> selectYSiteInfoList(YSiteInfo ySiteInfo)
    {
        return baseMapper.selectYSiteInfoList(ySiteInfo);
    }


}
