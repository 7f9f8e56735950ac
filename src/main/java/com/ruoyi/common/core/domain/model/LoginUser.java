/*
 * Adapts a SysUser and its permission strings to Spring Security's UserDetails. The authentication
 * principal is this object, and other code reads the user, tenant and permissions back from it.
 */
package com.ruoyi.common.core.domain.model;

import java.util.Collection;
import java.util.Set;
import java.util.stream.Collectors;

import com.ruoyi.common.core.domain.entity.SysUser;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.core.userdetails.UserDetails;

/**
 * 登录用户身份权限
 */
public class LoginUser implements UserDetails {
    private static final long serialVersionUID = 1L;

    /** 用户信息 */
    private final SysUser user;

    /** 权限列表 */
    private final Set<String> permissions;

    public LoginUser(SysUser user, Set<String> permissions) {
        this.user = user;
        this.permissions = permissions;
    }

    public SysUser getUser() {
        return user;
    }

    public Set<String> getPermissions() {
        return permissions;
    }

    @Override
    public Collection<? extends GrantedAuthority> getAuthorities() {
        // Each permission string becomes one authority, so permissions must not be null when this
        // is called.
        return permissions.stream().map(SimpleGrantedAuthority::new).collect(Collectors.toSet());
    }

    @Override
    public String getPassword() {
        // Returns the stored hash that the PasswordEncoder compares with the Basic credentials.
        return user.getPassword();
    }

    @Override
    public String getUsername() {
        return user.getUserName();
    }

    /**
     * The expiry, lock and enabled flags are all fixed to true, so only the user lookup and the
     * password decide whether login succeeds.
     */
    @Override
    public boolean isAccountNonExpired() {
        return true;
    }

    @Override
    public boolean isAccountNonLocked() {
        return true;
    }

    @Override
    public boolean isCredentialsNonExpired() {
        return true;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
