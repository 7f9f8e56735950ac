package com.ruoyi.domain_name.mapper;

import com.baomidou.mybatisplus.annotation.InterceptorIgnore;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.ruoyi.domain_name.domain.YUserUsergroup;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 用户套餐关联Mapper接口
 *
 */
@InterceptorIgnore(tenantLine = "true")
public interface YUserUsergroupMapper extends BaseMapper<YUserUsergroup>
{
    /**
     * 查询用户套餐关联列表
     *
     * @param yUserUsergroup 用户套餐关联
     * @return 用户套餐关联集合
     */
    public List<YUserUsergroup> selectYUserUsergroupList(YUserUsergroup yUserUsergroup);

    //获取用户当前套餐
    public Integer getUserGroup(@Param("userId") Long userId, @Param("groupIds") List<Long> groupIds);


}
