/*
 * Lists and imports YKey-related data for the logged-in user taken from SecurityUtils. Listing
 * sets the caller's tenant and user type on the filter, runs the mapper's custom list query, and
 * masks the secret fields of every returned row. Domain lookup is handed to AnalysisSwitchUtils,
 * and the import inserts only the domains whose name is not already stored.
 */
package com.ruoyi.domain_name.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.ruoyi.common.core.domain.AjaxResult;
import com.ruoyi.common.core.domain.entity.SysUser;
import com.ruoyi.common.utils.SecurityUtils;
import com.ruoyi.domain_name.domain.YDomainName;
import com.ruoyi.domain_name.domain.YKey;
import com.ruoyi.domain_name.mapper.YDomainNameMapper;
import com.ruoyi.domain_name.mapper.YKeyMapper;
import com.ruoyi.domain_name.service.IYKeyService;
import com.ruoyi.domain_name.utils.AnalysisSwitchUtils;
import com.ruoyi.domain_name.utils.SecretIdMaskerUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * yDNS_解析商授权账号管理Service业务层处理
 *
 */
@Service
public class YKeyServiceImpl extends ServiceImpl<YKeyMapper, YKey> implements IYKeyService
{
    @Resource
    private AnalysisSwitchUtils analysisSwitchUtils;

    @Resource
    private YDomainNameMapper yDomainNameMapper;

    /**
     * 查询yDNS_解析商授权账号管理
     * 
     * @param yKey yDNS_解析商授权账号管理
     * @return yDNS_解析商授权账号管理
     */
    @Override
    public List<YKey> selectYKeyList(YKey yKey)
    {
        SysUser user = SecurityUtils.getLoginUser().getUser();
        // A user without a tenant is queried as tenant 0, so the mapper always receives a non-null
        // tenant filter.
        if (user.getTenantId()!=null){
            yKey.setTenantId(user.getTenantId());
        }else {
            yKey.setTenantId(0);
        }
        yKey.setUserType(user.getUserType());
        List<YKey> yKeys=new ArrayList<>();
        List<YKey>  keyList = baseMapper.selectYKeyList(yKey);
        for(YKey item:keyList){
            // Both secretId and secretKet are replaced with their masked forms on the returned
            // entities, so this method never returns the raw values.
            item.setSecretId(SecretIdMaskerUtils.maskSecretId(item.getSecretId()));
            item.setSecretKet(SecretIdMaskerUtils.maskSecretId(item.getSecretKet()));
            yKeys.add(item);
        }
        return yKeys;
    }

    @Override
    public AjaxResult getKeyDomainName(Integer type) {
        SysUser user = SecurityUtils.getLoginUser().getUser();
        // Unlike the list method, a null tenant is passed on as it is rather than mapped to 0, and
        // the third argument is null.
        List<YDomainName> list=analysisSwitchUtils.queryDomain(type,user.getTenantId(),null);
        return AjaxResult.success(list);
    }

    @Override
    @Transactional
    public AjaxResult oneClickImportDomainName(List<YDomainName> domainNameList) {
        domainNameList.forEach(item ->{
            // selectOne fails if more than one stored row has this name, and under @Transactional
            // a runtime exception rolls back the inserts already made in this call.
            YDomainName domainName = yDomainNameMapper.selectOne(new LambdaQueryWrapper<YDomainName>().eq(YDomainName::getDomainName, item.getDomainName()));
            if(Objects.isNull(domainName)){
                // The domain id is the string form of the record id, so recordId 123 becomes
                // "123"; a null recordId throws here.
                item.setDomainId(item.getRecordId().toString());
                yDomainNameMapper.insert(item);
            }
        });
        return AjaxResult.success();
    }
}
