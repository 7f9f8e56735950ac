package com.ruoyi.domain_name.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.ruoyi.common.core.domain.AjaxResult;
import com.ruoyi.common.core.domain.entity.SysUser;
import com.ruoyi.domain_name.domain.YDomainNameWhitelist;

import java.util.List;

/**
 * 域名白名单设置Service接口
 *
 */
public interface IYDomainNameWhitelistService extends IService<YDomainNameWhitelist> {
    /**
     * 查询域名白名单设置列表
     *
     * @param yDomainNameWhitelist 域名白名单设置
     * @return 域名白名单设置集合
     */
    public List<YDomainNameWhitelist> selectYDomainNameWhitelistList(YDomainNameWhitelist yDomainNameWhitelist);

    /**
     * 判断否有白名单
     *
     * @param domainNameId 域名id
     * @return 域名白名单信息
     */
    public AjaxResult getDomainNameWhite(String domainNameId);

    /**
     * 用户权限信息
     *
     * @param userName 用户名称
     * @return
     */
    public SysUser getNameUser(String userName);

}
