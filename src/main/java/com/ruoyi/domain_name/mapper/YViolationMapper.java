package com.ruoyi.domain_name.mapper;

import com.baomidou.mybatisplus.annotation.InterceptorIgnore;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.ruoyi.domain_name.domain.YViolation;

import java.util.List;

/**
 * 违规页面Mapper接口
 *
 */
@InterceptorIgnore(tenantLine = "true")
public interface YViolationMapper extends BaseMapper<YViolation>
{
    /**
     * 查询违规页面列表
     *
     * @param yViolation 违规页面
     * @return 违规页面集合
     */
    public List<YViolation> selectYViolationList(YViolation yViolation);

}
