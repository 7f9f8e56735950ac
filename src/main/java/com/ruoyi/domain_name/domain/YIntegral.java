/*
 * Lists one points package for sale, where quantity points cost price. price is a BigDecimal, so
 * currency amounts keep exact decimals, and quantity is a Long. tenantId is auto-filled on insert
 * and update.
 */
package com.ruoyi.domain_name.domain;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.ruoyi.common.annotation.Excel;
import com.ruoyi.common.core.domain.BaseEntity;
import lombok.Data;

import java.math.BigDecimal;

/**
 * 积分售卖对象 y_integral
 */
@Data
public class YIntegral extends BaseEntity {
    /**
     * Fixed serialization version; changing it breaks reading earlier serialized packages.
     */
    private static final long serialVersionUID = 1L;

    /** 主键 */
    @TableId(type = IdType.AUTO)
    private Long id;

    /** 价格 */
    @Excel(name = "价格")
    private BigDecimal price;

    /** 积分数量 */
    @Excel(name = "积分数量")
    private Long quantity;

    /** 租户ID */
    @TableField(fill = FieldFill.INSERT_UPDATE)
    private Integer tenantId;
}
