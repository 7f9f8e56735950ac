/*
 * MyBatis-Plus mapper for home menu rows, exempt from tenant-line filtering, adding one list query
 * that takes a YHomeMenu filter.
 */
package com.ruoyi.domain_name.mapper;

import com.baomidou.mybatisplus.annotation.InterceptorIgnore;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.ruoyi.domain_name.domain.YHomeMenu;

import java.util.List;

/**
 * 首页菜单管理Mapper接口
 */
@InterceptorIgnore(tenantLine = "true")
public interface YHomeMenuMapper extends BaseMapper<YHomeMenu> {
    public List<YHomeMenu> selectYHomeMenuList(YHomeMenu yHomeMenu);
}
