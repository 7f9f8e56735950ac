/*
 * Defines one user group package priced in points. price is an Integer count of points, not money.
 * parentId 0 marks a main-site group, and any other value is a template id. defaultStatus 1 marks
 * the default group and 0 an ordinary one. tenantId fills on insert and update.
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
 * 用户组（套餐）对象 y_user_group
 */
@Data
public class YUserGroup extends BaseEntity {
    /**
     * Pinned serialization version for stored groups.
     */
    private static final long serialVersionUID = 1L;

    /** 主键 */
    @TableId(type = IdType.AUTO)
    private Long id;

    /** 用户组名称 */
    @Excel(name = "用户组名称")
    private String name;

    /** 价格（积分） */
    @Excel(name = "价格（积分）")
    private Integer price;

    /** 模板ID（0 为主站用户组） */
    private Long parentId;

    /** 默认用户组 0：否 1：是 */
    @Excel(name = "默认用户组 0：否 1：是")
    private Integer defaultStatus;

    /** 租户ID */
    @TableField(fill = FieldFill.INSERT_UPDATE)
    private Integer tenantId;
}
