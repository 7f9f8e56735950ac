package com.ruoyi.domain_name.domain.vo;

import lombok.Data;

/**
 * 开放接口：新增/修改解析记录参数
 */
@Data
public class ApiDnsVo {
    /** 用户接口密钥 */
    private String token;

    /** 解析记录ID（修改时） */
    private Long id;

    /** 主域名ID */
    private Long domainNameId;

    /** 主机记录 */
    private String name;

    /** 记录类型 */
    private String type;

    /** 记录值 */
    private String value;

    /** 解析线路 */
    private String line;

    /** 开通时长ID */
    private Long monthsId;

    /** 操作方式 0：扣积分开通（开放接口默认以积分开通） */
    private Integer operateId = 0;
}
