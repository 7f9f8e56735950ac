/*
 * Tracks one points purchase order. integralId refers to the points package being bought, payment
 * is the BigDecimal amount paid, and points is the quantity granted. orderStatus is 0 for unpaid
 * and 1 for paid, and paymenTime and transactionId hold the payment time and serial number.
 * orderNo is the order's own number, separate from the database id. userType is query-only, and
 * tenantId fills on insert and update.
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
import java.util.Date;

/**
 * 积分订单对象 y_points_order
 */
@Data
public class YPointsOrder extends BaseEntity {
    /**
     * Explicit serialization version so serialized orders stay readable.
     */
    private static final long serialVersionUID = 1L;

    /** 主键 */
    @TableId(type = IdType.AUTO)
    private Long id;

    /** 用户ID */
    @Excel(name = "用户ID")
    private Long userId;

    /** 积分售卖ID */
    private Long integralId;

    /** 订单号 */
    @Excel(name = "订单号")
    private String orderNo;

    /** 支付金额 */
    @Excel(name = "支付金额")
    private BigDecimal payment;

    /** 积分数量 */
    @Excel(name = "积分数量")
    private Long points;

    /** 支付方式 */
    @Excel(name = "支付方式")
    private String paymentType;

    /** 订单状态 0：未支付 1：已支付 */
    @Excel(name = "订单状态 0：未支付 1：已支付")
    private Integer orderStatus;

    /** 支付时间 */
    @Excel(name = "支付时间")
    private Date paymenTime;

    /** 支付流水号 */
    private String transactionId;

    /** 租户ID */
    @TableField(fill = FieldFill.INSERT_UPDATE)
    private Integer tenantId;

    /** 用户类型（查询条件） */
    @TableField(exist = false)
    private String userType;
}
