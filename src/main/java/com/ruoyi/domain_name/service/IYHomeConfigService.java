/*
 * Declares the service for homepage settings records: generic CRUD inherited from MyBatis-Plus
 * IService, plus one list query taking a YHomeConfig example.
 */
package com.ruoyi.domain_name.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.ruoyi.domain_name.domain.YHomeConfig;

import java.util.List;

public interface IYHomeConfigService extends IService<YHomeConfig> {
    /**
     * 查询首页设置列表
     *
     * @param yHomeConfig 首页设置
     * @return 首页设置集合
     */
    List<YHomeConfig> selectYHomeConfigList(YHomeConfig yHomeConfig);

}
