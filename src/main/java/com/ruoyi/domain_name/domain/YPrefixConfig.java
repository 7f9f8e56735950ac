/*
 * Keeps a tenant's host-prefix rules. prefix is a comma-separated list of host names users may not
 * use, and a * entry forbids wildcard records. ip is the address a paused record is pointed to.
 * tenantId is auto-filled on insert and update.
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
 * 域名前缀配置对象 y_prefix_config
 */
@Data
public class YPrefixConfig extends BaseEntity {
    /**
     * Fixed serialization version, stable across recompiles.
     */
    private static final long serialVersionUID = 1L;

    /** 主键 */
    @TableId(type = IdType.AUTO)
    private Long id;

    /** 禁止前缀（逗号分隔，* 为禁止泛解析） */
    @Excel(name = "禁止前缀（逗号分隔，* 为禁止泛解析）")
    private String prefix;

    /** 暂停解析后指向的IP */
    @Excel(name = "暂停解析后指向的IP")
    private String ip;

    /** 租户ID */
    @TableField(fill = FieldFill.INSERT_UPDATE)
    private Integer tenantId;
}
