/*
 * Holds a tenant's SMS sending settings: channel, account name, secretKey, and the signature
 * attached to messages. secretKey lacks @Excel, so it is not a spreadsheet column. tenantId fills
 * on insert and update, like the other tenant-scoped entities.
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
 * 短信配置对象 y_sms_config
 */
@Data
public class YSmsConfig extends BaseEntity {
    /**
     * Fixed serialization version at 1L so stored instances stay readable.
     */
    private static final long serialVersionUID = 1L;

    /** 主键 */
    @TableId(type = IdType.AUTO)
    private Long id;

    /** 短信通道 */
    @Excel(name = "短信通道")
    private String channel;

    /** 短信账号 */
    @Excel(name = "短信账号")
    private String smsUsername;

    /** 短信密钥 */
    private String secretKey;

    /** 短信签名 */
    @Excel(name = "短信签名")
    private String signature;

    /** 租户ID */
    @TableField(fill = FieldFill.INSERT_UPDATE)
    private Integer tenantId;
}
