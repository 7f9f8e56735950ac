/*
 * Serves the token-based open API. Each method that takes a token first resolves the caller with
 * yWithdrawalMapper.getUserPoints, and rejects a missing or unknown token with a ServiceException
 * before reading anything else. The read methods return domains, sale periods, DNS records and
 * record types, filtered by the soft-delete flag, the user and the tenant. renewal, addAnalysis
 * and updateAnalysis each run in one transaction. Between them they check whitelist status, charge
 * points, log points details and commission, call analysisSwitchUtils to push the record to the
 * DNS provider, and then save the local row. The methods declare no throws clause, so
 * ServiceException is unchecked, and any rejection partway through rolls back the writes made
 * before it.
 */
package com.ruoyi.domain_name.service.impl;

import cn.hutool.core.date.DateUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.ruoyi.common.core.domain.AjaxResult;
import com.ruoyi.common.core.domain.entity.SysUser;
import com.ruoyi.common.exception.ServiceException;
import com.ruoyi.domain_name.domain.YDnsRecord;
import com.ruoyi.domain_name.domain.YDomainName;
import com.ruoyi.domain_name.domain.YDomainNameWhitelist;
import com.ruoyi.domain_name.domain.YPointsMonths;
import com.ruoyi.domain_name.domain.YPrefixConfig;
import com.ruoyi.domain_name.domain.YRealnameConfig;
import com.ruoyi.domain_name.domain.YType;
import com.ruoyi.domain_name.domain.vo.ApiDnsDetails;
import com.ruoyi.domain_name.domain.vo.ApiDnsVo;
import com.ruoyi.domain_name.mapper.YDnsRecordMapper;
import com.ruoyi.domain_name.mapper.YDomainNameMapper;
import com.ruoyi.domain_name.mapper.YDomainNameWhitelistMapper;
import com.ruoyi.domain_name.mapper.YPointsMonthsMapper;
import com.ruoyi.domain_name.mapper.YPrefixConfigMapper;
import com.ruoyi.domain_name.mapper.YRealnameConfigMapper;
import com.ruoyi.domain_name.mapper.YTypeMapper;
import com.ruoyi.domain_name.mapper.YUserGroupMapper;
import com.ruoyi.domain_name.mapper.YUserUsergroupMapper;
import com.ruoyi.domain_name.mapper.YWithdrawalMapper;
import com.ruoyi.domain_name.service.IYApiService;
import com.ruoyi.domain_name.service.IYCommissionService;
import com.ruoyi.domain_name.service.IYPointsDetailsService;
import com.ruoyi.domain_name.utils.AnalysisSwitchUtils;
import com.ruoyi.domain_name.utils.DateUtils;
import com.ruoyi.domain_name.utils.MailMessageUtils;
import com.ruoyi.domain_name.utils.WebSocketMessageUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class YApiServiceImpl implements IYApiService {
    /**
     * Its getUserPoints lookup turns an API token into the full SysUser, including user id, tenant
     * id, points and authentication status; every token-taking method below starts with it.
     */
    @Resource
    private YWithdrawalMapper yWithdrawalMapper;
    @Resource
    private YDomainNameMapper yDomainNameMapper;
    @Resource
    private YDomainNameWhitelistMapper yDomainNameWhitelistMapper;
    @Resource
    private YPointsMonthsMapper yPointsMonthsMapper;
    @Resource
    private YDnsRecordMapper yDnsRecordMapper;
    @Autowired
    private IYPointsDetailsService iyPointsDetailsService;
    @Autowired
    private IYCommissionService iyCommissionService;
    @Resource
    private YTypeMapper yTypeMapper;
    @Resource
    private YPrefixConfigMapper yPrefixConfigMapper;
    /**
     * Talks to the DNS provider chosen by a domain's type; the record id it returns is saved on
     * the local row so later updates can address the remote record.
     */
    @Autowired
    private AnalysisSwitchUtils analysisSwitchUtils;
    @Autowired
    private WebSocketMessageUtils webSocketMessageUtils;
    @Autowired
    private MailMessageUtils mailMessageUtils;
    @Resource
    private YRealnameConfigMapper yRealnameConfigMapper;
    @Resource
    private YUserGroupMapper yUserGroupMapper;
    @Resource
    private YUserUsergroupMapper yUserUsergroupMapper;
    /**
     * Returns only the point balance. A null token and an unknown token produce different
     * messages.
     */
    @Override
    public AjaxResult getUserPoints(String token) {
        if(Objects.isNull(token)) throw  new ServiceException("抱歉，参数为空");
        SysUser sysUser = yWithdrawalMapper.getUserPoints(token);
        if(Objects.isNull(sysUser)) throw  new ServiceException("抱歉，密钥出错");
        return AjaxResult.success(sysUser.getPoints());
    }
    /**
     * Lists the non-deleted domains the token's user may use. A domain is usable when its status
     * is 0, or when the user has an active whitelist entry for it.
     */
    @Override
    public AjaxResult getDomainNameList(String token) {
        if(Objects.isNull(token)) throw  new ServiceException("抱歉，参数为空");
        SysUser sysUser = yWithdrawalMapper.getUserPoints(token);
        if(Objects.isNull(sysUser)) throw  new ServiceException("抱歉，密钥出错");
        List<YDomainName> domainNameList = yDomainNameMapper.selectList(new LambdaQueryWrapper<YDomainName>().eq(YDomainName::getDeleted,0));
        // The mapped stream is run only for its side effect. Each domain with a matching whitelist
        // row (status 0, not deleted) gets status 0 set on the list object itself, so the filters
        // below treat it as open. One whitelist query runs per domain.
        domainNameList.stream().map(item -> {
            YDomainNameWhitelist whitelist = yDomainNameWhitelistMapper.selectOne(new LambdaQueryWrapper<YDomainNameWhitelist>()
                    .eq(YDomainNameWhitelist::getDomainNameId, item.getId())
                    .eq(YDomainNameWhitelist::getUserId, sysUser.getUserId())
                    .eq(YDomainNameWhitelist::getStatus, 0).eq(YDomainNameWhitelist::getDeleted,0));
            if (Objects.nonNull(whitelist)) {
                item.setStatus(0);
            }
            return item;
        }).collect(Collectors.toList());
        // Tenant 0 sees every open domain, while any other tenant sees only open domains whose
        // shared flag is 0. For example, a domain with status 0 and shared 1 is returned for
        // tenant 0 but dropped for tenant 5.
        if(sysUser.getTenantId() == 0) return AjaxResult.success(domainNameList.stream().filter(s -> s.getStatus() == 0).collect(Collectors.toList()));
        return AjaxResult.success(domainNameList.stream().filter(s -> {return s.getStatus() == 0 && s.getShared() == 0;}).collect(Collectors.toList()));
    }
    /**
     * Returns the sale periods of the given domain id, restricted to the caller's own tenant, so
     * each tenant sees only its own period rows. The list is empty when none exist.
     */
    @Override
    public AjaxResult getDomainNameSellingPoints(Map<String, Object> map) {
        if(Objects.isNull(map.get("token")) || Objects.isNull(map.get("id"))) throw  new ServiceException("抱歉，参数为空");
        SysUser sysUser = yWithdrawalMapper.getUserPoints(map.get("token").toString());
        if(Objects.isNull(sysUser)) throw  new ServiceException("抱歉，密钥出错");
        List<YPointsMonths> monthsList = yPointsMonthsMapper.selectList(new LambdaQueryWrapper<YPointsMonths>()
                .eq(YPointsMonths::getDomainNameId,map.get("id")).eq(YPointsMonths::getDeleted, 0).eq(YPointsMonths::getTenantId, sysUser.getTenantId()));
        return AjaxResult.success(monthsList);
    }

    /**
     * Returns every non-deleted record owned by the caller; the map needs only the token.
     */
    @Override
    public AjaxResult getDnsRecordList(Map<String,Object> map) {
        if(Objects.isNull(map.get("token"))) throw  new ServiceException("抱歉，参数为空");
        SysUser sysUser = yWithdrawalMapper.getUserPoints(map.get("token").toString());
        if(Objects.isNull(sysUser)) throw  new ServiceException("抱歉，密钥出错");
        List<YDnsRecord> records = yDnsRecordMapper.selectList(new LambdaQueryWrapper<YDnsRecord>().eq(YDnsRecord::getUserId,sysUser.getUserId()).eq(YDnsRecord::getDeleted,0));
        return AjaxResult.success(records);
    }

    /**
     * Extends an existing record by one sale period. The record must belong to the caller, and the
     * period must belong to the record's domain; whitelisted users renew without paying.
     */
    @Override
    @Transactional
    public AjaxResult renewal(Map<String, Object> map) {
        if(Objects.isNull(map.get("token")) || Objects.isNull(map.get("id")) || Objects.isNull(map.get("monthsId"))) throw new ServiceException("抱歉，参数为空");
        SysUser sysUser = yWithdrawalMapper.getUserPoints(map.get("token").toString());
        if (Objects.isNull(sysUser)) {
            throw new ServiceException("抱歉，密钥出错");
        }
        // Ownership is enforced by putting the caller's user id in the query, so another user's
        // record id reads as not found.
        YDnsRecord dnsRecord = yDnsRecordMapper.selectOne(new LambdaQueryWrapper<YDnsRecord>().eq(YDnsRecord::getId, map.get("id").toString()).eq(YDnsRecord::getUserId, sysUser.getUserId()));
        if(Objects.isNull(dnsRecord)) throw new ServiceException("抱歉，解析记录不存在");
        YPointsMonths yPointsMonths = yPointsMonthsMapper.selectById(map.get("monthsId").toString());
        if(Objects.isNull(yPointsMonths)) throw new ServiceException("抱歉，该开通时间不存在!");
        // Stops a period of a different domain from being applied, whose days and price would
        // otherwise be used for this record.
        if(!yPointsMonths.getDomainNameId().equals(dnsRecord.getDomainNameId())) throw new ServiceException("抱歉，当前开通时间不在域名月数中!");
        //计算续费后的过期时间
        dnsRecord.setExpireDate(DateUtils.renewalDate(dnsRecord.getExpireDate(),yPointsMonths.getDays()));
        //判断域名白名单
        YDomainNameWhitelist yDomainNameWhitelist = yDomainNameWhitelistMapper.selectOne(new LambdaQueryWrapper<YDomainNameWhitelist>().eq(YDomainNameWhitelist::getUserId, sysUser.getUserId()).eq(YDomainNameWhitelist::getDeleted,0)
                .eq(YDomainNameWhitelist::getDomainNameId, dnsRecord.getDomainNameId()));
        //用户不在白名单进行扣费
        if(Objects.isNull(yDomainNameWhitelist)) {
            // The balance check uses the points read at token lookup, and reduceUserPoints does
            // the deduction. Commission is sold minus lowest points: sold 100 and lowest 60 passes
            // 40 together with the 100 sold.
            if(yPointsMonths.getSoldPoints() > sysUser.getPoints()) throw new ServiceException("抱歉，你积分不够!");
            yDnsRecordMapper.reduceUserPoints(sysUser.getUserId(), yPointsMonths.getSoldPoints());
            iyCommissionService.add(sysUser.getUserId(), yPointsMonths.getSoldPoints() - yPointsMonths.getLowestPoints(), yPointsMonths.getSoldPoints(), sysUser.getTenantId(),sysUser.getNickName() + "用户续费" + dnsRecord.getName() + "." + dnsRecord.getMainDomain() + "域名", 0);
        }
        // A type 1 points-detail row is written in both cases; a whitelisted renewal records an
        // amount of "0".
        iyPointsDetailsService.Add(sysUser.getUserId(),String.valueOf(Objects.isNull(yDomainNameWhitelist) ? yPointsMonths.getSoldPoints() : 0),1,"续费 " + dnsRecord.getName() +" 域名",sysUser.getTenantId());
        // The new expire date computed above is saved only here, after any charge has succeeded.
        // An exception earlier leaves the stored record unchanged.
        yDnsRecordMapper.updateById(dnsRecord);
        return AjaxResult.success();
    }

    /**
     * Reports why a record is suspended. Status 1 returns its status and remark, and any other
     * status returns a plain message. It takes only the record id.
     */
    @Override
    public AjaxResult prohibitionReasons(Map<String, Object> map) {
        Map<String,Object> dataMap = new HashMap<>();
        YDnsRecord dnsRecord = yDnsRecordMapper.selectById(map.get("id").toString());
        if(Objects.isNull(dnsRecord)) throw new ServiceException("抱歉，解析记录不存在");
        if(dnsRecord.getStatus() == 1){
            dataMap.put("status",dnsRecord.getStatus());
            dataMap.put("remark",dnsRecord.getRemark());
            return AjaxResult.success(dataMap);
        }
        return AjaxResult.success("域名未被暂停");
    }

    @Override
    public AjaxResult getTypeList() {
        return AjaxResult.success(yTypeMapper.selectList(new LambdaQueryWrapper<YType>().eq(YType::getDeleted, 0)));
    }

    /**
     * Creates a DNS record for the token's user. The row is inserted first, and the final
     * updateById relies on the id that insert fills in. The name, whitelist, prefix, period,
     * points and real-name checks follow; a failed check throws and rolls the insert back.
     */
    @Override
    @Transactional
    public AjaxResult addAnalysis(ApiDnsVo dnsVo) {
        YDnsRecord yDnsRecord = new YDnsRecord();
        SysUser user = yWithdrawalMapper.getUserPoints(dnsVo.getToken());
        if (Objects.isNull(user)) {
            throw new ServiceException("抱歉，密钥出错");
        } else {
            YDomainName domainName = yDomainNameMapper.selectOne(new LambdaQueryWrapper<YDomainName>().eq(YDomainName::getId, dnsVo.getDomainNameId()).eq(YDomainName::getDeleted,0));
            if (Objects.isNull(domainName)) throw new ServiceException("抱歉，该域名不存在!");
            // A name counts as taken when any non-deleted record, whoever owns it, has the same
            // name on the same domain and provider type.
            YDnsRecord existing = yDnsRecordMapper.selectOne(new LambdaQueryWrapper<YDnsRecord>().eq(YDnsRecord::getName, dnsVo.getName()).eq(YDnsRecord::getFactory, domainName.getType()).eq(YDnsRecord::getDeleted,0)
                    .eq(YDnsRecord::getDomainNameId, domainName.getId()));
            if (Objects.nonNull(existing)) throw new ServiceException("抱歉，该" + dnsVo.getName() + "域名已被注册!");
            yDnsRecord.setFactory(domainName.getType());
            yDnsRecord.setMainDomain(domainName.getDomainName());
            yDnsRecord.setName(dnsVo.getName());
            yDnsRecord.setLine(dnsVo.getLine());
            yDnsRecord.setValue(dnsVo.getValue());
            yDnsRecord.setType(dnsVo.getType());
            yDnsRecord.setMonthsId(dnsVo.getMonthsId());
            yDnsRecord.setOperateId(dnsVo.getOperateId());
            yDnsRecord.setUserId(user.getUserId());
            yDnsRecord.setDomainNameId((long) dnsVo.getDomainNameId().intValue());
            yDnsRecordMapper.insert(yDnsRecord);
            // Whitelist membership decides the branch below. Non-whitelisted users face the prefix
            // block list and, for operate id 0, pay. Whitelisted users skip both.
            YDomainNameWhitelist yDomainNameWhitelist = yDomainNameWhitelistMapper.selectOne((new LambdaQueryWrapper<YDomainNameWhitelist>().eq(YDomainNameWhitelist::getUserId, yDnsRecord.getUserId())).eq(YDomainNameWhitelist::getDeleted, 0).eq(YDomainNameWhitelist::getDomainNameId, yDnsRecord.getDomainNameId()));
            if (Objects.isNull(yDomainNameWhitelist)) {
                // Blocked prefixes come from tenant 0's config as one comma-separated string, and
                // a missing config stops every non-whitelisted add. Matching is exact on the whole
                // name: "www,mail" rejects "www" but not "www2".
                YPrefixConfig prefixConfig = yPrefixConfigMapper.selectOne((new LambdaQueryWrapper<YPrefixConfig>()).eq(YPrefixConfig::getTenantId, 0).eq(YPrefixConfig::getDeleted, 0));
                if (Objects.isNull(prefixConfig)) throw new ServiceException("抱歉，请配置限制域名前缀!");
                for (String prefix : prefixConfig.getPrefix().split(",")) {
                    if (prefix.equals(yDnsRecord.getName())) throw new ServiceException("抱歉，无法注册该前缀!");
                }
                // Operate id 0 is the only case that is charged and given an expire date. Any
                // other operate id skips the period lookup, so the record gets no expire date.
                if (yDnsRecord.getOperateId() == 0) {
                    YPointsMonths yPointsMonths = this.yPointsMonthsMapper.selectById(yDnsRecord.getMonthsId());
                    if (Objects.isNull(yPointsMonths)) throw new ServiceException("抱歉，该开通时间不存在!");
                    if (yPointsMonths.getSoldPoints() > user.getPoints()) throw new ServiceException("抱歉，你积分不够!");
                    YRealnameConfig realnameConfig = this.yRealnameConfigMapper.selectOne(new LambdaQueryWrapper<YRealnameConfig>().eq(YRealnameConfig::getDeleted, 0).eq(YRealnameConfig::getTenantId, 0));
                    // Real-name is required when tenant 0's config exists with open 0 and the
                    // user's authentication status is 0; the exception carries code 100. This
                    // check comes after the balance check and before any deduction.
                    if (Objects.nonNull(realnameConfig) && realnameConfig.getOpen() == 0 && user.getAuthenticationStatus() == 0)
                        throw new ServiceException("抱歉，系统开启实名认证，请先认证后使用!", 100);
                    // Here the expiry is derived from the period's days alone, whereas renewal
                    // also passes the record's current expire date.
                    yDnsRecord.setExpireDate(DateUtils.expireDate(yPointsMonths.getDays()));
                    this.yDnsRecordMapper.reduceUserPoints(user.getUserId(), yPointsMonths.getSoldPoints());
                    this.iyPointsDetailsService.Add(user.getUserId(), String.valueOf(yPointsMonths.getSoldPoints()), 1, DateUtil.format(new Date(), "yyyy-MM-dd") + "，新域名" + yDnsRecord.getName() + "." + domainName.getDomainName() + "（类型" + yDnsRecord.getType() + "，IP地址" + yDnsRecord.getValue() + "）已成功添加，感谢您的支持！", user.getTenantId());
                    // Commission follows the same rule as renewal: sold points minus lowest
                    // points.
                    this.iyCommissionService.add(user.getUserId(), yPointsMonths.getSoldPoints() - yPointsMonths.getLowestPoints(), yPointsMonths.getSoldPoints(), user.getTenantId(), user.getNickName() + "用户添加" + yDnsRecord.getName() + "." + domainName.getDomainName() + "域名", 0);
                } else {
                    YRealnameConfig realnameConfig = this.yRealnameConfigMapper.selectOne(new LambdaQueryWrapper<YRealnameConfig>().eq(YRealnameConfig::getDeleted, 0).eq(YRealnameConfig::getTenantId, 0));
                    if (Objects.nonNull(realnameConfig) && realnameConfig.getOpen() == 0 && user.getAuthenticationStatus() == 0)
                        throw new ServiceException("抱歉，系统开启实名认证，请先认证后使用!", 100);
                }
            } else {
                // Whitelisted users with operate id 0 still need a valid period and get an expire
                // date, but are never charged. The real-name check applies to them as well.
                if (yDnsRecord.getOperateId() == 0) {
                    YPointsMonths yPointsMonths = this.yPointsMonthsMapper.selectById(yDnsRecord.getMonthsId());
                    if (Objects.isNull(yPointsMonths)) throw new ServiceException("抱歉，该开通时间不存在!");
                    yDnsRecord.setExpireDate(DateUtils.expireDate(yPointsMonths.getDays()));
                }
                YRealnameConfig realnameConfig = this.yRealnameConfigMapper.selectOne(new LambdaQueryWrapper<YRealnameConfig>().eq(YRealnameConfig::getDeleted, 0).eq(YRealnameConfig::getTenantId, 0));
                if (Objects.nonNull(realnameConfig) && realnameConfig.getOpen() == 0 && user.getAuthenticationStatus() == 0)
                    throw new ServiceException("抱歉，系统开启实名认证，请先认证后使用!", 100);
            }
            // The provider call comes after every check and charge, so a rejected request creates
            // no remote record. The returned id and the tenant id are then written onto the row
            // inserted above.
            String recordId = this.analysisSwitchUtils.Add(domainName.getType(), 0, domainName.getDomainName(), yDnsRecord.getName(), yDnsRecord.getType(), yDnsRecord.getValue(), yDnsRecord.getLine());
            yDnsRecord.setRecordId(recordId);
            yDnsRecord.setTenantId(user.getTenantId());
            yDnsRecordMapper.updateById(yDnsRecord);
            return AjaxResult.success();
        }
    }

    /**
     * Changes the name, type, value and line of a record the caller owns. A record not found for
     * this user gives a plain error result rather than an exception.
     */
    @Override
    @Transactional
    public AjaxResult updateAnalysis(ApiDnsVo dnsVo) {
        SysUser user = yWithdrawalMapper.getUserPoints(dnsVo.getToken());
        if (Objects.isNull(user)) {
            throw new ServiceException("抱歉，密钥出错");
        } else {
            YDnsRecord record = yDnsRecordMapper.selectOne(new LambdaQueryWrapper<YDnsRecord>().eq(YDnsRecord::getId, dnsVo.getId()).eq(YDnsRecord::getUserId, user.getUserId()));
            if (Objects.nonNull(record)) {
                YRealnameConfig realnameConfig = yRealnameConfigMapper.selectOne(new LambdaQueryWrapper<YRealnameConfig>().eq(YRealnameConfig::getDeleted, 0).eq(YRealnameConfig::getTenantId, 0));
                // Unlike addAnalysis, missing real-name authentication returns a success result
                // with code 100 instead of throwing; nothing has been written at this point.
                if(Objects.nonNull(realnameConfig) && realnameConfig.getOpen() == 0 && user.getAuthenticationStatus() == 0) {
                    return AjaxResult.success(100,"抱歉，系统开启实名认证，请先认证后使用!");
                }
                // The detail message is built before the setters so that it can quote the old name
                // next to the new one. Moving it below them would print the new name twice.
                iyPointsDetailsService.Add(record.getUserId(), "0", 3, "您的域名" + record.getName() + "." + record.getMainDomain() + "已于" + DateUtil.format(new Date(), "yyyy-MM-dd") + "成功更改为" + dnsVo.getName() + "." + record.getMainDomain() + "，类型为" + dnsVo.getType() + "，并已绑定至IP地址" + dnsVo.getValue() + "感谢您的支持!", user.getTenantId());
                record.setName(dnsVo.getName());
                record.setType(dnsVo.getType());
                record.setValue(dnsVo.getValue());
                record.setLine(dnsVo.getLine());
                // The provider is addressed by the stored record id and the provider type. When it
                // returns null, the old id is kept.
                String recordId = analysisSwitchUtils.Update(record.getFactory(), 0, record.getRecordId(), record.getMainDomain(), record.getName(), record.getType(), record.getValue(), record.getLine());
                record.setRecordId(Objects.nonNull(recordId) ? recordId : record.getRecordId());
                yDnsRecordMapper.updateById(record);
                return AjaxResult.success();
            }
            return AjaxResult.error();
        }
    }

    /**
     * Returns the caller's non-deleted record with the given id, or success with null data when
     * none matches.
     */
    @Override
    public AjaxResult getById(ApiDnsDetails apiDnsDetails) {
        SysUser user = yWithdrawalMapper.getUserPoints(apiDnsDetails.getToken());
        if (Objects.isNull(user)) throw new ServiceException("抱歉，密钥出错");
        return AjaxResult.success(yDnsRecordMapper.selectOne((new LambdaQueryWrapper<YDnsRecord>().eq(YDnsRecord::getDeleted, 0)).eq(YDnsRecord::getId, apiDnsDetails.getId()).eq(YDnsRecord::getUserId, user.getUserId())));
    }
}
