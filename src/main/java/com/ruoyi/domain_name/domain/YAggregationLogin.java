/*
 * Holds one tenant's aggregated-login settings as a table row: the endpoint url, appid and appkey.
 * Its id comes from database auto-increment, and MyBatis-Plus fills tenantId on insert and update.
 * appkey carries no @Excel mark, so it is not a spreadsheet column.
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
 * 聚合登录配置对象 y_aggregation_login
 */
@Data
public class YAggregationLogin extends BaseEntity {
    /**
     * Fixed serialization version; changing it makes instances serialized earlier unreadable.
     */
    private static final long serialVersionUID = 1L;

    /** 主键 */
    @TableId(type = IdType.AUTO)
    private Long id;

    /** 聚合登录接口地址 */
    @Excel(name = "聚合登录接口地址")
    private String url;

    /** 应用ID */
    @Excel(name = "应用ID")
    private String appid;

    /** 应用密钥 */
    private String appkey;

    /** 租户ID */
    @TableField(fill = FieldFill.INSERT_UPDATE)
    private Integer tenantId;
}
