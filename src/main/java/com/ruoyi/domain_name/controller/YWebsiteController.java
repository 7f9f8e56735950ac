/*
 * Serves read-only lookups of site settings for the logged-in user's tenant. websiteConfig takes
 * the tenant id from the security context. It then runs one tenant-filtered selectOne against each
 * of thirteen config mappers and gathers the rows into one map under fixed keys. getRealname pairs
 * the current user's record, fetched through a custom mapper query, with the real-name config row
 * stored under tenant 0 that is not marked deleted. Neither method writes to any table.
 */
package com.ruoyi.domain_name.controller;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.ruoyi.common.core.controller.BaseController;
import com.ruoyi.common.core.domain.AjaxResult;
import com.ruoyi.common.core.domain.entity.SysUser;
import com.ruoyi.common.utils.SecurityUtils;
import com.ruoyi.domain_name.domain.YAggregationLogin;
import com.ruoyi.domain_name.domain.YDnsNotice;
import com.ruoyi.domain_name.domain.YEmailConfig;
import com.ruoyi.domain_name.domain.YHomeConfig;
import com.ruoyi.domain_name.domain.YHomeNoticeConfig;
import com.ruoyi.domain_name.domain.YIpdetectionConfig;
import com.ruoyi.domain_name.domain.YPayConfig;
import com.ruoyi.domain_name.domain.YPrefixConfig;
import com.ruoyi.domain_name.domain.YRealnameConfig;
import com.ruoyi.domain_name.domain.YSiteInfo;
import com.ruoyi.domain_name.domain.YSmsConfig;
import com.ruoyi.domain_name.domain.YWithdrawalNoticeConfig;
import com.ruoyi.domain_name.domain.YWithdrawalRatio;
import com.ruoyi.domain_name.mapper.YAggregationLoginMapper;
import com.ruoyi.domain_name.mapper.YDnsNoticeMapper;
import com.ruoyi.domain_name.mapper.YEmailConfigMapper;
import com.ruoyi.domain_name.mapper.YHomeConfigMapper;
import com.ruoyi.domain_name.mapper.YHomeNoticeConfigMapper;
import com.ruoyi.domain_name.mapper.YIpdetectionConfigMapper;
import com.ruoyi.domain_name.mapper.YPayConfigMapper;
import com.ruoyi.domain_name.mapper.YPrefixConfigMapper;
import com.ruoyi.domain_name.mapper.YRealnameConfigMapper;
import com.ruoyi.domain_name.mapper.YSiteInfoMapper;
import com.ruoyi.domain_name.mapper.YSmsConfigMapper;
import com.ruoyi.domain_name.mapper.YWithdrawalNoticeConfigMapper;
import com.ruoyi.domain_name.mapper.YWithdrawalRatioMapper;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/domain_name/website")
public class YWebsiteController extends BaseController {


    /**
     * Each mapper below supplies exactly one entry of the websiteConfig map; yRealnameConfigMapper
     * is also used by getRealname.
     */
    @Resource
    private YPrefixConfigMapper yPrefixConfigMapper;
    @Resource
    private YSiteInfoMapper ySiteInfoMapper;
    @Resource
    private YEmailConfigMapper yEmailConfigMapper;
    @Resource
    private YRealnameConfigMapper yRealnameConfigMapper;
    @Resource
    private YPayConfigMapper yPayConfigMapper;
    @Resource
    private YAggregationLoginMapper yAggregationLoginMapper;
    @Resource
    private YHomeConfigMapper yHomeConfigMapper;
    @Resource
    private YHomeNoticeConfigMapper yHomeNoticeConfigMapper;
    @Resource
    private YWithdrawalNoticeConfigMapper yWithdrawalNoticeConfigMapper;
    @Resource
    private YWithdrawalRatioMapper yWithdrawalRatioMapper;
    @Resource
    private YSmsConfigMapper ySmsConfigMapper;
    @Resource
    private YDnsNoticeMapper yDnsNoticeMapper;
    @Resource
    private YIpdetectionConfigMapper yIpdetectionConfigMapper;


    /**
     * Guarded by the domain_name:website:query permission. Every lookup filters on the caller's
     * tenantId. selectOne yields null when no row matches, so a tenant without a given config gets
     * null under that key. If a tenant has more than one row in any of these tables, MyBatis
     * raises an error and the whole request fails.
     */
    @PreAuthorize("@ss.hasPermi('domain_name:website:query')")
    @GetMapping("/websiteconfig")
    public AjaxResult websiteConfig(){
        // A plain HashMap, so the order of keys in the response is not fixed.
        Map<String,Object> map = new HashMap<>();
        // The user comes from the security context, not the request, so the caller cannot pick
        // which tenant's settings are read.
        SysUser user = SecurityUtils.getLoginUser().getUser();
        map.put("prefix",yPrefixConfigMapper.selectOne(new LambdaQueryWrapper<YPrefixConfig>().eq(YPrefixConfig::getTenantId,user.getTenantId())));
        map.put("siteinfo",ySiteInfoMapper.selectOne(new LambdaQueryWrapper<YSiteInfo>().eq(YSiteInfo::getTenantId,user.getTenantId())));
        map.put("emailConfig",yEmailConfigMapper.selectOne(new LambdaQueryWrapper<YEmailConfig>().eq(YEmailConfig::getTenantId,user.getTenantId())));
        map.put("realnameConfig",yRealnameConfigMapper.selectOne(new LambdaQueryWrapper<YRealnameConfig>().eq(YRealnameConfig::getTenantId,user.getTenantId())));
        map.put("payConfig",yPayConfigMapper.selectOne(new LambdaQueryWrapper<YPayConfig>().eq(YPayConfig::getTenantId,user.getTenantId())));
        map.put("loginConfig",yAggregationLoginMapper.selectOne(new LambdaQueryWrapper<YAggregationLogin>().eq(YAggregationLogin::getTenantId,user.getTenantId())));
        // Keys are mixed in case, for example "homeconfigform" and "DnsnoticeForm", and form the
        // response contract; renaming one changes what clients receive.
        map.put("homeconfigform",yHomeConfigMapper.selectOne(new LambdaQueryWrapper<YHomeConfig>().eq(YHomeConfig::getTenantId,user.getTenantId())));
        map.put("homeNoticeConfig",yHomeNoticeConfigMapper.selectOne(new LambdaQueryWrapper<YHomeNoticeConfig>().eq(YHomeNoticeConfig::getTenantId,user.getTenantId())));
        map.put("withdrawalNoticeConfig",yWithdrawalNoticeConfigMapper.selectOne(new LambdaQueryWrapper<YWithdrawalNoticeConfig>().eq(YWithdrawalNoticeConfig::getTenantId,user.getTenantId())));
        map.put("ratioForm",yWithdrawalRatioMapper.selectOne(new LambdaQueryWrapper<YWithdrawalRatio>().eq(YWithdrawalRatio::getTenantId,user.getTenantId())));
        map.put("smsform",ySmsConfigMapper.selectOne(new LambdaQueryWrapper<YSmsConfig>().eq(YSmsConfig::getTenantId,user.getTenantId())));
        map.put("DnsnoticeForm",yDnsNoticeMapper.selectOne(new LambdaQueryWrapper<YDnsNotice>().eq(YDnsNotice::getTenantId,user.getTenantId())));
        map.put("ipdetectionform",yIpdetectionConfigMapper.selectOne(new LambdaQueryWrapper<YIpdetectionConfig>().eq(YIpdetectionConfig::getTenantId,user.getTenantId())));
        return AjaxResult.success(map);
           }

    /**
     * Returns the current user's record together with the real-name config shared by all tenants.
     */
    @GetMapping("/getrealname")
    public AjaxResult getRealname() {
        Map<String, Object> map = new HashMap<>();
        SysUser user = SecurityUtils.getLoginUser().getUser();
        // getUser is a custom mapper query keyed by the user id from the security context, not by
        // a request parameter.
        map.put("user",yRealnameConfigMapper.getUser(user.getUserId()));
        // Unlike websiteConfig, this ignores the caller's tenant and reads the row with tenantId 0
        // and deleted 0, so every caller gets the same config; if no such row exists the value is
        // null.
        map.put("realnameconfig", yRealnameConfigMapper.selectOne(new LambdaQueryWrapper<YRealnameConfig>()
                .eq(YRealnameConfig::getDeleted, 0).eq(YRealnameConfig::getTenantId, 0)));

        return AjaxResult.success(map);

    }





}
