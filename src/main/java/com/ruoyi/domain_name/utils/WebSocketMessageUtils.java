/*
 * Writes in-site message rows (YMsg) through yMsgMapper, either as a broadcast or to one
 * recipient. Each of the four broadcast methods reads its recipient list from substationManagement
 * and a dictionary entry by a fixed code (200 to 203). It then writes one message per recipient,
 * with the entry's label as title and its value as content. The domain notices and the credit
 * notice each write a single message, from caller values or from MessageTextUtils text. Every
 * method inserts the message and then calls updateById on the same object with the tenant id set
 * again.
 */
package com.ruoyi.domain_name.utils;

import com.ruoyi.domain_name.domain.YMsg;
import com.ruoyi.domain_name.domain.vo.DictVo;
import com.ruoyi.domain_name.domain.vo.SysTenantVo;
import com.ruoyi.domain_name.mapper.YMsgMapper;
import com.ruoyi.domain_name.mapper.YSmsConfigMapper;

import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class WebSocketMessageUtils {

    /**
     * Serves both sides of the work: it reads recipients through substationManagement and writes
     * the message rows.
     */
    @Resource
    private YMsgMapper yMsgMapper;

    @Resource
    private YSmsConfigMapper ySmsConfigMapper;

  //发消息，子站积分同步
    public void IntegralSynchronizationMessage(){
        //获取所有子站和会员的人
        List<SysTenantVo> ids = yMsgMapper.substationManagement();
        //查询站内信
        DictVo dictData = ySmsConfigMapper.getDictData(200);
        // With no dictionary entry for code 200 nothing is written; an empty recipient list also
        // writes nothing.
        if(Objects.nonNull(dictData)){
            ids.forEach(item->{
                YMsg yMsg=new YMsg();
                yMsg.setUserId(item.getUserId());
                yMsg.setMsgTitle(dictData.getDictLabel());
                yMsg.setTenantId(item.getId());
                // Type 4 tags this broadcast; the sibling broadcasts use 5 and 6.
                yMsg.setType(4);
                yMsg.setMsgContent(dictData.getDictValue());
                // Makes one insert and one update per recipient, so 3 recipients give 3 rows and 6
                // mapper calls.
                yMsgMapper.insert(yMsg);
                yMsg.setTenantId(item.getId());
                yMsgMapper.updateById(yMsg);
            });
        }
    }
    //发消息，积分同步
    public void pointsSyncMessage(){
        List<SysTenantVo> ids = yMsgMapper.substationManagement();
        //查询站内信
        DictVo dictData = ySmsConfigMapper.getDictData(201);
        // As above, a missing entry for code 201 means no messages.
        if(Objects.nonNull(dictData)){
            ids.forEach(item->{
                YMsg yMsg=new YMsg();
                yMsg.setUserId(item.getUserId());
                yMsg.setMsgTitle(dictData.getDictLabel());
                yMsg.setTenantId(item.getId());
                // Type 5 identifies the code-201 broadcast.
                yMsg.setType(5);
                yMsg.setMsgContent(dictData.getDictValue());
                yMsgMapper.insert(yMsg);
                yMsg.setTenantId(item.getId());
                yMsgMapper.updateById(yMsg);
            });
        }
    }
    //发消息，群发同步
    public void groupSyncMessage(){
        List<SysTenantVo> ids = yMsgMapper.substationManagement();
        //查询站内信
        DictVo dictData = ySmsConfigMapper.getDictData(202);
        if(Objects.nonNull(dictData)){
            ids.forEach(item->{
                YMsg yMsg=new YMsg();
                yMsg.setUserId(item.getUserId());
                yMsg.setMsgTitle(dictData.getDictLabel());
                yMsg.setTenantId(item.getId());
                // Type 6 is shared with the code-203 broadcast below, so only title and content
                // tell the two apart.
                yMsg.setType(6);
                yMsg.setMsgContent(dictData.getDictValue());
                yMsgMapper.insert(yMsg);
                yMsg.setTenantId(item.getId());
                yMsgMapper.updateById(yMsg);
            });
        }
    }
    //发消息，群发同步
    public void groupSynchronizationMessage(){
        List<SysTenantVo> ids = yMsgMapper.substationManagement();
        //查询站内信
        DictVo dictData = ySmsConfigMapper.getDictData(203);
        if(Objects.nonNull(dictData)){
            ids.forEach(item->{
                YMsg yMsg=new YMsg();
                yMsg.setUserId(item.getUserId());
                yMsg.setMsgTitle(dictData.getDictLabel());
                yMsg.setTenantId(item.getId());
                // Same type 6 as the code-202 broadcast; the dictionary code 203 is the only
                // difference.
                yMsg.setType(6);
                yMsg.setMsgContent(dictData.getDictValue());
                yMsgMapper.insert(yMsg);
                yMsg.setTenantId(item.getId());
                yMsgMapper.updateById(yMsg);
            });
        }
    }

    //域名暂停提醒
    public void domainNameSuspensionNotice(String title, Integer userId, Integer tenantId, String remark) {
        // Makes no dictionary lookup: title and content come straight from the caller.
        YMsg yMsg=new YMsg();
        yMsg.setUserId(userId);
        yMsg.setMsgTitle(title);
        yMsg.setTenantId(tenantId);
        // Type 1 is shared by the suspension, recovery and expiry notices; only the caller's title
        // and remark distinguish them.
        yMsg.setType(1);
        yMsg.setMsgContent(remark);
        yMsgMapper.insert(yMsg);
        yMsg.setTenantId(tenantId);
        yMsgMapper.updateById(yMsg);
    }
    //域名恢复提示
    public void domainNameRecoveryNotice(String title, Integer userId, Integer tenantId, String remark){
        // Same single-recipient, type-1 write as the suspension notice.
        YMsg yMsg=new YMsg();
        yMsg.setUserId(userId);
        yMsg.setMsgTitle(title);
        yMsg.setTenantId(tenantId);
        yMsg.setType(1);
        yMsg.setMsgContent(remark);
        yMsgMapper.insert(yMsg);
        yMsg.setTenantId(tenantId);
        yMsgMapper.updateById(yMsg);
    }
    //域名到期提醒
    public void domainExpirationNotification(String title, Integer userId, Integer tenantId, String remark){
        // Same single-recipient, type-1 write as the other domain notices.
        YMsg yMsg=new YMsg();
        yMsg.setUserId(userId);
        yMsg.setMsgTitle(title);
        yMsg.setTenantId(tenantId);
        yMsg.setType(1);
        yMsg.setMsgContent(remark);
        yMsgMapper.insert(yMsg);
        yMsg.setTenantId(tenantId);
        yMsgMapper.updateById(yMsg);
    }

    //信用额充值成功通知
    public void notificationOfSuccessfulCreditRecharge(Long userId,Integer tenantId,Long quantity){
        //查询内容中心
        DictVo dictVo=MessageTextUtils.oneWordMessage(205,quantity.toString());

        YMsg yMsg=new YMsg();
        // Math.toIntExact throws ArithmeticException if userId lies outside int range. quantity
        // must be non-null, since its toString is called above; for example 500 is passed as
        // "500".
        yMsg.setUserId(Math.toIntExact(userId));
        yMsg.setMsgTitle(dictVo.getDictLabel());
        yMsg.setTenantId(tenantId);
        yMsg.setType(2);
        // Uses getContent, not getDictValue as the broadcasts do, so the text comes from
        // MessageTextUtils with the quantity supplied.
        yMsg.setMsgContent(dictVo.getContent());
        yMsgMapper.insert(yMsg);
        yMsg.setTenantId(tenantId);
        yMsgMapper.updateById(yMsg);
    }

}
