/*
 * Serves front-site data and verification-code delivery, picking a tenant from the request host
 * name. A host equal to the configured main site maps to tenant id 0. Any other host is looked up
 * as a substation tenant, and that tenant's id filters the queries that follow. Login settings,
 * home-page content and mail or SMS settings all follow this resolve-then-query path, and every
 * query here matches only rows with deleted equal to 0. The two send endpoints either mail a
 * four-digit code and keep it in Redis under a key built from the email address, or pass the
 * request to an SMS helper.
 */
package com.ruoyi.domain_name.controller;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.ruoyi.common.core.domain.AjaxResult;
import com.ruoyi.common.exception.ServiceException;
import com.ruoyi.domain_name.domain.YAggregationLogin;
import com.ruoyi.domain_name.domain.YDomainName;
import com.ruoyi.domain_name.domain.YEmailConfig;
import com.ruoyi.domain_name.domain.YHomeConfig;
import com.ruoyi.domain_name.domain.YHomeMenu;
import com.ruoyi.domain_name.domain.YHomeNoticeConfig;
import com.ruoyi.domain_name.domain.YSiteInfo;
import com.ruoyi.domain_name.domain.YYoulian;
import com.ruoyi.domain_name.domain.vo.DictVo;
import com.ruoyi.domain_name.domain.vo.SysTenantVo;
import com.ruoyi.domain_name.mapper.YAggregationLoginMapper;
import com.ruoyi.domain_name.mapper.YDomainNameMapper;
import com.ruoyi.domain_name.mapper.YEmailConfigMapper;
import com.ruoyi.domain_name.mapper.YHomeConfigMapper;
import com.ruoyi.domain_name.mapper.YHomeMenuMapper;
import com.ruoyi.domain_name.mapper.YHomeNoticeConfigMapper;
import com.ruoyi.domain_name.mapper.YSiteInfoMapper;
import com.ruoyi.domain_name.mapper.YYoulianMapper;
import com.ruoyi.domain_name.utils.MailMessageUtils;
import com.ruoyi.domain_name.utils.MessageTextUtils;
import com.ruoyi.domain_name.utils.RealNameUtils;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.PropertySource;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.mail.SimpleMailMessage;
import org.springframework.mail.javamail.JavaMailSenderImpl;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 前台公共接口
 */

@RestController
@RequestMapping("/domain_name/public")
@PropertySource("classpath:application.yml")
public class YPublicController {

    /**
     * Host name of the main site; every handler except the domain list compares the request's
     * server name to it with exact, case-sensitive equality, so any other spelling of the host
     * counts as a substation.
     */
    @Value("${ruoyi.main_site}")
    private String main_site;

    /**
     * Besides login settings, this mapper's getTenant resolves a host name to a tenant, and each
     * handler below treats a null result as an unknown host.
     */
    @Resource
    private YAggregationLoginMapper yAggregationLoginMapper;
    @Resource
    private YYoulianMapper yYoulianMapper;
    @Resource
    private YSiteInfoMapper ySiteInfoMapper;
    @Resource
    private YHomeMenuMapper yHomeMenuMapper;
    @Resource
    private YDomainNameMapper yDomainNameMapper;
    @Resource
    private YHomeConfigMapper yHomeConfigMapper;
    @Resource
    private YHomeNoticeConfigMapper yHomeNoticeConfigMapper;
    /**
     * Builds a mail sender from a stored configuration row; it is called on each request that uses
     * the mail branch.
     */
    @Autowired
    private MailMessageUtils mailMessageUtils;
    /**
     * Holds issued verification codes with an expiry.
     */
    @Autowired
    private StringRedisTemplate stringRedisTemplate;
    @Resource
    private YEmailConfigMapper yEmailConfigMapper;
    /**
     * Delivers the code by SMS when the stored configuration selects that channel.
     */
    @Resource
    private RealNameUtils realNameUtils;

    @GetMapping("/getloginconfig")
    public AjaxResult getLoginConfig(HttpServletRequest request) {
        // getServerName follows the host the client addressed, so one deployment answers with
        // different tenant data for each domain it is reached through.
        String serverName = request.getServerName();
        if (!serverName.equals(main_site)) {
            SysTenantVo tenantVo = yAggregationLoginMapper.getTenant(serverName);
            if (Objects.nonNull(tenantVo)) {
                // selectOne expects at most one live row per tenant; MyBatis-Plus raises an error
                // if several match.
                YAggregationLogin yAggregationLogin = yAggregationLoginMapper.selectOne(new LambdaQueryWrapper<YAggregationLogin>()
                        .eq(YAggregationLogin::getTenantId, tenantVo.getId()).eq(YAggregationLogin::getDeleted, 0));
                if (Objects.nonNull(yAggregationLogin)) {
                    return AjaxResult.success(yAggregationLogin);
                } else {
                    // A known tenant without login settings is not an error; the client gets
                    // success with no data.
                    return AjaxResult.success();
                }
            } else {
                // Unlike getSubstation and the send endpoints, an unknown host here fails with an
                // exception instead of a normal response.
                throw new ServiceException("抱歉，该分站不存在!");
            }
        } else {
            // The main site's settings are the rows stored with tenant id 0.
            YAggregationLogin yAggregationLogin = yAggregationLoginMapper.selectOne(new LambdaQueryWrapper<YAggregationLogin>()
                    .eq(YAggregationLogin::getTenantId, 0).eq(YAggregationLogin::getDeleted, 0));
            if (Objects.nonNull(yAggregationLogin)) {
                return AjaxResult.success(yAggregationLogin);
            } else {
                return AjaxResult.success();
            }
        }


    }

    @GetMapping("/getsubstation")
    public AjaxResult getSubstation(HttpServletRequest request) {
        // Both site branches fill the same set of keys, so callers read one response shape
        // whichever host they used.
        Map<String, Object> map = new HashMap<>();
        String serverName = request.getServerName();
        if (!serverName.equals(main_site)) {
            SysTenantVo tenantVo = yAggregationLoginMapper.getTenant(serverName);
            if (Objects.nonNull(tenantVo)) {
                // Friend links are limited to status 0 and menus are ordered by ascending sort.
                // The three single-row configs may each be null when not set up, and then go into
                // the map as null values.
                List<YYoulian> youlianList = yYoulianMapper.selectList(new LambdaQueryWrapper<YYoulian>().eq(YYoulian::getDeleted, 0).eq(YYoulian::getTenantId, tenantVo.getId()).eq(YYoulian::getStatus, 0));
                YSiteInfo ySiteInfo = ySiteInfoMapper.selectOne(new LambdaQueryWrapper<YSiteInfo>().eq(YSiteInfo::getDeleted, 0).eq(YSiteInfo::getTenantId, tenantVo.getId()));
                List<YHomeMenu> homeMenuList = yHomeMenuMapper.selectList(new LambdaQueryWrapper<YHomeMenu>().eq(YHomeMenu::getTenantId, tenantVo.getId()).eq(YHomeMenu::getDeleted, 0).orderByAsc(YHomeMenu::getSort));
                YHomeConfig yHomeConfig = yHomeConfigMapper.selectOne(new LambdaQueryWrapper<YHomeConfig>().eq(YHomeConfig::getTenantId, tenantVo.getId()).eq(YHomeConfig::getDeleted, 0));
                YHomeNoticeConfig yHomeNoticeConfig = yHomeNoticeConfigMapper.selectOne(new LambdaQueryWrapper<YHomeNoticeConfig>().eq(YHomeNoticeConfig::getTenantId, tenantVo.getId()).eq(YHomeNoticeConfig::getDeleted, 0));
                // status false marks that site content is included; domain_name echoes the
                // requesting host.
                map.put("status", false);
                map.put("domain_name", serverName);
                map.put("ySiteInfo", ySiteInfo);
                map.put("youlian_list", youlianList);
                map.put("homeMenuList", homeMenuList);
                map.put("yHomeConfig", yHomeConfig);
                map.put("yHomeNoticeConfig", yHomeNoticeConfig);
                return AjaxResult.success(map);
            } else {
                // An unknown host yields status true with only the main-site host name and no
                // content, rather than an error.
                map.put("status", true);
                map.put("domain_name", main_site);
                return AjaxResult.success(map);
            }
        } else {
            // Same five queries as the tenant branch, with tenant id 0 in place of the resolved
            // id.
            List<YYoulian> youlianList = yYoulianMapper.selectList(new LambdaQueryWrapper<YYoulian>().eq(YYoulian::getDeleted, 0).eq(YYoulian::getTenantId, 0).eq(YYoulian::getStatus, 0));
            YSiteInfo ySiteInfo = ySiteInfoMapper.selectOne(new LambdaQueryWrapper<YSiteInfo>().eq(YSiteInfo::getDeleted, 0).eq(YSiteInfo::getTenantId, 0));
            List<YHomeMenu> homeMenuList = yHomeMenuMapper.selectList(new LambdaQueryWrapper<YHomeMenu>().eq(YHomeMenu::getTenantId, 0).eq(YHomeMenu::getDeleted, 0).orderByAsc(YHomeMenu::getSort));
            YHomeConfig yHomeConfig = yHomeConfigMapper.selectOne(new LambdaQueryWrapper<YHomeConfig>().eq(YHomeConfig::getTenantId, 0).eq(YHomeConfig::getDeleted, 0));
            YHomeNoticeConfig yHomeNoticeConfig = yHomeNoticeConfigMapper.selectOne(new LambdaQueryWrapper<YHomeNoticeConfig>().eq(YHomeNoticeConfig::getTenantId, 0).eq(YHomeNoticeConfig::getDeleted, 0));

            map.put("status", false);
            map.put("domain_name", main_site);
            map.put("ySiteInfo", ySiteInfo);
            map.put("youlian_list", youlianList);
            map.put("homeMenuList", homeMenuList);
            map.put("yHomeConfig", yHomeConfig);
            map.put("yHomeNoticeConfig", yHomeNoticeConfig);
            return AjaxResult.success(map);
        }


    }

    @GetMapping("/getdomainnamelist")
    public AjaxResult getDomainNameList() {
        // Not scoped by host or tenant: takes up to five live rows with status 0, with last
        // appending the raw LIMIT clause; with no ordering, the database decides which five.
        List<YDomainName> yDomainNameList = yDomainNameMapper.selectList(new LambdaQueryWrapper<YDomainName>().eq(YDomainName::getDeleted, 0).eq(YDomainName::getStatus, 0).last("LIMIT 5"));
        return AjaxResult.success(yDomainNameList);
    }

    @PostMapping("/sendmessage")
    public AjaxResult sendMessage(HttpServletRequest request) {
        // Stays null when the host names no known tenant or the tenant has no live configuration;
        // both cases end in the error response below rather than an exception.
        YEmailConfig yEmailConfig = null;
        String serverName = request.getServerName();
        if (!serverName.equals(main_site)) {
            SysTenantVo tenantVo = yAggregationLoginMapper.getTenant(serverName);
            if (Objects.nonNull(tenantVo)) {
                yEmailConfig = yEmailConfigMapper.selectOne(new LambdaQueryWrapper<YEmailConfig>().eq(YEmailConfig::getTenantId, tenantVo.getId()).eq(YEmailConfig::getDeleted, 0));

            }
        } else {
            yEmailConfig = yEmailConfigMapper.selectOne(new LambdaQueryWrapper<YEmailConfig>().eq(YEmailConfig::getTenantId, 0).eq(YEmailConfig::getDeleted, 0));

        }
        if (Objects.nonNull(yEmailConfig)) {
            // switchs equal to 0 selects email delivery; any other value hands off to SMS using
            // the phone parameter.
            if (yEmailConfig.getSwitchs() == 0) {
                SimpleMailMessage simpleMailMessage = new SimpleMailMessage();
                // The sender is built from the resolved tenant's own stored row, so each site
                // mails through its own account.
                JavaMailSenderImpl sender = mailMessageUtils.sender(yEmailConfig);

                //生成N位数验证码
                Random random = new SecureRandom();
                //生成4位数验证码
                int code = random.nextInt(9000) + 1000;

                // The code comes from nextInt(9000) + 1000: the draw runs 0 to 8999, so the result
                // runs 1000 to 9999 and always has four digits; for example a draw of 42 becomes
                // 1042. The template is chosen by 190 and receives the code; its label becomes the
                // subject and its content the body.
                DictVo oneWordMessage = MessageTextUtils.oneWordMessage(190, String.valueOf(code));
                simpleMailMessage.setSubject(oneWordMessage.getDictLabel());
                simpleMailMessage.setText(oneWordMessage.getContent());
                // The recipient and the Redis key below both come from the email request
                // parameter, and the sender address is the configured account username.
                simpleMailMessage.setTo(request.getParameter("email"));
                simpleMailMessage.setFrom(yEmailConfig.getUsername());

                // Sending happens before the code is stored, so if send throws, no code is saved.
                sender.send(simpleMailMessage);
                // The code lives 500 seconds under send:<email>. sendResetMessage writes the same
                // key, so whichever request comes later replaces the earlier code for that
                // address.
                stringRedisTemplate.opsForValue().set("send:" + request.getParameter("email"), String.valueOf(code), 500L, TimeUnit.SECONDS);

            } else {
                // This branch stores no code itself; the phone parameter and the stored settings
                // go to the SMS helper.
                realNameUtils.smsMessage(yEmailConfig, request.getParameter("phone"));
            }
            return AjaxResult.success();
        } else {

            return AjaxResult.error("邮箱-短信未配置，请先配置邮箱-短信");
        }


    }

    /**
     * Same host resolution, channel choice, four-digit code and Redis key as sendMessage; only the
     * message template argument differs.
     */
    @PostMapping("/sendresetmessage")
    public AjaxResult sendResetMessage(HttpServletRequest request) {
        YEmailConfig yEmailConfig = null;
        String serverName = request.getServerName();
        if (!serverName.equals(main_site)) {
            SysTenantVo tenantVo = yAggregationLoginMapper.getTenant(serverName);
            if (Objects.nonNull(tenantVo)) {
                yEmailConfig = yEmailConfigMapper.selectOne(new LambdaQueryWrapper<YEmailConfig>().eq(YEmailConfig::getTenantId, tenantVo.getId()).eq(YEmailConfig::getDeleted, 0));

            }
        } else {
            yEmailConfig = yEmailConfigMapper.selectOne(new LambdaQueryWrapper<YEmailConfig>().eq(YEmailConfig::getTenantId, 0).eq(YEmailConfig::getDeleted, 0));

        }
        if (Objects.nonNull(yEmailConfig)) {
            if (yEmailConfig.getSwitchs() == 0) {
                SimpleMailMessage simpleMailMessage = new SimpleMailMessage();
                JavaMailSenderImpl sender = mailMessageUtils.sender(yEmailConfig);

                //生成N位数验证码
                Random random = new SecureRandom();
                //生成4位数验证码
                int code = random.nextInt(9000) + 1000;

                // 191 selects this endpoint's template; the code is built and placed in the
                // message exactly as in sendMessage.
                DictVo oneWordMessage = MessageTextUtils.oneWordMessage(191, String.valueOf(code));
                simpleMailMessage.setSubject(oneWordMessage.getDictLabel());
                simpleMailMessage.setText(oneWordMessage.getContent());
                simpleMailMessage.setTo(request.getParameter("email"));
                simpleMailMessage.setFrom(yEmailConfig.getUsername());

                sender.send(simpleMailMessage);
                // Shares the send:<email> key with sendMessage, so this code overwrites any
                // pending code sent there for the same address.
                stringRedisTemplate.opsForValue().set("send:" + request.getParameter("email"), String.valueOf(code), 500L, TimeUnit.SECONDS);

            } else {
                // As in sendMessage, no code is stored here for SMS delivery.
                realNameUtils.smsMessage(yEmailConfig, request.getParameter("phone"));
            }
            return AjaxResult.success();
        } else {

            return AjaxResult.error("邮箱-短信未配置，请先配置邮箱-短信");
        }


    }
}
