/*
 * MyBatis-Plus mapper for YKey rows, exempt from tenant-line filtering, with one list query
 * filtered by a YKey.
 */
package com.ruoyi.domain_name.mapper;

import com.baomidou.mybatisplus.annotation.InterceptorIgnore;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.ruoyi.domain_name.domain.YKey;

import java.util.List;

/**
 * apikeyMapper接口
 */
@InterceptorIgnore(tenantLine = "true")
public interface YKeyMapper extends BaseMapper<YKey> {
    public List<YKey> selectYKeyList(YKey yKey);
}
