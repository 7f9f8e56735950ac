/*
 * MyBatis-Plus mapper for commission rows, exempt from tenant-line filtering, with a list query
 * filtered by a YCommission example and an Integer lookup keyed by tenant id.
 */
package com.ruoyi.domain_name.mapper;

import com.baomidou.mybatisplus.annotation.InterceptorIgnore;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.ruoyi.domain_name.domain.YCommission;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 提成管理Mapper接口
 */
@InterceptorIgnore(tenantLine = "true")
public interface YCommissionMapper extends BaseMapper<YCommission> {
    public List<YCommission> selectYCommissionList(YCommission yCommission);

    Integer getTenantIdUser(@Param("tenantId") Integer tenantId);
}
