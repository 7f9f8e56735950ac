package com.ruoyi.domain_name.domain.vo;

import lombok.Data;

/**
 * 租户（分站）
 */
@Data
public class SysTenantVo {
    /** 租户ID */
    private Integer id;

    /** 用户ID */
    private Integer userId;
}
