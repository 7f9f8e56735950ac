/*
 * Describes one friend link with a name and url. status 0 shows the link and 1 hides it, so zero
 * means visible. The id auto-increments, and tenantId is filled automatically on insert and
 * update.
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
 * 友情链接对象 y_youlian
 */
@Data
public class YYoulian extends BaseEntity {
    /**
     * Fixed serialization version; changing it breaks reading earlier serialized links.
     */
    private static final long serialVersionUID = 1L;

    /** 主键 */
    @TableId(type = IdType.AUTO)
    private Long id;

    /** 名称 */
    @Excel(name = "名称")
    private String name;

    /** 链接地址 */
    @Excel(name = "链接地址")
    private String url;

    /** 状态 0：显示 1：隐藏 */
    @Excel(name = "状态 0：显示 1：隐藏")
    private Integer status;

    /** 租户ID */
    @TableField(fill = FieldFill.INSERT_UPDATE)
    private Integer tenantId;
}
