/*
 * Holds one banned keyword per row for a tenant. The id comes from database auto-increment, and
 * tenantId is filled automatically on insert and update.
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
 * 违规关键词对象 y_violate_keyword
 */
@Data
public class YViolateKeyword extends BaseEntity {
    /**
     * Serialization version pinned at 1L so stored keywords stay readable.
     */
    private static final long serialVersionUID = 1L;

    /** 主键 */
    @TableId(type = IdType.AUTO)
    private Long id;

    /** 关键词 */
    @Excel(name = "关键词")
    private String keyword;

    /** 租户ID */
    @TableField(fill = FieldFill.INSERT_UPDATE)
    private Integer tenantId;
}
