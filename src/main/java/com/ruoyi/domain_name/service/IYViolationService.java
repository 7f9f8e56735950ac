package com.ruoyi.domain_name.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.ruoyi.domain_name.domain.YViolation;

import java.util.List;

/**
 * 违规页面Service接口
 *
 */
public interface IYViolationService extends IService<YViolation>
{
    /**
     * 查询违规页面列表
     *
     * @param yViolation 违规页面
     * @return 违规页面集合
     */
    public List<YViolation> selectYViolationList(YViolation yViolation);

}
