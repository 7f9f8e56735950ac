/*
 * Loads a login user by name for Spring Security: it fetches the undeleted sys_user row, then its
 * permissions, and wraps both in a LoginUser whose password the encoder checks next.
 */
package com.ruoyi.common.security;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import com.ruoyi.common.core.domain.entity.SysUser;
import com.ruoyi.common.core.domain.model.LoginUser;
import com.ruoyi.common.mapper.SysUserMapper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.stereotype.Service;

/**
 * 用户验证处理（sys_user）
 */
@Service
public class UserDetailsServiceImpl implements UserDetailsService {
    @Autowired
    private SysUserMapper sysUserMapper;

    @Override
    public UserDetails loadUserByUsername(String username) throws UsernameNotFoundException {
        SysUser user = sysUserMapper.selectUserByUserName(username);
        if (user == null) {
            // Spring Security treats this as a failed login, and the client gets the 401 entry
            // point response.
            throw new UsernameNotFoundException("登录用户：" + username + " 不存在");
        }
        Set<String> permissions;
        // User ID 1 gets the wildcard permission without querying the role tables. Every other
        // user gets the distinct perms of their roles' menus.
        if (Long.valueOf(1L).equals(user.getUserId())) {
            permissions = Collections.singleton(PermissionService.ALL_PERMISSION);
        } else {
            permissions = new HashSet<>(sysUserMapper.selectPermsByUserId(user.getUserId()));
        }
        return new LoginUser(user, permissions);
    }
}
