/*
 * MyBatis-Plus mapper for site messages, exempt from tenant-line filtering, adding a filtered
 * list, a tenant listing and two per-user Integer counts.
 */
package com.ruoyi.domain_name.mapper;

import com.baomidou.mybatisplus.annotation.InterceptorIgnore;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.ruoyi.domain_name.domain.YMsg;
import com.ruoyi.domain_name.domain.vo.SysTenantVo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 站内信Mapper接口
 */
@InterceptorIgnore(tenantLine = "true")
public interface YMsgMapper extends BaseMapper<YMsg> {
    public List<YMsg> selectYMsgList(YMsg yMsg);

    public List<SysTenantVo> substationManagement();

    public Integer getThenumberofunread(@Param("userId") Long userId);

    public Integer statisticsMsg(@Param("userId") Long userId, @Param("userType") String userType,@Param("tenantId") Integer tenantId);
}
