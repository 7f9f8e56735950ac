/*
 * Spring service for YDomainNameWhitelist records. Besides a pass-through list query, it looks up
 * the logged-in user's whitelist entry for one domain name id and wraps it in an AjaxResult. It
 * also resolves a SysUser from a user name through a custom mapper query.
 */
package com.ruoyi.domain_name.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.ruoyi.common.core.domain.AjaxResult;
import com.ruoyi.common.core.domain.entity.SysUser;
import com.ruoyi.common.utils.SecurityUtils;
import com.ruoyi.domain_name.domain.YDomainNameWhitelist;
import com.ruoyi.domain_name.mapper.YDomainNameWhitelistMapper;
import com.ruoyi.domain_name.service.IYDomainNameWhitelistService;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 域名白名单 服务实现类
 * </p>
 *
 */
@Service
public class YDomainNameWhitelistServiceImpl extends ServiceImpl<YDomainNameWhitelistMapper, YDomainNameWhitelist> implements IYDomainNameWhitelistService {

    @Override
    public List<YDomainNameWhitelist> selectYDomainNameWhitelistList(YDomainNameWhitelist yDomainNameWhitelist) {
        return baseMapper.selectYDomainNameWhitelistList(yDomainNameWhitelist);
    }

    @Override
    public AjaxResult getDomainNameWhite(String id) {
        // Needs a logged-in user: the lookup is always limited to the caller's own user id, never
        // to one passed in.
        SysUser user = SecurityUtils.getLoginUser().getUser();
        //查询当前用户在该域名下的白名单记录
        YDomainNameWhitelist domainNameWhite = baseMapper.selectOne(new LambdaQueryWrapper<YDomainNameWhitelist>().eq(YDomainNameWhitelist::getUserId,user.getUserId()).eq(YDomainNameWhitelist::getDomainNameId,id));
        // When no entry exists, the response is still a success, with null as its data.
        return AjaxResult.success(domainNameWhite);
    }

    @Override
    public SysUser getNameUser(String userName) {
        return baseMapper.getNameUser(userName);
    }
}
