package com.ruoyi.domain_name.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.ruoyi.domain_name.domain.YDnsNotice;

import java.util.List;

/**
 * DNS变更记录Service接口
 *
 */
public interface IYDnsNoticeService extends IService<YDnsNotice>
{
 /**
     * 查询DNS变更记录列表
     *
     * @param yDnsNotice DNS变更记录
     * @return DNS变更记录集合
     */
    public List<YDnsNotice> selectYDnsNoticeList(YDnsNotice yDnsNotice);

}
