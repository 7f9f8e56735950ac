/*
 * MyBatis-Plus mapper for DNS records, exempt from tenant-line filtering, so the scheduled jobs'
 * selectList over deleted = 0 spans all tenants. It also carries user, points and substation
 * statements.
 */
package com.ruoyi.domain_name.mapper;

import com.baomidou.mybatisplus.annotation.InterceptorIgnore;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.ruoyi.common.core.domain.entity.SysUser;
import com.ruoyi.domain_name.domain.YDnsRecord;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 解析记录Mapper接口
 */
@InterceptorIgnore(tenantLine = "true")
public interface YDnsRecordMapper extends BaseMapper<YDnsRecord> {

    public List<YDnsRecord> selectYDnsRecordList(YDnsRecord yDnsRecord);

    public List<YDnsRecord> getSubstationList(YDnsRecord yDnsRecord);

    void reduceUserPoints(@Param("userId") Long userId ,@Param("soldPoints") Integer soldPoints);

    /**
     * The expiration-notice and violation jobs pass a record's userId here and skip notifying when
     * the result is null.
     */
    SysUser getUser(@Param("userId") Long userId);

    void commissionIntegral(@Param("userId") Long userId , @Param("commission")  int commission);

    Integer residualIntegral(@Param("userId") Long userId);

    Integer getDate(@Param("date") String date ,@Param("userId") Long userId,@Param("userType") String userType,@Param("tenantId") Integer tenantId);

    List<SysUser> getSubstationUserList(@Param("id") String id);

    void restoreRecord(@Param("id") String id);
}
