/*
 * MyBatis-Plus mapper for whitelisted domain rows, exempt from tenant-line filtering, with a list
 * query that takes a YDomainNameWhitelist as its filter.
 */
package com.ruoyi.domain_name.mapper;

import com.baomidou.mybatisplus.annotation.InterceptorIgnore;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.ruoyi.common.core.domain.entity.SysUser;
import com.ruoyi.domain_name.domain.YDomainNameWhitelist;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 域名白名单Mapper接口
 */
@InterceptorIgnore(tenantLine = "true")
public interface YDomainNameWhitelistMapper extends BaseMapper<YDomainNameWhitelist> {
    public List<YDomainNameWhitelist> selectYDomainNameWhitelistList(YDomainNameWhitelist yDomainNameWhitelist);

    SysUser getNameUser(@Param("userName") String userName);
}
