/*
 * Sends verification codes by mail or SMS using the logged-in user's tenant settings, and SMS
 * codes using one shared SMS configuration. sendMessage and userSendMessage look up the tenant's
 * undeleted YEmailConfig. When its switchs field is 0 they mail a four-digit code built into a
 * message template and cache it in Redis under send:<email> for 500 seconds. Any other value hands
 * the phone number to RealNameUtils instead. smsMessage ignores the tenant and uses the undeleted
 * YSmsConfig row. None of these routes has a permission annotation.
 */
package com.ruoyi.domain_name.controller;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.ruoyi.common.core.domain.AjaxResult;
import com.ruoyi.common.core.domain.entity.SysUser;
import com.ruoyi.common.utils.SecurityUtils;
import com.ruoyi.domain_name.domain.YEmailConfig;
import com.ruoyi.domain_name.domain.YSmsConfig;
import com.ruoyi.domain_name.domain.vo.DictVo;
import com.ruoyi.domain_name.mapper.YEmailConfigMapper;
import com.ruoyi.domain_name.mapper.YSmsConfigMapper;
import com.ruoyi.domain_name.utils.MailMessageUtils;
import com.ruoyi.domain_name.utils.MessageTextUtils;
import com.ruoyi.domain_name.utils.RealNameUtils;

import java.security.SecureRandom;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.mail.SimpleMailMessage;
import org.springframework.mail.javamail.JavaMailSenderImpl;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Not a BaseController subclass, so every reply is built directly with AjaxResult and no paging
 * helpers are used.
 */
@RestController
@RequestMapping("/message")
public class YMessageController {

    @Autowired
    private MailMessageUtils mailMessageUtils;

    @Autowired
    private StringRedisTemplate stringRedisTemplate;

    /**
     * 邮箱-短信配置
     */
    @Resource
    private YEmailConfigMapper yEmailConfigMapper;

    /**
     * 短信配置
     */
    @Resource
    private YSmsConfigMapper ySmsConfigMapper;

    /**
     * 实名认证-工具类
     */
    @Resource
    private RealNameUtils realNameUtils;


    @PostMapping("/sendmessage")
    public AjaxResult sendMessage(@RequestBody Map<String, Object> map) {
        // 获取当前登录用户
        SysUser user = SecurityUtils.getLoginUser().getUser();
        // The current login user is read first, so the route needs an authenticated request;
        // selectOne expects at most one undeleted config row for that tenant.
        YEmailConfig yEmailConfig = yEmailConfigMapper.selectOne(new LambdaQueryWrapper<YEmailConfig>().eq(YEmailConfig::getTenantId, user.getTenantId())
                .eq(YEmailConfig::getDeleted, 0));
        // Without a config row for the tenant the error at the end is returned; with one, switchs
        // 0 takes the mail path that reads email from the body, and any other value takes the SMS
        // path that reads phone.
        if (Objects.nonNull(yEmailConfig)) {
            // 切换为邮箱验证码发送
            if (yEmailConfig.getSwitchs() == 0) {
                // 创建消息对象
                SimpleMailMessage simpleMailMessage = new SimpleMailMessage();
                // 获取邮件服务器
                JavaMailSenderImpl sender = mailMessageUtils.sender(yEmailConfig);
                // 定义验证码
                Random random = new SecureRandom();
                // nextInt(9000) gives 0 to 8999, and adding 1000 gives 1000 to 9999, so the code
                // always has four digits; for example 0 becomes 1000 and 8999 becomes 9999.
                int code = random.nextInt(9000) + 1000;
                // 邮件内容
                DictVo oneWordMessage = MessageTextUtils.oneWordMessage(192, String.valueOf(code));
                simpleMailMessage.setSubject(oneWordMessage.getDictLabel());
                simpleMailMessage.setText(oneWordMessage.getContent());
                simpleMailMessage.setTo(map.get("email").toString());
                simpleMailMessage.setFrom(yEmailConfig.getUsername());
                // The mail is sent before the code is cached, so if sending throws, no code is
                // stored; a later request for the same email overwrites the earlier code and
                // restarts its 500-second expiry.
                sender.send(simpleMailMessage);
                // 放入缓存
                stringRedisTemplate.opsForValue().set("send:" + map.get("email"), String.valueOf(code), 500, TimeUnit.SECONDS);
                return AjaxResult.success();
            } else {
                // 短信认证发送
                realNameUtils.smsMessage(yEmailConfig, map.get("phone").toString());
                return AjaxResult.success();
            }
        }
        return AjaxResult.error("邮箱-短信未配置，请先配置邮箱-短信");
    }

    /**
     * Same flow as sendMessage, with template 193 in place of 192; both routes cache under the
     * same send:<email> key, so a code sent by either replaces one sent earlier by the other.
     */
    @PostMapping("/usersendmessage")
    public AjaxResult userSendMessage(@RequestBody Map<String, Object> map) {
        // 获取当前登录用户
        SysUser user = SecurityUtils.getLoginUser().getUser();
        YEmailConfig yEmailConfig = yEmailConfigMapper.selectOne(new LambdaQueryWrapper<YEmailConfig>().eq(YEmailConfig::getTenantId, user.getTenantId())
                .eq(YEmailConfig::getDeleted, 0));
        if (Objects.nonNull(yEmailConfig)) {
            // 切换为邮箱验证码发送
            if (yEmailConfig.getSwitchs() == 0) {
                // 创建消息对象
                SimpleMailMessage simpleMailMessage = new SimpleMailMessage();
                // 获取邮件服务器
                JavaMailSenderImpl sender = mailMessageUtils.sender(yEmailConfig);
                // 定义验证码
                Random random = new SecureRandom();
                int code = random.nextInt(9000) + 1000;
                // 邮件内容
                DictVo oneWordMessage = MessageTextUtils.oneWordMessage(193, String.valueOf(code));
                simpleMailMessage.setSubject(oneWordMessage.getDictLabel());
                simpleMailMessage.setText(oneWordMessage.getContent());
                simpleMailMessage.setTo(map.get("email").toString());
                simpleMailMessage.setFrom(yEmailConfig.getUsername());
                sender.send(simpleMailMessage);
                // 放入缓存
                stringRedisTemplate.opsForValue().set("send:" + map.get("email"), String.valueOf(code), 500, TimeUnit.SECONDS);
                return AjaxResult.success();
            } else {
                // 短信认证发送
                realNameUtils.smsMessage(yEmailConfig, map.get("phone").toString());
                return AjaxResult.success();
            }
        }
        return AjaxResult.error("邮箱-短信未配置，请先配置邮箱-短信");
    }

    /**
     * No user or tenant lookup here: the undeleted YSmsConfig row is used, and selectOne expects
     * only one such row.
     */
    @PostMapping("/smsmessage")
    public AjaxResult smsMessage(@RequestBody Map<String, Object> map) {
        YSmsConfig ySmsConfig = ySmsConfigMapper.selectOne(new LambdaQueryWrapper<YSmsConfig>().eq(YSmsConfig::getDeleted, 0));
        if (Objects.nonNull(ySmsConfig)) {
            // The body must hold phone; if the key is missing, toString fails and neither reply
            // below is reached.
            realNameUtils.phoneSmsMessage(ySmsConfig, map.get("phone").toString());
            return AjaxResult.success();
        }
        return AjaxResult.error("抱歉，短信配置还未配置");
    }

}
