/*
 * Spring service for YHomeMenu records. Its list query is scoped to the logged-in user's tenant
 * before the mapper's custom select runs, on top of the generic CRUD from MyBatis-Plus.
 */
package com.ruoyi.domain_name.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.ruoyi.common.core.domain.entity.SysUser;
import com.ruoyi.common.utils.SecurityUtils;
import com.ruoyi.domain_name.domain.YHomeMenu;
import com.ruoyi.domain_name.mapper.YHomeMenuMapper;
import com.ruoyi.domain_name.service.IYHomeMenuService;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 菜单配置 服务实现类
 * </p>
 *
 */
@Service
public class YHomeMenuServiceImpl extends ServiceImpl<YHomeMenuMapper, YHomeMenu> implements IYHomeMenuService {

    @Override
    public List<YHomeMenu> selectYHomeMenuList(YHomeMenu yHomeMenu) {
        // Only tenantId is forced here, not user type. A user with no tenant gets tenant 0, so a
        // filter carrying tenantId 5 from a tenantless user is queried as 0.
        SysUser user = SecurityUtils.getLoginUser().getUser();
        if (user.getTenantId() != null){
            yHomeMenu.setTenantId(user.getTenantId());
        } else {
            yHomeMenu.setTenantId(0);
        }
        return baseMapper.selectYHomeMenuList(yHomeMenu);
    }
}
