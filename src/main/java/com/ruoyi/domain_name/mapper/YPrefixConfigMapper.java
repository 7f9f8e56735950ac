package com.ruoyi.domain_name.mapper;

import com.baomidou.mybatisplus.annotation.InterceptorIgnore;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.ruoyi.domain_name.domain.YPrefixConfig;

import java.util.List;

/**
 * 前缀设置Mapper接口
 *
 */
@InterceptorIgnore(tenantLine = "true")
public interface YPrefixConfigMapper extends BaseMapper<YPrefixConfig>
{
    /**
     * 查询前缀设置列表
     *
     * @param yPrefixConfig 前缀设置
     * @return 前缀设置集合
     */
    public List<YPrefixConfig> selectYPrefixConfigList(YPrefixConfig yPrefixConfig);

}
