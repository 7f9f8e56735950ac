/*
 * Holds one resolution provider's API credentials. type picks the provider by the numeric code in
 * its comment, and secretId and secretKet form the key pair. secretKet has no @Excel mark and
 * stays out of spreadsheet columns. userType is exist = false, so it is never read or written as a
 * column.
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
 * 解析商密钥对象 y_key
 */
@Data
public class YKey extends BaseEntity {
    /**
     * Serialization version kept at 1L across builds.
     */
    private static final long serialVersionUID = 1L;

    /** 主键 */
    @TableId(type = IdType.AUTO)
    private Long id;

    /** 解析商 0：腾讯 1：阿里云 2：西部数码 3：百度 4：dns.la 5：Cloudflare */
    @Excel(name = "解析商 0：腾讯 1：阿里云 2：西部数码 3：百度 4：dns.la 5：Cloudflare")
    private Integer type;

    /** 密钥ID */
    @Excel(name = "密钥ID")
    private String secretId;

    /** 密钥Key */
    private String secretKet;

    /** 租户ID */
    @TableField(fill = FieldFill.INSERT_UPDATE)
    private Integer tenantId;

    /** 用户类型（查询条件） */
    @TableField(exist = false)
    private String userType;
}
