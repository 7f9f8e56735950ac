/*
 * Represents one DNS record that a user opened under a main domain, as a table row. factory
 * selects the resolution provider by the numeric code in its comment, and recordId holds that
 * provider's record id. expireDate and monthsId tie the record to a bought duration. status 1
 * marks a paused record, and editValue and editType hold the value and type from before the pause.
 * operateId and userType are exist = false, so they travel with requests but are never columns.
 */
package com.ruoyi.domain_name.domain;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.ruoyi.common.annotation.Excel;
import com.ruoyi.common.core.domain.BaseEntity;
import lombok.Data;

import java.util.Date;

/**
 * 域名解析记录对象 y_dns_record
 */
@Data
public class YDnsRecord extends BaseEntity {
    /**
     * Serialization version pinned at 1L; altering it invalidates previously serialized records.
     */
    private static final long serialVersionUID = 1L;

    /** 主键 */
    @TableId(type = IdType.AUTO)
    private Long id;

    /** 用户ID */
    @Excel(name = "用户ID")
    private Long userId;

    /** 主域名ID */
    private Long domainNameId;

    /** 解析商 0：腾讯 1：阿里云 2：西部数码 3：百度 4：dns.la 5：Cloudflare */
    @Excel(name = "解析商 0：腾讯 1：阿里云 2：西部数码 3：百度 4：dns.la 5：Cloudflare")
    private Integer factory;

    /** 主域名 */
    @Excel(name = "主域名")
    private String mainDomain;

    /** 主机记录 */
    @Excel(name = "主机记录")
    private String name;

    /** 记录类型 */
    @Excel(name = "记录类型")
    private String type;

    /** 记录值 */
    @Excel(name = "记录值")
    private String value;

    /** 解析线路 */
    private String line;

    /** 解析商记录ID（加密） */
    private String recordId;

    /** 到期时间 */
    @Excel(name = "到期时间")
    private Date expireDate;

    /** 开通时长ID */
    private Long monthsId;

    /** 暂停前的记录值 */
    private String editValue;

    /** 暂停前的记录类型 */
    private String editType;

    /** 状态 0：正常 1：暂停 */
    @Excel(name = "状态 0：正常 1：暂停")
    private Integer status;

    /** 租户ID */
    @TableField(fill = FieldFill.INSERT_UPDATE)
    private Integer tenantId;

    /** 操作方式 0：扣积分开通（请求参数） */
    @TableField(exist = false)
    private Integer operateId;

    /** 用户类型（查询条件） */
    @TableField(exist = false)
    private String userType;
}
