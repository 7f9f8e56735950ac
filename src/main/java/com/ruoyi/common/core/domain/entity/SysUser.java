package com.ruoyi.common.core.domain.entity;

import java.io.Serializable;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * 用户对象 sys_user
 */
@Data
public class SysUser implements Serializable {
    private static final long serialVersionUID = 1L;

    /** 用户ID */
    private Long userId;

    /** 租户ID（0 为主站） */
    private Integer tenantId;

    /** 用户账号 */
    private String userName;

    /** 用户昵称 */
    private String nickName;

    /** 用户类型（11 总管理，33 分站管理） */
    private String userType;

    /** 用户邮箱 */
    private String email;

    /** 密码 */
    @JsonProperty(access = JsonProperty.Access.WRITE_ONLY)
    private String password;

    /** 积分 */
    private Long points;

    /** 实名认证状态（0 未认证，1 已认证） */
    private Integer authenticationStatus;
}
