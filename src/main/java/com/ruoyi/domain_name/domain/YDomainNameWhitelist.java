/*
 * Links a user to a domain in the domain whitelist, one row per pairing; status 0 means active and
 * 1 means disabled. userName is marked exist = false, so MyBatis-Plus leaves it out of generated
 * SQL and it is not a column. tenantId fills automatically on insert and update.
 */
package com.ruoyi.domain_name.domain;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.ruoyi.common.annotation.Excel;
import com.ruoyi.common.core.domain.BaseEntity;
import lombok.Data;

/**
 * 域名白名单对象 y_domain_name_whitelist
 */
@Data
public class YDomainNameWhitelist extends BaseEntity {
    /**
     * Pinned serialization version, so older serialized whitelist entries still load.
     */
    private static final long serialVersionUID = 1L;

    /** 主键 */
    @TableId(type = IdType.AUTO)
    private Long id;

    /** 用户ID */
    @Excel(name = "用户ID")
    private Long userId;

    /** 域名ID */
    @Excel(name = "域名ID")
    private Long domainNameId;

    /** 状态 0：生效 1：停用 */
    @Excel(name = "状态 0：生效 1：停用")
    private Integer status;

    /** 租户ID */
    @TableField(fill = FieldFill.INSERT_UPDATE)
    private Integer tenantId;

    /** 用户账号（非表字段） */
    @TableField(exist = false)
    private String userName;
}
