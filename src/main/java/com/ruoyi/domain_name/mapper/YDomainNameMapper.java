/*
 * MyBatis-Plus mapper for domains, exempt from tenant-line filtering. The scheduled jobs use its
 * inherited selectList, selectById, selectOne and updateById across all tenants.
 */
package com.ruoyi.domain_name.mapper;

import com.baomidou.mybatisplus.annotation.InterceptorIgnore;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.ruoyi.domain_name.domain.YDomainName;

import java.util.List;

/**
 * 域名Mapper接口
 */
@InterceptorIgnore(tenantLine = "true")
public interface YDomainNameMapper extends BaseMapper<YDomainName> {
    public List<YDomainName> selectYDomainNameList(YDomainName yDomainName);
}
