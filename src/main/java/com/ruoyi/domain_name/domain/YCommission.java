/*
 * Records one commission credit to a user as a row: commission is the points earned, consumption
 * the points spent, and type says which party earns, using the code list in its comment. Lombok
 * generates the accessors. tenantId is auto-filled on insert and update, and userType is marked
 * exist = false, so MyBatis-Plus never maps it to a column.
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
 * 佣金明细对象 y_commission
 */
@Data
public class YCommission extends BaseEntity {
    /**
     * Kept at 1L so serialized instances stay readable after recompiling.
     */
    private static final long serialVersionUID = 1L;

    /** 主键 */
    @TableId(type = IdType.AUTO)
    private Long id;

    /** 用户ID */
    @Excel(name = "用户ID")
    private Long userId;

    /** 佣金积分 */
    @Excel(name = "佣金积分")
    private Integer commission;

    /** 消费积分数量 */
    @Excel(name = "消费积分数量")
    private Integer consumption;

    /** 佣金类型 0：用户所属分站 1：域名所属商家 */
    @Excel(name = "佣金类型 0：用户所属分站 1：域名所属商家")
    private Integer type;

    /** 租户ID */
    @TableField(fill = FieldFill.INSERT_UPDATE)
    private Integer tenantId;

    /** 用户类型（查询条件） */
    @TableField(exist = false)
    private String userType;
}
