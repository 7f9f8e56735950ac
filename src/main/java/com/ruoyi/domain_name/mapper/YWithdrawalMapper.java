package com.ruoyi.domain_name.mapper;

import com.baomidou.mybatisplus.annotation.InterceptorIgnore;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.ruoyi.common.core.domain.entity.SysUser;
import com.ruoyi.domain_name.domain.YWithdrawal;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 提现管理 Mapper接口
 *
 */
@InterceptorIgnore(tenantLine = "true")
public interface YWithdrawalMapper extends BaseMapper<YWithdrawal>
{
    /**
     * 查询提现管理列表
     *
     * @param yWithdrawal 提现管理
     * @return 提现管理集合
     */
    public List<YWithdrawal> selectYWithdrawalList(YWithdrawal yWithdrawal);

    //查询用户信息
    public SysUser getUser(@Param("userId") Long userId);

    //查询用户积分信息
    public SysUser getUserPoints(@Param("token") String token);

}
