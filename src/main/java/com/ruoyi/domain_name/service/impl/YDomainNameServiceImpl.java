/*
 * Spring service for YDomainName records, with two list queries over the same mapper select.
 * selectYDomainNameList forces the filter's tenant and user type from the logged-in user.
 * getDomainName runs the filter exactly as given, so each caller chooses between a login-scoped
 * and an unscoped lookup.
 */
package com.ruoyi.domain_name.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.ruoyi.common.core.domain.entity.SysUser;
import com.ruoyi.common.utils.SecurityUtils;
import com.ruoyi.domain_name.domain.YDomainName;
import com.ruoyi.domain_name.mapper.YDomainNameMapper;
import com.ruoyi.domain_name.mapper.YDomainNameWhitelistMapper;
import com.ruoyi.domain_name.service.IYDomainNameService;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 可售域名 服务实现类
 * </p>
 *
 */
@Service
public class YDomainNameServiceImpl extends ServiceImpl<YDomainNameMapper, YDomainName> implements IYDomainNameService {

    @Resource
    private YDomainNameWhitelistMapper yDomainNameWhitelistMapper;

    @Override
    public List<YDomainName> selectYDomainNameList(YDomainName yDomainName) {
        // Needs a logged-in user. Any caller-set tenantId is replaced, and a user without a tenant
        // is queried as tenant 0.
        SysUser user = SecurityUtils.getLoginUser().getUser();
        if (user.getTenantId() != null){
            yDomainName.setTenantId(user.getTenantId());
        } else {
            yDomainName.setTenantId(0);
        }
        yDomainName.setUserType(user.getUserType());
        return baseMapper.selectYDomainNameList(yDomainName);
    }

    /**
     * Reads nothing from SecurityUtils, so it works without login context and returns rows for
     * whatever tenant the filter names.
     */
    @Override
    public List<YDomainName> getDomainName(YDomainName yDomainName) {
        return baseMapper.selectYDomainNameList(yDomainName);
    }
}
