package com.ruoyi.domain_name.mapper;

import com.baomidou.mybatisplus.annotation.InterceptorIgnore;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.ruoyi.common.core.domain.entity.SysUser;
import com.ruoyi.domain_name.domain.YRealnameConfig;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 实名设置Mapper接口
 *
 */
@InterceptorIgnore(tenantLine = "true")
public interface YRealnameConfigMapper extends BaseMapper<YRealnameConfig>
{
    /**
     * 查询实名设置列表
     *
     * @param yRealnameConfig 实名设置
     * @return 实名设置集合
     */
    public List<YRealnameConfig> selectYRealnameConfigList(YRealnameConfig yRealnameConfig);

    //查询用户信息
    public SysUser getUser(@Param("userId") Long userId);

}
