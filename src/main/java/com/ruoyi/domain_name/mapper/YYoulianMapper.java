package com.ruoyi.domain_name.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.ruoyi.domain_name.domain.YYoulian;

import java.util.List;

/**
 * 查询友链情况Mapper接口
 *
 */
public interface YYoulianMapper extends BaseMapper<YYoulian>
{
    /**
     * 查询查询友链情况列表
     *
     * @param yYoulian 查询友链情况
     * @return 查询友链情况集合
     */
    public List<YYoulian> selectYYoulianList(YYoulian yYoulian);

}
