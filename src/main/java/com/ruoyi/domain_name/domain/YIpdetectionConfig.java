/*
 * Stores a tenant's IP-location check settings: the lookup url, its appKey, and forbiddenArea, a
 * comma-separated list of regions held as one string. appKey carries no @Excel mark, so it is not
 * a spreadsheet column. tenantId fills automatically on insert and update.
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
 * IP检测配置对象 y_ipdetection_config
 */
@Data
public class YIpdetectionConfig extends BaseEntity {
    /**
     * Pinned serialization version for stored configuration instances.
     */
    private static final long serialVersionUID = 1L;

    /** 主键 */
    @TableId(type = IdType.AUTO)
    private Long id;

    /** IP归属地查询地址 */
    @Excel(name = "IP归属地查询地址")
    private String url;

    /** 接口密钥 */
    private String appKey;

    /** 禁止地区（逗号分隔） */
    @Excel(name = "禁止地区（逗号分隔）")
    private String forbiddenArea;

    /** 租户ID */
    @TableField(fill = FieldFill.INSERT_UPDATE)
    private Integer tenantId;
}
