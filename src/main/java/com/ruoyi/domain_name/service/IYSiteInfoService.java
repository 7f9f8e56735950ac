package com.ruoyi.domain_name.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.ruoyi.domain_name.domain.YSiteInfo;

import java.util.List;

/**
 * 站点信息Service接口
 *
 */
public interface IYSiteInfoService extends IService<YSiteInfo>
{
    /**
     * 查询站点信息列表
     *
     * @param ySiteInfo 站点信息
     * @return 站点信息集合
     */
    public List<YSiteInfo> selectYSiteInfoList(YSiteInfo ySiteInfo);

}
