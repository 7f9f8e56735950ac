/*
 * Lists YType rows by handing the filter unchanged to the mapper's custom list query, with no
 * scoping by tenant or user; all other operations are inherited from ServiceImpl.
 */
package com.ruoyi.domain_name.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.ruoyi.domain_name.domain.YType;
import com.ruoyi.domain_name.mapper.YTypeMapper;
import com.ruoyi.domain_name.service.IYTypeService;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * yDNS_解析类型Service业务层处理
 *
 */
@Service
public class YTypeServiceImpl extends ServiceImpl<YTypeMapper, YType> implements IYTypeService
{


    /**
     * 查询yDNS_解析类型
     * 
     * @param yType yDNS_解析类型
     * @return yDNS_解析类型
     */
    @Override
    public List<YType> selectYTypeList(YType yType)
    {
        return baseMapper.selectYTypeList(yType);
    }


}
