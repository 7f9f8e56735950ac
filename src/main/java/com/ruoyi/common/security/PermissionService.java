/*
 * Backs PreAuthorize expressions through the bean name ss. A check passes only for a logged-in
 * LoginUser whose permission set holds the exact string or the wildcard *:*:*.
 */
package com.ruoyi.common.security;

import com.ruoyi.common.core.domain.model.LoginUser;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Service;

/**
 * 权限判断，供 @PreAuthorize("@ss.hasPermi('xxx')") 使用
 */
@Service("ss")
public class PermissionService {
    /** 所有权限标识 */
    public static final String ALL_PERMISSION = "*:*:*";

    /**
     * 验证用户是否具备某权限
     */
    public boolean hasPermi(String permission) {
        Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
        if (authentication == null || !(authentication.getPrincipal() instanceof LoginUser)) {
            return false;
        }
        LoginUser loginUser = (LoginUser) authentication.getPrincipal();
        // For example, a required domain:list passes with {domain:list} or {*:*:*} but not with
        // {domain:*}; a null set denies.
        return loginUser.getPermissions() != null
                && (loginUser.getPermissions().contains(ALL_PERMISSION) || loginUser.getPermissions().contains(permission));
    }
}
