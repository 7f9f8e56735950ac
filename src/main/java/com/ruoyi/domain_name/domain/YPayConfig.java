/*
 * Stores a tenant's payment gateway settings: merchant pid, gateway url, and appkey, the merchant
 * secret. appkey carries no @Excel mark and is left out of spreadsheet columns. The id
 * auto-increments, and tenantId is filled on insert and update.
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
 * 支付配置对象 y_pay_config
 */
@Data
public class YPayConfig extends BaseEntity {
    /**
     * Fixed serialization version at 1L.
     */
    private static final long serialVersionUID = 1L;

    /** 主键 */
    @TableId(type = IdType.AUTO)
    private Long id;

    /** 商户ID */
    @Excel(name = "商户ID")
    private String pid;

    /** 支付接口地址 */
    @Excel(name = "支付接口地址")
    private String url;

    /** 商户密钥 */
    private String appkey;

    /** 租户ID */
    @TableField(fill = FieldFill.INSERT_UPDATE)
    private Integer tenantId;
}
