/*
 * Stores one DNS record type name per row for a tenant. The id auto-increments, and MyBatis-Plus
 * fills tenantId automatically on insert and update.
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
 * 记录类型对象 y_type
 */
@Data
public class YType extends BaseEntity {
    /**
     * Serialization version fixed so stored instances stay compatible.
     */
    private static final long serialVersionUID = 1L;

    /** 主键 */
    @TableId(type = IdType.AUTO)
    private Long id;

    /** 类型名称 */
    @Excel(name = "类型名称")
    private String name;

    /** 租户ID */
    @TableField(fill = FieldFill.INSERT_UPDATE)
    private Integer tenantId;
}
