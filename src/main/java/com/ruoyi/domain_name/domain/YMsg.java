/*
 * Represents one in-site message to a user: msgTitle, msgContent, a type code from the list in its
 * comment, and a read flag where status 0 means unread and 1 means read. tenantId is auto-filled
 * on insert and update. userType is a query-only value marked exist = false, with no column behind
 * it.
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
 * 站内消息对象 y_msg
 */
@Data
public class YMsg extends BaseEntity {
    /**
     * Explicit serialization version, so messages serialized earlier still load after a rebuild.
     */
    private static final long serialVersionUID = 1L;

    /** 主键 */
    @TableId(type = IdType.AUTO)
    private Long id;

    /** 接收用户ID */
    @Excel(name = "接收用户ID")
    private Integer userId;

    /** 消息标题 */
    @Excel(name = "消息标题")
    private String msgTitle;

    /** 消息内容 */
    @Excel(name = "消息内容")
    private String msgContent;

    /** 消息类型 1：域名通知 2：积分充值 4：积分调整 5：积分天数同步 6：用户组同步 */
    @Excel(name = "消息类型 1：域名通知 2：积分充值 4：积分调整 5：积分天数同步 6：用户组同步")
    private Integer type;

    /** 状态 0：未读 1：已读 */
    @Excel(name = "状态 0：未读 1：已读")
    private Integer status;

    /** 租户ID */
    @TableField(fill = FieldFill.INSERT_UPDATE)
    private Integer tenantId;

    /** 用户类型（查询条件） */
    @TableField(exist = false)
    private String userType;
}
