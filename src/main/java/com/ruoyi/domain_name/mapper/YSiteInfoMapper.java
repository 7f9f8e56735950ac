package com.ruoyi.domain_name.mapper;

import com.baomidou.mybatisplus.annotation.InterceptorIgnore;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.ruoyi.domain_name.domain.YSiteInfo;

import java.util.List;

/**
 * 站点信息Mapper接口
 *
 */
@InterceptorIgnore(tenantLine = "true")
public interface YSiteInfoMapper extends BaseMapper<YSiteInfo>
{
    /**
     * 查询站点信息列表
     *
     * @param ySiteInfo 站点信息
     * @return 站点信息集合
     */
    public List<YSiteInfo> selectYSiteInfoList(YSiteInfo ySiteInfo);

}
