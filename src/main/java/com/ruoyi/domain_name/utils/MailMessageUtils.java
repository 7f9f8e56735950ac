/*
 * Sends plain-text mail for a tenant. sendMessage() reads the tenant's non-deleted email config
 * and builds a sender from a property copy of the shared Spring mail sender with the tenant's
 * username and password. It sends a SimpleMailMessage from that username. The expiry and violation
 * helpers only build the Chinese text and pass it to sendMessage().
 */
package com.ruoyi.domain_name.utils;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.ruoyi.common.exception.ServiceException;
import com.ruoyi.domain_name.domain.YEmailConfig;
import com.ruoyi.domain_name.mapper.YEmailConfigMapper;

import java.util.Objects;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mail.SimpleMailMessage;
import org.springframework.mail.javamail.JavaMailSenderImpl;
import org.springframework.stereotype.Component;

/**
 * 邮件通知 工具类
 * 用租户的邮箱配置账号发送，SMTP服务器取自 spring.mail 配置
 */
@Component
public class MailMessageUtils {

    @Autowired
    private JavaMailSenderImpl mailSender;

    @Autowired
    private YEmailConfigMapper yEmailConfigMapper;

    /**
     * 发送邮件
     */
    public void sendMessage(String title, String email, String content, Integer tenantId) {
        // A missing config stops the send with an exception. No fallback account is used.
        YEmailConfig yEmailConfig = yEmailConfigMapper.selectOne(new LambdaQueryWrapper<YEmailConfig>()
                .eq(YEmailConfig::getTenantId, tenantId)
                .eq(YEmailConfig::getDeleted, 0));
        if (Objects.isNull(yEmailConfig)) {
            throw new ServiceException("未获取到邮箱配置");
        }
        JavaMailSenderImpl sender = sender(yEmailConfig);
        SimpleMailMessage simpleMailMessage = new SimpleMailMessage();
        simpleMailMessage.setSubject(title);
        simpleMailMessage.setText(content);
        simpleMailMessage.setTo(email);
        // The From address is the account username, so the username must be a full mailbox
        // address.
        simpleMailMessage.setFrom(yEmailConfig.getUsername());
        sender.send(simpleMailMessage);
    }

    /**
     * 带租户邮箱账号的发送器：共用发送器的副本，同时发送的租户不会互相覆盖账号
     */
    public JavaMailSenderImpl sender(YEmailConfig yEmailConfig) {
        // A new sender per message means the shared bean's credentials are never changed.
        JavaMailSenderImpl sender = new JavaMailSenderImpl();
        // Copies the shared sender's bean properties, such as host, port and mail properties,
        // before the tenant's credentials replace username and password.
        BeanUtils.copyProperties(mailSender, sender);
        sender.setUsername(yEmailConfig.getUsername());
        sender.setPassword(yEmailConfig.getPassword());
        return sender;
    }

    /**
     * 域名到期通知
     */
    public void mailMessage(String subject, String email, String nickName, String domain, Integer tenantId) {
        // Nickname and domain are inserted as given, so a null prints as "null".
        String content = "尊敬的" + nickName + "：您的域名" + domain + "即将到期，请及时续费。";
        sendMessage(subject, email, content, tenantId);
    }

    /**
     * 域名违规通知
     */
    public void violateMessage(String subject, String email, String nickName, String domain, String imageUrl, String keywords, Integer tenantId) {
        // The screenshot is sent as its URL text, not as an attachment.
        String content = "尊敬的" + nickName + "：您的域名" + domain + "的网页含有违规关键词（" + keywords + "），"
                + "网页截图：" + imageUrl + "，请及时处理。";
        sendMessage(subject, email, content, tenantId);
    }
}
