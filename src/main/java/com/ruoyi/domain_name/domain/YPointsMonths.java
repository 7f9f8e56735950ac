/*
 * Defines one duration package for a domain: days of service sold for soldPoints. lowestPoints is
 * the branch-site cost floor, and merchantsPoints holds the merchants' points. parentId 0 marks a
 * main-site template; any other value is a template id. reviewStatus 0 means approved, and sort
 * orders the packages. userType is query-only, and tenantId fills on insert and update.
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
 * 积分天数（开通时长套餐）对象 y_points_months
 */
@Data
public class YPointsMonths extends BaseEntity {
    /**
     * Serialization version fixed at 1L so stored packages stay compatible.
     */
    private static final long serialVersionUID = 1L;

    /** 主键 */
    @TableId(type = IdType.AUTO)
    private Long id;

    /** 模板ID（0 为主站模板） */
    private Long parentId;

    /** 域名ID */
    @Excel(name = "域名ID")
    private Long domainNameId;

    /** 天数 */
    @Excel(name = "天数")
    private Integer days;

    /** 售价积分 */
    @Excel(name = "售价积分")
    private Integer soldPoints;

    /** 最低积分（分站成本） */
    @Excel(name = "最低积分（分站成本）")
    private Integer lowestPoints;

    /** 商家积分 */
    private Integer merchantsPoints;

    /** 审核状态 0：通过 */
    private Integer reviewStatus;

    /** 排序 */
    private Integer sort;

    /** 租户ID */
    @TableField(fill = FieldFill.INSERT_UPDATE)
    private Integer tenantId;

    /** 用户类型（查询条件） */
    @TableField(exist = false)
    private String userType;
}
