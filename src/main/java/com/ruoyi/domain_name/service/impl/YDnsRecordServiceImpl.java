/*
 * Manages DNS resolution records for subdomains under platform-managed main domains: listing,
 * adding, editing, deleting, renewing, transferring, pausing or resuming, and restoring them. Add,
 * edit, delete, renew and pause/resume first load the parent domain row, which must not be
 * deleted, and fail if it is missing. Add, edit, renew and pause/resume then apply per-user rules
 * such as whitelist status, IP detection, user-group membership, blocked prefixes, points balance
 * and real-name status, where the paths apply them. Provider changes go through
 * analysisSwitchUtils, points through reduceUserPoints with a log row in iyPointsDetailsService,
 * and commissions through iyCommissionService. Global settings are read from the config rows whose
 * tenantId is 0.
 */
package com.ruoyi.domain_name.service.impl;

import cn.hutool.core.date.DateUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.ruoyi.common.core.domain.AjaxResult;
import com.ruoyi.common.core.domain.entity.SysUser;
import com.ruoyi.common.exception.ServiceException;
import com.ruoyi.common.utils.SecurityUtils;
import com.ruoyi.domain_name.domain.YDnsRecord;
import com.ruoyi.domain_name.domain.YDomainName;
import com.ruoyi.domain_name.domain.YDomainNameWhitelist;
import com.ruoyi.domain_name.domain.YPointsMonths;
import com.ruoyi.domain_name.domain.YPrefixConfig;
import com.ruoyi.domain_name.domain.YRealnameConfig;
import com.ruoyi.domain_name.domain.YUserGroup;
import com.ruoyi.domain_name.domain.YWithdrawalRatio;
import com.ruoyi.domain_name.domain.vo.DictVo;
import com.ruoyi.domain_name.mapper.YDnsRecordMapper;
import com.ruoyi.domain_name.mapper.YDomainNameMapper;
import com.ruoyi.domain_name.mapper.YDomainNameWhitelistMapper;
import com.ruoyi.domain_name.mapper.YPointsMonthsMapper;
import com.ruoyi.domain_name.mapper.YPrefixConfigMapper;
import com.ruoyi.domain_name.mapper.YRealnameConfigMapper;
import com.ruoyi.domain_name.mapper.YUserGroupMapper;
import com.ruoyi.domain_name.mapper.YUserUsergroupMapper;
import com.ruoyi.domain_name.mapper.YWithdrawalRatioMapper;
import com.ruoyi.domain_name.service.IYCommissionService;
import com.ruoyi.domain_name.service.IYDnsRecordService;
import com.ruoyi.domain_name.service.IYPointsDetailsService;
import com.ruoyi.domain_name.utils.AnalysisSwitchUtils;
import com.ruoyi.domain_name.utils.DateUtils;
import com.ruoyi.domain_name.utils.IPToAddressUtil;
import com.ruoyi.domain_name.utils.MailMessageUtils;
import com.ruoyi.domain_name.utils.MessageTextUtils;
import com.ruoyi.domain_name.utils.WebSocketMessageUtils;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * DNS记录Service业务层处理
 *
 */
@Service
public class YDnsRecordServiceImpl extends ServiceImpl<YDnsRecordMapper, YDnsRecord> implements IYDnsRecordService
{
    @Resource
    private YPointsMonthsMapper yPointsMonthsMapper;
    @Resource
    private YDomainNameWhitelistMapper yDomainNameWhitelistMapper;
    @Resource
    private YDomainNameMapper yDomainNameMapper;
    @Resource
    private YPrefixConfigMapper yPrefixConfigMapper;
    /**
     * Sends add, update and delete calls to the DNS provider chosen by the domain's type and
     * tenant; Add and Update return the provider-side record id that is kept in recordId.
     */
    @Autowired
    private AnalysisSwitchUtils analysisSwitchUtils;
    @Autowired
    private IYPointsDetailsService iyPointsDetailsService;
    @Autowired
    private IYCommissionService iyCommissionService;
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
    @Resource
    private YWithdrawalRatioMapper yWithdrawalRatioMapper;
    /**
     * Called with a record's value and type only when the domain's examineStatus is 1; its return
     * value, if any, is not used here.
     */
    @Resource
    private IPToAddressUtil ipToAddressUtil;


    /**
     * 根据页面传参查询DNS记录信息
     * @param yDnsRecord
     * @return
     */
    @Override
    public List<YDnsRecord> selectYDnsRecordList(YDnsRecord yDnsRecord)
    {
        // Overwrites the caller's tenant, user type and user id with the logged-in user's values,
        // using tenant 0 when the user has none, so the mapper query is always scoped to the
        // current login. How these fields filter rows is decided by the mapper SQL.
        SysUser user = SecurityUtils.getLoginUser().getUser();
        if (user.getTenantId()!=null)
        {
            yDnsRecord.setTenantId(user.getTenantId());
        }else {
            yDnsRecord.setTenantId(0);
        }
        yDnsRecord.setUserType(user.getUserType());
        yDnsRecord.setUserId(user.getUserId());
        return this.baseMapper.selectYDnsRecordList(yDnsRecord);
    }

    /**
     * 返回带子站点的数据
     * @param yDnsRecord
     * @return
     */
    @Override
    public List<YDnsRecord> getSubstationList(YDnsRecord yDnsRecord)
    {
        // Passes the filter through unchanged; unlike selectYDnsRecordList it adds no login-based
        // scoping.
        return this.baseMapper.getSubstationList(yDnsRecord);
    }


    /**
     * 新增DNS解析
     * @param yDnsRecord
     * @return
     */
    @Override
    @Transactional
    public AjaxResult add(YDnsRecord yDnsRecord)
    {
        //根据id查询域名数据是否存在
        YDomainName domainName = yDomainNameMapper.selectOne(new LambdaQueryWrapper<YDomainName>().eq(YDomainName::getId, yDnsRecord.getDomainNameId()).eq(YDomainName::getDeleted, 0));
        // The parent domain must exist with deleted = 0; every later step reads its type, tenant
        // and name.
        if (Objects.isNull(domainName))throw new ServiceException("抱歉，该域名不存在!");
        //查询返回记录所属用户的数据信息
        SysUser user = this.baseMapper.getUser(yDnsRecord.getUserId());
        // Copies the provider type and main domain name from the domain row, so the duplicate
        // check and the stored row use the domain's values rather than the request's.
        yDnsRecord.setFactory(domainName.getType());
        yDnsRecord.setMainDomain(domainName.getDomainName());
        //判断当前域名数据是否被多次注册
        if (Objects.nonNull(this.baseMapper.selectOne(new LambdaQueryWrapper<YDnsRecord>().eq(YDnsRecord::getName,yDnsRecord.getName()).eq(YDnsRecord::getFactory,domainName.getType()).eq(YDnsRecord::getDeleted,0).eq(YDnsRecord::getDomainNameId,domainName.getId()))))throw new ServiceException("抱歉，该"+yDnsRecord.getName()+"域名已被注册!");
        // Inserts before the checks so the row gets its id, which the final updateById needs; if a
        // later check throws, undoing this insert is left to the @Transactional boundary.
        this.baseMapper.insert(yDnsRecord);
        //判断是否是白名单用户
        YDomainNameWhitelist yDomainNameWhitelist = yDomainNameWhitelistMapper.selectOne(new LambdaQueryWrapper<YDomainNameWhitelist>().eq(YDomainNameWhitelist::getUserId, yDnsRecord.getUserId()).eq(YDomainNameWhitelist::getDeleted, 0).eq(YDomainNameWhitelist::getDomainNameId, yDnsRecord.getDomainNameId()));
        // The whitelist is keyed by the record owner and this domain. Only non-whitelisted owners
        // go through IP detection, the user-group check, the prefix check and charging.
        if (Objects.isNull(yDomainNameWhitelist)) {
            //判断是否开启ip检测
            if (domainName.getExamineStatus()==1){
                ipToAddressUtil.getIpdetection(yDnsRecord.getValue(),yDnsRecord.getType());
            }
            //域名未设置用户组时不限制用户组
            boolean userGroupBoolean = Objects.isNull(domainName.getUserGroupId()) || UserExistsCurrentUserGroup(user.getUserId(), domainName.getUserGroupId());
            if (!userGroupBoolean) throw new ServiceException("您尚未获得当前域名用户组的使用权限");
            //判断当前子域名是否与限制子域名前缀冲突
            YPrefixConfig prefixConfig = yPrefixConfigMapper.selectOne(new LambdaQueryWrapper<YPrefixConfig>().eq(YPrefixConfig::getTenantId, 0).eq(YPrefixConfig::getDeleted, 0));
            if (Objects.isNull(prefixConfig))throw new ServiceException("抱歉，请配置限制域名前缀!");
            // The prefix list is comma-separated. With "www,*,mail", the name "WWW" is rejected
            // because the match ignores case, and "a*b" is rejected by the "*" entry, which
            // matches any name containing an asterisk. "www2" passes, because the other entries
            // must match the whole name.
            for (String prefix : prefixConfig.getPrefix().split(",")) {
                if ("*".equals(prefix)) {
                    if (yDnsRecord.getName().contains("*"))throw new ServiceException("抱歉，无法注册带有通配符 '*' 的前缀!");
                } else if (prefix.equalsIgnoreCase(yDnsRecord.getName())) {
                    throw new ServiceException("抱歉，无法注册该前缀!");
                }
            }
            //判断用户积分是否充足
            if (yDnsRecord.getOperateId() == 0) {
                //获取开通时间的对应积分
                YPointsMonths yPointsMonths = yPointsMonthsMapper.selectById(yDnsRecord.getMonthsId());
                if (Objects.isNull(yPointsMonths))throw new ServiceException("抱歉，该开通时间不存在!");
                // Compares the price with the user's points truncated to int; equal values pass,
                // so a 100-point user can buy a 100-point period.
                if (yPointsMonths.getSoldPoints()>user.getPoints().intValue())throw new ServiceException("抱歉，你积分不够!");
                //判断是否开启实名认证——>查询出实名认证配置表的数据
                YRealnameConfig realnameConfig = yRealnameConfigMapper.selectOne(new LambdaQueryWrapper<YRealnameConfig>().eq(YRealnameConfig::getDeleted, 0).eq(YRealnameConfig::getTenantId, 0));
                // Real-name status is enforced only when a global config row exists and its open
                // flag is 0; an unauthenticated user then gets error code 100.
                if (Objects.nonNull(realnameConfig) && realnameConfig.getOpen()==0){
                    if ( user.getAuthenticationStatus()==0)throw new ServiceException("抱歉，系统开启实名认证，请先认证后使用!",100);
                }
                //计算出到期日期
                yDnsRecord.setExpireDate(DateUtils.expireDate(yPointsMonths.getDays()));
                //减少用户的积分
                this.baseMapper.reduceUserPoints(user.getUserId(), yPointsMonths.getSoldPoints());
                // Builds the ledger text from message template 194, filled with today's date, the
                // full host name, the record type and the value.
                DictVo message = MessageTextUtils.fourWordMessage(194,DateUtil.format(new Date(), "yyyy-MM-dd"), yDnsRecord.getName() + "." + domainName.getDomainName(), yDnsRecord.getType(), yDnsRecord.getValue());
                //往积分表添加数据
                iyPointsDetailsService.Add(user.getUserId(), String.valueOf(yPointsMonths.getSoldPoints()), 1, message.getContent(),user.getTenantId());
                //往佣金表添加数据
                iyCommissionService.add(user.getUserId(),yPointsMonths.getSoldPoints() - yPointsMonths.getLowestPoints(),yPointsMonths.getSoldPoints(),user.getTenantId(),user.getNickName() + "用户添加" + yDnsRecord.getName() + "." + domainName.getDomainName() + "域名",0);
                //判断是否有商家积分，往商家佣金表添加数据
                if (Objects.nonNull(yPointsMonths.getMerchantsPoints())){
                    iyCommissionService.add(user.getUserId(),yPointsMonths.getSoldPoints() - yPointsMonths.getMerchantsPoints(),yPointsMonths.getSoldPoints(),domainName.getTenantId(),user.getNickName() + "用户添加" + yDnsRecord.getName() + "." + domainName.getDomainName() + "域名",1);
                }
            }else {
                //判断是否开启实名认证——>查询出实名认证配置表的数据
                YRealnameConfig realnameConfig = yRealnameConfigMapper.selectOne(new LambdaQueryWrapper<YRealnameConfig>().eq(YRealnameConfig::getDeleted, 0).eq(YRealnameConfig::getTenantId, 0));
                if (Objects.nonNull(realnameConfig) && realnameConfig.getOpen()==0){
                    if ( user.getAuthenticationStatus()==0)throw new ServiceException("抱歉，系统开启实名认证，请先认证后使用!",100);
                }
            }
        }else {
            //白名单用户不扣积分，仅计算到期日期
            if (yDnsRecord.getOperateId()==0) {
                //获取开通时间的对应积分
                YPointsMonths yPointsMonths = yPointsMonthsMapper.selectById(yDnsRecord.getMonthsId());
                if (Objects.isNull(yPointsMonths))throw new ServiceException("抱歉，该开通时间不存在!");
                //计算出到期日期
                yDnsRecord.setExpireDate(DateUtils.expireDate(yPointsMonths.getDays()));
            }
            //判断是否开启实名认证——>查询出实名认证配置表的数据
            YRealnameConfig realnameConfig = yRealnameConfigMapper.selectOne(new LambdaQueryWrapper<YRealnameConfig>().eq(YRealnameConfig::getDeleted, 0).eq(YRealnameConfig::getTenantId, 0));
            if (Objects.nonNull(realnameConfig) && realnameConfig.getOpen()==0){
                if ( user.getAuthenticationStatus()==0)throw new ServiceException("抱歉，系统开启实名认证，请先认证后使用!",100);
            }
        }
        // The provider record is created only after every check has passed, using the domain's
        // provider type, tenant and name, not the request's.
        String recordId = analysisSwitchUtils.Add(domainName.getType(), domainName.getTenantId(), domainName.getDomainName(), yDnsRecord.getName(), yDnsRecord.getType(), yDnsRecord.getValue(), yDnsRecord.getLine());
        yDnsRecord.setRecordId(recordId);
        // The stored tenant follows the record owner, not the caller, and overwrites whatever
        // tenantId the request carried.
        yDnsRecord.setTenantId(user.getTenantId());
        this.baseMapper.updateById(yDnsRecord);
        return AjaxResult.success();
    }

    /**
     * 修改DNS解析
     * @param yDnsRecord
     * @return
     */
    @Override
    @Transactional
    public AjaxResult updates(YDnsRecord yDnsRecord)
    {
        //根据id查询域名数据是否存在
        YDomainName domainName = yDomainNameMapper.selectOne(new LambdaQueryWrapper<YDomainName>().eq(YDomainName::getId, yDnsRecord.getDomainNameId()).eq(YDomainName::getDeleted, 0));
        // The domain row is used only for the IP-detection flag and the provider tenant; the
        // provider type and main domain for the update come from the request.
        if (Objects.isNull(domainName))throw new ServiceException("抱歉，该域名不存在!");
        //查询修改域名所需用的积分系数
        YWithdrawalRatio ratio = yWithdrawalRatioMapper.selectOne(new LambdaQueryWrapper<YWithdrawalRatio>().eq(YWithdrawalRatio::getTenantId, 0));
        if (Objects.isNull(ratio))throw new ServiceException("抱歉，未配置修改所要积分！");
        //根据ID查询当前子域名的数据
        YDnsRecord record = this.baseMapper.selectById(yDnsRecord.getId());
        if (Objects.nonNull(record)){
            //查询返回记录所属用户的数据信息
            SysUser user = this.baseMapper.getUser(yDnsRecord.getUserId());
            YDomainNameWhitelist yDomainNameWhitelist = yDomainNameWhitelistMapper.selectOne(new LambdaQueryWrapper<YDomainNameWhitelist>().eq(YDomainNameWhitelist::getUserId, yDnsRecord.getUserId()).eq(YDomainNameWhitelist::getDeleted, 0).eq(YDomainNameWhitelist::getDomainNameId,yDnsRecord.getDomainNameId()));
            if (Objects.isNull(yDomainNameWhitelist)) {
                //判断是否开启ip检测
                if (domainName.getExamineStatus()==1){
                    ipToAddressUtil.getIpdetection(yDnsRecord.getValue(),yDnsRecord.getType());
                }
                // Charging runs only when an edit cost is configured. Users of type "11" and a
                // cost of 0 skip the deduction, but a ledger row is still written with 0 points.
                if (Objects.nonNull(ratio.getEditIntegral())){
                    //判断当前用户是否拥有总管理最高权限,判断然后返回积分是否不足
                    if (!user.getUserType().equals("11") && ratio.getEditIntegral()!=0) {
                        // The balance is truncated to int and compared with the cost. A user with
                        // 5 points and a cost of 10 is rejected with the cost in the message.
                        if (ratio.getEditIntegral() > user.getPoints().intValue()) throw new ServiceException("抱歉，你当前积分不足，修改所需积分为" + ratio.getEditIntegral());
                        //减少用户的积分
                        this.baseMapper.reduceUserPoints(user.getUserId(), ratio.getEditIntegral());

                    }
                    // Template 209 logs the date, the new host name and the points actually
                    // charged, which is 0 for type "11" users.
                    DictVo message = MessageTextUtils.threeWordMessage(209,DateUtil.format(new Date(), "yyyy-MM-dd"), yDnsRecord.getName() + "." + yDnsRecord.getMainDomain(),String.valueOf(user.getUserType().equals("11") ? 0 : ratio.getEditIntegral()));
                    //往积分表添加数据
                    iyPointsDetailsService.Add(user.getUserId(), String.valueOf(user.getUserType().equals("11") ? 0 : ratio.getEditIntegral()), 1, message.getContent(),user.getTenantId());
                }
            }
            //判断是否开启实名认证——>查询出实名认证配置表的数据
            YRealnameConfig realnameConfig = yRealnameConfigMapper.selectOne(new LambdaQueryWrapper<YRealnameConfig>().eq(YRealnameConfig::getDeleted, 0).eq(YRealnameConfig::getTenantId, 0));
            if (Objects.nonNull(realnameConfig) && realnameConfig.getOpen()==0){
                if ( user.getAuthenticationStatus()==0)throw new ServiceException("抱歉，系统开启实名认证，请先认证后使用!",100);
            }
            /**往积分详细表中添加一条修改域名的详细数据*/
            DictVo message = MessageTextUtils.fiveWordMessage(195, record.getName()+"." + record.getMainDomain(),DateUtil.format(new Date(), "yyyy-MM-dd"), yDnsRecord.getName() + "." + yDnsRecord.getMainDomain(), yDnsRecord.getType(), yDnsRecord.getValue());
            // Writes a zero-point ledger entry of type 3 under the tenant carried by the request.
            iyPointsDetailsService.Add(yDnsRecord.getUserId(), "0", 3, message.getContent(),yDnsRecord.getTenantId());
            //修改分站以及平台的DNS信息
            String recordId = analysisSwitchUtils.Update(yDnsRecord.getFactory(), domainName.getTenantId(), yDnsRecord.getRecordId(), yDnsRecord.getMainDomain(), yDnsRecord.getName(), yDnsRecord.getType(),yDnsRecord.getValue(), yDnsRecord.getLine());
            // If the provider returns no id, the existing recordId is kept so the row still points
            // at the provider record.
            yDnsRecord.setRecordId(Objects.nonNull(recordId) ? recordId :yDnsRecord.getRecordId());
            this.baseMapper.updateById(yDnsRecord);
            return AjaxResult.success();
        }
        return AjaxResult.error();
    }

    /**
     * 删除DNS解析
     * @param yDnsRecord
     * @return
     */
    @Override
    @Transactional
    public AjaxResult delete(YDnsRecord yDnsRecord)
    {
        //根据id查询域名数据是否存在
        YDomainName domainName = yDomainNameMapper.selectOne(new LambdaQueryWrapper<YDomainName>().eq(YDomainName::getId, yDnsRecord.getDomainNameId()).eq(YDomainName::getDeleted, 0));
        // The domain row supplies only the provider tenant for the delete; the provider type, main
        // domain and record id come from the request.
        if (Objects.isNull(domainName))throw new ServiceException("抱歉，该域名不存在!");
        //删除当前解析记录数据
        this.baseMapper.deleteById(yDnsRecord);

        //删除分站与平台的解析记录
        analysisSwitchUtils.Delete(yDnsRecord.getFactory(),domainName.getTenantId(),yDnsRecord.getMainDomain(),yDnsRecord.getRecordId());
        DictVo message = MessageTextUtils.twoWordMessage(196,DateUtil.format(new Date(), "yyyy-MM-dd"), yDnsRecord.getName() + "." + yDnsRecord.getMainDomain());
        // Logs a zero-point entry of type 4, built from template 196 with today's date and the
        // full host name.
        iyPointsDetailsService.Add(yDnsRecord.getUserId(), "0", 4, message.getContent(),yDnsRecord.getTenantId());
        return AjaxResult.success();
    }

    /**
     * 续费DNS解析
     * @param yDnsRecord
     * @return
     */
    @Override
    @Transactional
    public AjaxResult renew(YDnsRecord yDnsRecord)
    {
        //根据id查询域名数据是否存在
        YDomainName domainName = yDomainNameMapper.selectOne(new LambdaQueryWrapper<YDomainName>().eq(YDomainName::getId, yDnsRecord.getDomainNameId()).eq(YDomainName::getDeleted, 0));
        if (Objects.isNull(domainName))throw new ServiceException("抱歉，该域名不存在!");
        //获取开通时间的对应积分
        YPointsMonths yPointsMonths = yPointsMonthsMapper.selectById(yDnsRecord.getMonthsId());
        // The chosen period supplies both the added days and the price.
        if (Objects.isNull(yPointsMonths))throw new ServiceException("抱歉，该开通时间不存在!");
        //获取当前登录用户
        Long userId = SecurityUtils.getLoginUser().getUser().getUserId();
        SysUser sysUser = this.baseMapper.getUser(userId);
        // The user is loaded again through the mapper so the points balance is current.
        if (Objects.isNull(sysUser))throw new ServiceException("抱歉，当前用户不存在!");
        //修改续费的时间
        yDnsRecord.setExpireDate(DateUtils.renewalDate(this.baseMapper.selectById(yDnsRecord.getId()).getExpireDate(),yPointsMonths.getDays()));
        YDomainNameWhitelist yDomainNameWhitelist = yDomainNameWhitelistMapper.selectOne(new LambdaQueryWrapper<YDomainNameWhitelist>().eq(YDomainNameWhitelist::getUserId, userId).eq(YDomainNameWhitelist::getDeleted, 0).eq(YDomainNameWhitelist::getDomainNameId,yDnsRecord.getDomainNameId()));
        // Whitelisted callers renew for free and create no commission rows.
        if (Objects.isNull(yDomainNameWhitelist)) {
            //判断用户积分是否充足
            if (yPointsMonths.getSoldPoints()>sysUser.getPoints().intValue())throw new ServiceException("抱歉，你积分不够!");
            //减少用户的积分
            this.baseMapper.reduceUserPoints(sysUser.getUserId(),yPointsMonths.getSoldPoints());
            //往佣金表添加数据
            iyCommissionService.add(sysUser.getUserId(),yPointsMonths.getSoldPoints() - yPointsMonths.getLowestPoints(),yPointsMonths.getSoldPoints(),sysUser.getTenantId(),sysUser.getNickName() + "用户续费" + yDnsRecord.getName() + "." + yDnsRecord.getMainDomain() + "域名",0);
            //判断是否有商家积分，往商家佣金表添加数据
            if (Objects.nonNull(yPointsMonths.getMerchantsPoints())){
                iyCommissionService.add(sysUser.getUserId(),yPointsMonths.getSoldPoints() - yPointsMonths.getMerchantsPoints(),yPointsMonths.getSoldPoints(),domainName.getTenantId(),sysUser.getNickName() + "用户续费" + yDnsRecord.getName() + "." + yDnsRecord.getMainDomain() + "域名",1);
            }
        }
        // Template 197 names the user, the record name and the new expiry date.
        DictVo message = MessageTextUtils.threeWordMessage(197, sysUser.getUserName(),yDnsRecord.getName(), DateUtil.format(yDnsRecord.getExpireDate(), "yyyy-MM-dd"));
        // The ledger entry has type 5 and shows the price, or 0 for whitelisted callers.
        iyPointsDetailsService.Add(sysUser.getUserId(), String.valueOf(Objects.isNull(yDomainNameWhitelist) ? yPointsMonths.getSoldPoints() : 0), 5,message.getContent(),sysUser.getTenantId());
        // The new expiry date is saved only after the charge and the log entry have been written.
        this.baseMapper.updateById(yDnsRecord);
        return AjaxResult.success();
    }

    /**
     * 将域名记录转移给指定用户
     * @param map
     * @return
     */
    @Override
    public AjaxResult domainNameMove(Map<String,Object>map){
        // The target user id is parsed as an int and then widened, so ids outside the int range
        // throw NumberFormatException, and a missing "userId" key fails on toString.
        SysUser user = this.baseMapper.getUser((long) Integer.parseInt(map.get("userId").toString()));
        if (Objects.isNull(user))throw new ServiceException("抱歉，当前用户不存在!");
        // A missing record returns an error result. Only the owner and tenant columns change; no
        // provider call is made and no points are moved.
        YDnsRecord yDnsRecord = this.baseMapper.selectById(map.get("id").toString());
        if (Objects.nonNull(yDnsRecord)){
            // The record's tenant follows the new owner's tenant.
            yDnsRecord.setTenantId(user.getTenantId());
            yDnsRecord.setUserId(user.getUserId());
            this.baseMapper.updateById(yDnsRecord);
            return AjaxResult.success();
        }
        return AjaxResult.error();
    }

    /**
     * 切换DNS解析
     * @param yDnsRecord
     * @return
     */
    @Override
    @Transactional
    public AjaxResult switchingStatus(YDnsRecord yDnsRecord){
        //根据id查询域名数据是否存在
        YDomainName domainName = yDomainNameMapper.selectOne(new LambdaQueryWrapper<YDomainName>().eq(YDomainName::getId, yDnsRecord.getDomainNameId()).eq(YDomainName::getDeleted, 0));
        // The domain's own type, tenant and name drive the provider update in both branches.
        if (Objects.isNull(domainName))throw new ServiceException("抱歉，未获取到域名数据!");
        //判断是否是将状态切换到暂停
        if (yDnsRecord.getStatus()==1){
            //将数据切换到暂停
            YPrefixConfig yPrefixConfig = yPrefixConfigMapper.selectOne(new LambdaQueryWrapper<YPrefixConfig>().eq(YPrefixConfig::getTenantId, 0).eq(YPrefixConfig::getDeleted, 0));
            // Pausing requires the global config row to hold a switch IP; otherwise the method
            // throws.
            if (Objects.nonNull(yPrefixConfig) && Objects.nonNull(yPrefixConfig.getIp())){
                //修改当前域名的DNS解析信息
                yDnsRecord.setEditValue(yDnsRecord.getValue());
                yDnsRecord.setEditType(yDnsRecord.getType());
                yDnsRecord.setValue(yPrefixConfig.getIp());
                yDnsRecord.setType("A");
                // The provider update's returned id is not used, so recordId stays unchanged while
                // paused.
                analysisSwitchUtils.Update(domainName.getType(), domainName.getTenantId(), yDnsRecord.getRecordId(), domainName.getDomainName(), yDnsRecord.getName(), "A",yDnsRecord.getValue(), yDnsRecord.getLine());
                this.baseMapper.updateById(yDnsRecord);
                SysUser user = this.baseMapper.getUser(yDnsRecord.getUserId());
                // Template 198 fills in the owner's nickname, the full host name and the request's
                // remark.
                DictVo message = MessageTextUtils.threeWordMessage(198, user.getNickName(),yDnsRecord.getName() + "." + yDnsRecord.getMainDomain(),yDnsRecord.getRemark());
                //发送站内信，推送消息
                webSocketMessageUtils.domainNameSuspensionNotice(message.getDictLabel(),Math.toIntExact(yDnsRecord.getUserId()),yDnsRecord.getTenantId(),message.getContent());
                //发送邮箱
                mailMessageUtils.sendMessage(message.getDictLabel(),user.getEmail(),message.getContent(),yDnsRecord.getTenantId());
                return AjaxResult.success();
            }
            throw new ServiceException("抱歉，请配置切换IP!");
        }else {
            //将数据切换到恢复正常使用
            yDnsRecord.setValue(yDnsRecord.getEditValue());
            yDnsRecord.setType(yDnsRecord.getEditType());
            // Sends the restored type and value to the provider.
            String recordId = analysisSwitchUtils.Update(domainName.getType(), domainName.getTenantId(), yDnsRecord.getRecordId(), domainName.getDomainName(), yDnsRecord.getName(), yDnsRecord.getEditType(),yDnsRecord.getEditValue(), yDnsRecord.getLine());
            // A null provider id leaves the existing recordId in place.
            yDnsRecord.setRecordId(Objects.nonNull(recordId) ? recordId : yDnsRecord.getRecordId());
            this.baseMapper.updateById(yDnsRecord);
            SysUser user = this.baseMapper.getUser(yDnsRecord.getUserId());
            // Template 199 is the recovery notice, filled with the same fields as the pause
            // notice.
            DictVo message = MessageTextUtils.threeWordMessage(199, user.getNickName(),yDnsRecord.getName() + "." + yDnsRecord.getMainDomain(),yDnsRecord.getRemark());
            //发送站内信，推送消息
            webSocketMessageUtils.domainNameRecoveryNotice(message.getDictLabel(),Math.toIntExact(yDnsRecord.getUserId()),yDnsRecord.getTenantId(),message.getContent());
            //发送邮箱
            mailMessageUtils.sendMessage(message.getDictLabel(),user.getEmail(),message.getContent(),yDnsRecord.getTenantId());
            return AjaxResult.success();
        }
    }

    /**
     * Restores a record by id through the mapper's restoreRecord SQL only; it makes no provider
     * call and no domain lookup.
     */
    @Override
    @Transactional
    public AjaxResult dataRecycle(String id){
        this.baseMapper.restoreRecord(id);
        return AjaxResult.success();
    }
    /**
     * 判断当前用户与所展示的用户组是否有交集
     * @param userId     用户id
     * @param groupId   用户组字符串
     * @return
     */
    public boolean UserExistsCurrentUserGroup(Long userId,String groupId){
        // 将传入的用户组字符串转换为长整型列表
        List<Long> groupIdList = Arrays.stream(groupId.split(","))
                .map(Long::valueOf) // 将字符串转换为长整型
                .flatMap(id -> { // 对每个父用户组ID进行处理
                    // Expands each listed group with its direct children only; deeper descendants
                    // are not included.
                    List<Long> childIds = yUserGroupMapper.selectList(new LambdaQueryWrapper<YUserGroup>().eq(YUserGroup::getParentId, id)).stream()
                            .map(YUserGroup::getId) // 获取子用户组ID列表
                            .collect(Collectors.toList());
                    // Adds the parent itself after its children. For example, groupId "3,5", where
                    // group 3 has children 7 and 8, gives [7, 8, 3, 5] after distinct.
                    childIds.add(id);
                    return childIds.stream(); // 返回包含父用户组ID及其子用户组ID的流
                })
                .distinct()  // 去重
                .collect(Collectors.toList());
        // Counts the user's membership rows within the expanded group list.
        Integer count = yUserUsergroupMapper.getUserGroup(userId, groupIdList);
        // The user qualifies when at least one membership row matches.
        return count!=0;
    }

}
