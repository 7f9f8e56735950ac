/*
 * Stores one version string per row as plain text rather than parsed numbers. The id
 * auto-increments, and MyBatis-Plus fills tenantId on both insert and update.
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
 * 版本对象 y_version
 */
@Data
public class YVersion extends BaseEntity {
    /**
     * Fixed serialization version so stored instances survive recompiling.
     */
    private static final long serialVersionUID = 1L;

    /** 主键 */
    @TableId(type = IdType.AUTO)
    private Long id;

    /** 版本号 */
    @Excel(name = "版本号")
    private String version;

    /** 租户ID */
    @TableField(fill = FieldFill.INSERT_UPDATE)
    private Integer tenantId;
}
