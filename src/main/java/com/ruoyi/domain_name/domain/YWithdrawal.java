/*
 * Tracks one user request to cash out points. points is the count withdrawn, amount is its
 * BigDecimal money value, and status is 0 for pending, 1 for approved and 2 for rejected. At a
 * per-point ratio of 0.05, for example, 100 points correspond to 5.00. tenantId fills on insert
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
 * 提现对象 y_withdrawal
 */
@Data
public class YWithdrawal extends BaseEntity {
    /**
     * Fixed serialization version for stored requests.
     */
    private static final long serialVersionUID = 1L;

    /** 主键 */
    @TableId(type = IdType.AUTO)
    private Long id;

    /** 用户ID */
    @Excel(name = "用户ID")
    private Long userId;

    /** 提现积分 */
    @Excel(name = "提现积分")
    private Integer points;

    /** 提现金额 */
    @Excel(name = "提现金额")
    private BigDecimal amount;

    /** 状态 0：待审核 1：已通过 2：已拒绝 */
    @Excel(name = "状态 0：待审核 1：已通过 2：已拒绝")
    private Integer status;

    /** 租户ID */
    @TableField(fill = FieldFill.INSERT_UPDATE)
    private Integer tenantId;
}
