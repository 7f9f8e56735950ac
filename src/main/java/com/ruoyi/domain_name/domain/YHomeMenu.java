/*
 * Describes one home-page menu entry: a display name, a target url and a sort value used for
 * ordering. The id comes from database auto-increment, and MyBatis-Plus fills tenantId on insert
 * and update, which scopes each entry to a tenant.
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
 * 首页菜单对象 y_home_menu
 */
@Data
public class YHomeMenu extends BaseEntity {
    /**
     * Fixed serialization version, so stored instances survive recompiling.
     */
    private static final long serialVersionUID = 1L;

    /** 主键 */
    @TableId(type = IdType.AUTO)
    private Long id;

    /** 菜单名称 */
    @Excel(name = "菜单名称")
    private String name;

    /** 链接地址 */
    @Excel(name = "链接地址")
    private String url;

    /** 排序 */
    @Excel(name = "排序")
    private Integer sort;

    /** 租户ID */
    @TableField(fill = FieldFill.INSERT_UPDATE)
    private Integer tenantId;
}
