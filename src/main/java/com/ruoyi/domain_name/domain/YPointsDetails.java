/*
 * Logs one change to a user's points. type says whether it was a top-up, spend, edit, delete or
 * renewal, following its code list, and details explains the change. integral is a String rather
 * than a number, so any arithmetic on it needs parsing first. userType is query-only, and tenantId
 * fills on insert and update.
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
 * 积分明细对象 y_points_details
 */
@Data
public class YPointsDetails extends BaseEntity {
    /**
     * Pinned serialization version for stored ledger entries.
     */
    private static final long serialVersionUID = 1L;

    /** 主键 */
    @TableId(type = IdType.AUTO)
    private Long id;

    /** 用户ID */
    @Excel(name = "用户ID")
    private Long userId;

    /** 积分 */
    @Excel(name = "积分")
    private String integral;

    /** 类型 0：充值 1：消费 3：修改 4：删除 5：续费 */
    @Excel(name = "类型 0：充值 1：消费 3：修改 4：删除 5：续费")
    private Integer type;

    /** 明细说明 */
    @Excel(name = "明细说明")
    private String details;

    /** 租户ID */
    @TableField(fill = FieldFill.INSERT_UPDATE)
    private Integer tenantId;

    /** 用户类型（查询条件） */
    @TableField(exist = false)
    private String userType;
}
