package com.ruoyi.domain_name.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.ruoyi.domain_name.domain.YDomainName;

import java.util.List;

/**
 * 域名列表Service接口
 *
 */
public interface IYDomainNameService extends IService<YDomainName>
{

    /**
     * 查询域名列表列表
     *
     * @param yDomainName 域名列表
     * @return 域名列表集合
     */
    public List<YDomainName> selectYDomainNameList(YDomainName yDomainName);

    /**
     * 查询域名
     * @param yDomainName 域名列表
     * @return 域名列表集合
     */
    public List<YDomainName> getDomainName(YDomainName yDomainName);

}
