package com.ruoyi.domain_name.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.ruoyi.domain_name.domain.YType;

import java.util.List;

/**
 * 类型Mapper接口
 *
 */
public interface YTypeMapper extends BaseMapper<YType>
{
    /**
     * 查询类型列表
     *
     * @param yType 类型
     * @return 类型集合
     */
    public List<YType> selectYTypeList(YType yType);

}
