package com.ruoyi.domain_name.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.ruoyi.domain_name.domain.YVersion;

import java.util.List;

/**
 * 版本管理Service接口
 *
 */
public interface IYVersionService extends IService<YVersion>
{
    /**
     * 查询版本管理列表
     *
     * @param yVersion 版本管理
     * @return 版本管理集合
     */
    public List<YVersion> selectYVersionList(YVersion yVersion);

}
