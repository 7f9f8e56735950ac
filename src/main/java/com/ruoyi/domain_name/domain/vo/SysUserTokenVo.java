package com.ruoyi.domain_name.domain.vo;

import lombok.Data;

/**
 * 开放接口：用户接口密钥参数
 */
@Data
public class SysUserTokenVo {
    /** 用户接口密钥 */
    private String token;
}
