package com.ruoyi.common.core.domain;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * Entity基类
 *
 * 创建、更新时间由数据库列默认值生成；deleted 为 MyBatis-Plus 逻辑删除字段（0 正常，1 回收站）。
 */
@Data
public class BaseEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    /** 创建者 */
    private String createBy;

    /** 创建时间 */
    private Date createTime;

    /** 更新者 */
    private String updateBy;

    /** 更新时间 */
    private Date updateTime;

    /** 备注 */
    private String remark;

    /** 删除标志（0 正常，1 删除） */
    private Integer deleted;
}
