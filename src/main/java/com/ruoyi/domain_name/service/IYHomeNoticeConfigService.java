package com.ruoyi.domain_name.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.ruoyi.domain_name.domain.YHomeNoticeConfig;

import java.util.List;

/**
 * 公告设置Service接口
 *
 */
public interface IYHomeNoticeConfigService extends IService<YHomeNoticeConfig>
{
    /**
     * 查询公告设置列表
     *
     * @param yHomeNoticeConfig 公告设置
     * @return 公告设置集合
     */
    public List<YHomeNoticeConfig> selectYHomeNoticeConfigList(YHomeNoticeConfig yHomeNoticeConfig);

}
