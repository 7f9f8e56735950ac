package com.ruoyi.domain_name.domain.vo;

import lombok.Data;

/**
 * 开放接口：查询解析记录详情参数
 */
@Data
public class ApiDnsDetails {
    /** 用户接口密钥 */
    private String token;

    /** 解析记录ID */
    private Long id;
}
