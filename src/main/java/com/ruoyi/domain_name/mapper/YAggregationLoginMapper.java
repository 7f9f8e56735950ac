/*
 * MyBatis-Plus mapper for aggregation login rows. @InterceptorIgnore turns off tenant-line
 * filtering, so its statements read rows of every tenant. It adds a filtered list and a tenant
 * lookup by server name.
 */
package com.ruoyi.domain_name.mapper;

import com.baomidou.mybatisplus.annotation.InterceptorIgnore;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.ruoyi.domain_name.domain.YAggregationLogin;
import com.ruoyi.domain_name.domain.vo.SysTenantVo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 聚合登录Mapper接口
 */
@InterceptorIgnore(tenantLine = "true")
public interface YAggregationLoginMapper extends BaseMapper<YAggregationLogin> {
    List<YAggregationLogin> selectYAggregationLoginList(YAggregationLogin yAggregationLogin);

    SysTenantVo getTenant(@Param("serverName") String serverName);
}
