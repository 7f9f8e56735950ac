/*
 * Joins a user to a user group. Each row pairs a userId with a userGroupId and has its own
 * auto-increment id. tenantId is filled automatically on insert and update, so callers set only
 * the two ids.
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
 * 用户-用户组关联对象 y_user_usergroup
 */
@Data
public class YUserUsergroup extends BaseEntity {
    /**
     * Explicit serialization version at 1L, stable across builds.
     */
    private static final long serialVersionUID = 1L;

    /** 主键 */
    @TableId(type = IdType.AUTO)
    private Long id;

    /** 用户ID */
    @Excel(name = "用户ID")
    private Long userId;

    /** 用户组ID */
    @Excel(name = "用户组ID")
    private Long userGroupId;

    /** 租户ID */
    @TableField(fill = FieldFill.INSERT_UPDATE)
    private Integer tenantId;
}
