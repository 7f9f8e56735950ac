/*
 * Records one detected violation on a DNS record. recordId and type identify the record at its
 * provider, name and mainDomain give the host, and violationKeyword is the word that matched. html
 * and image hold the page source and its picture. html has no @Excel mark, so page source is not a
 * spreadsheet column. tenantId fills on insert and update.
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
 * 违规记录对象 y_violation
 */
@Data
public class YViolation extends BaseEntity {
    /**
     * Explicit serialization version at 1L.
     */
    private static final long serialVersionUID = 1L;

    /** 主键 */
    @TableId(type = IdType.AUTO)
    private Long id;

    /** 解析商记录ID */
    private String recordId;

    /** 解析商 0：腾讯 1：阿里云 2：西部数码 3：百度 4：dns.la 5：Cloudflare */
    @Excel(name = "解析商 0：腾讯 1：阿里云 2：西部数码 3：百度 4：dns.la 5：Cloudflare")
    private Integer type;

    /** 违规关键词 */
    @Excel(name = "违规关键词")
    private String violationKeyword;

    /** 主机记录 */
    @Excel(name = "主机记录")
    private String name;

    /** 主域名 */
    @Excel(name = "主域名")
    private String mainDomain;

    /** 违规网站源代码 */
    private String html;

    /** 违规网站对应图片 */
    @Excel(name = "违规网站对应图片")
    private String image;

    /** 租户ID */
    @TableField(fill = FieldFill.INSERT_UPDATE)
    private Integer tenantId;
}
