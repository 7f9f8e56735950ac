/*
 * Keeps two tenant settings in one row. ratio is the money per point as a BigDecimal, so 200
 * points at 0.10 equal 20.00. editIntegral is the number of points charged for editing a DNS
 * record. tenantId fills on insert and update.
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
 * 提现比例对象 y_withdrawal_ratio
 */
@Data
public class YWithdrawalRatio extends BaseEntity {
    /**
     * Explicit serialization version, stable across builds.
     */
    private static final long serialVersionUID = 1L;

    /** 主键 */
    @TableId(type = IdType.AUTO)
    private Long id;

    /** 提现比例（每积分可提现金额） */
    @Excel(name = "提现比例（每积分可提现金额）")
    private BigDecimal ratio;

    /** 修改解析扣除积分 */
    @Excel(name = "修改解析扣除积分")
    private Integer editIntegral;

    /** 租户ID */
    @TableField(fill = FieldFill.INSERT_UPDATE)
    private Integer tenantId;
}
