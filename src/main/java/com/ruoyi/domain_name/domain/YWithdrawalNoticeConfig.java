/*
 * Holds a tenant's withdrawal-page announcement as one content string. The id auto-increments, and
 * MyBatis-Plus fills tenantId on insert and update.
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
 * 提现公告对象 y_withdrawal_notice_config
 */
@Data
public class YWithdrawalNoticeConfig extends BaseEntity {
    /**
     * Serialization version pinned at 1L so older notices still deserialize.
     */
    private static final long serialVersionUID = 1L;

    /** 主键 */
    @TableId(type = IdType.AUTO)
    private Long id;

    /** 公告内容 */
    @Excel(name = "公告内容")
    private String content;

    /** 租户ID */
    @TableField(fill = FieldFill.INSERT_UPDATE)
    private Integer tenantId;
}
