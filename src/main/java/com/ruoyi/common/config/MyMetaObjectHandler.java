/*
 * Supplies the tenantId value that MyBatis-Plus writes on insert and update, taking it from the
 * logged-in user's SysUser. With no LoginUser in the security context nothing is filled, so
 * anonymous writes keep whatever tenantId the entity already has.
 */
package com.ruoyi.common.config;

import com.baomidou.mybatisplus.core.handlers.MetaObjectHandler;
import com.ruoyi.common.core.domain.model.LoginUser;
import org.apache.ibatis.reflection.MetaObject;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Component;

/**
 * 自动填充 tenantId：仅在字段为空且有登录用户时填入该用户的租户（为空则 0）
 */
@Component
public class MyMetaObjectHandler implements MetaObjectHandler {
    @Override
    public void insertFill(MetaObject metaObject) {
        Integer tenantId = loginTenantId();
        // Null means nobody is logged in, and skipping the fill leaves the field as the caller set
        // it.
        if (tenantId != null) {
            strictInsertFill(metaObject, "tenantId", Integer.class, tenantId);
        }
    }

    @Override
    public void updateFill(MetaObject metaObject) {
        Integer tenantId = loginTenantId();
        if (tenantId != null) {
            strictUpdateFill(metaObject, "tenantId", Integer.class, tenantId);
        }
    }

    /**
     * 登录用户的租户ID，无人登录时返回 null
     */
    private Integer loginTenantId() {
        Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
        if (authentication == null || !(authentication.getPrincipal() instanceof LoginUser)) {
            return null;
        }
        Integer tenantId = ((LoginUser) authentication.getPrincipal()).getUser().getTenantId();
        // A logged-in user without a tenant maps to 0, which SysUser documents as the main site.
        return tenantId == null ? 0 : tenantId;
    }
}
