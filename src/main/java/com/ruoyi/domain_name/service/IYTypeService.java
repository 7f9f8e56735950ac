package com.ruoyi.domain_name.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.ruoyi.domain_name.domain.YType;

import java.util.List;

/**
 * 类型Service接口
 *
 */
public interface IYTypeService extends IService<YType>
{
    /**
     * 查询类型列表
     *
     * @param yType 类型
     * @return 类型集合
     */
    public List<YType> selectYTypeList(YType yType);

}
