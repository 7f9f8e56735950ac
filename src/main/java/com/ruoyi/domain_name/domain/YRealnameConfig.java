/*
 * Holds a tenant's real-name verification settings. open is 0 for enabled and 1 for disabled, so a
 * zero value means verification is on. appid, alipayPublicKey and appsecret hold one app's
 * credentials, and the tencent fields with ruleId configure face verification. Of these fields
 * only open and appid carry @Excel.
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
 * 实名配置对象 y_realname_config
 */
@Data
public class YRealnameConfig extends BaseEntity {
    /**
     * Serialization version pinned at 1L.
     */
    private static final long serialVersionUID = 1L;

    /** 主键 */
    @TableId(type = IdType.AUTO)
    private Long id;

    /** 实名认证 0：开启 1：关闭 */
    @Excel(name = "实名认证 0：开启 1：关闭")
    private Integer open;

    /** 支付宝应用ID */
    @Excel(name = "支付宝应用ID")
    private String appid;

    /** 支付宝应用私钥 */
    private String alipayPublicKey;

    /** 支付宝公钥 */
    private String appsecret;

    /** 腾讯云SecretId */
    private String tencentSecretId;

    /** 腾讯云SecretKey */
    private String tencentSecretKey;

    /** 腾讯云人脸核身规则ID */
    private String ruleId;

    /** 租户ID */
    @TableField(fill = FieldFill.INSERT_UPDATE)
    private Integer tenantId;
}
