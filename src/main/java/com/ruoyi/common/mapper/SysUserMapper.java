package com.ruoyi.common.mapper;

import java.util.Set;

import com.ruoyi.common.core.domain.entity.SysUser;
import org.apache.ibatis.annotations.Select;

/**
 * 登录用户查询
 */
public interface SysUserMapper {
    /**
     * 按用户名查询未删除的用户
     */
    @Select("SELECT user_id, tenant_id, user_name, nick_name, user_type, email, password, points, authentication_status "
            + "FROM sys_user WHERE user_name = #{userName} AND deleted = 0")
    SysUser selectUserByUserName(String userName);

    /**
     * 查询用户的菜单权限标识
     */
    @Select("SELECT DISTINCT m.perms FROM sys_menu m "
            + "JOIN sys_role_menu rm ON rm.menu_id = m.menu_id "
            + "JOIN sys_user_role ur ON ur.role_id = rm.role_id "
            + "WHERE ur.user_id = #{userId} AND m.perms IS NOT NULL AND m.perms <> ''")
    Set<String> selectPermsByUserId(Long userId);
}
