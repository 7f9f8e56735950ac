/*
 * Sells points for money through a code-payment gateway and credits them when the gateway calls
 * back. orderIntegral saves an unpaid points order for the logged-in user and returns a payment
 * link whose out_trade_no is the order number. codePaymentCallback later finds the order by that
 * number, marks it paid and adds the points. Order status 0 means unpaid and 1 means paid, and
 * only the 0-to-1 change credits points. getIntegralInformation summarises the logged-in user's
 * record count and point figures.
 */
package com.ruoyi.domain_name.service.impl;

import cn.hutool.core.date.DateUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.ruoyi.common.core.domain.AjaxResult;
import com.ruoyi.common.core.domain.BaseEntity;
import com.ruoyi.common.core.domain.entity.SysUser;
import com.ruoyi.common.exception.ServiceException;
import com.ruoyi.common.utils.SecurityUtils;
import com.ruoyi.domain_name.domain.YDnsRecord;
import com.ruoyi.domain_name.domain.YIntegral;
import com.ruoyi.domain_name.domain.YPayConfig;
import com.ruoyi.domain_name.domain.YPointsOrder;
import com.ruoyi.domain_name.mapper.YDnsRecordMapper;
import com.ruoyi.domain_name.mapper.YIntegralMapper;
import com.ruoyi.domain_name.mapper.YPayConfigMapper;
import com.ruoyi.domain_name.mapper.YPointsDetailsMapper;
import com.ruoyi.domain_name.mapper.YPointsOrderMapper;
import com.ruoyi.domain_name.service.IYPayOrderService;
import com.ruoyi.domain_name.service.IYPointsDetailsService;
import com.ruoyi.domain_name.utils.CodePaymentUtils;
import com.ruoyi.domain_name.utils.CommonUtils;
import com.ruoyi.domain_name.utils.OrderUtil;
import com.ruoyi.domain_name.utils.WebSocketMessageUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class YPayOrderServiceImpl implements IYPayOrderService {

    @Resource
    private YDnsRecordMapper yDnsRecordMapper;
    @Resource
    private YPointsDetailsMapper yPointsDetailsMapper;
    @Resource
    private YIntegralMapper yIntegralMapper;
    @Resource
    private YPointsOrderMapper yPointsOrderMapper;
    @Resource
    private YPayConfigMapper yPayConfigMapper;
    @Resource
    private IYPointsDetailsService iyPointsDetailsService;
    @Autowired
    private WebSocketMessageUtils webSocketMessageUtils;

    @Autowired
    private Environment env;


    /**
     * Takes the user from the security context, so it needs a logged-in request. Each figure comes
     * from a mapper query keyed by that user's id.
     */
    @Override
    public AjaxResult getIntegralInformation() {
        Map<String, Object> map = new HashMap<>();
        SysUser user = SecurityUtils.getLoginUser().getUser();
        map.put("userName", user.getUserName());
        map.put("dnsCount", yDnsRecordMapper.selectCount(new LambdaQueryWrapper<YDnsRecord>()
                .eq(BaseEntity::getDeleted, 0)
                .eq(YDnsRecord::getUserId, user.getUserId())));
        map.put("residualIntegral", yDnsRecordMapper.residualIntegral(user.getUserId()));
        map.put("bonusPoints", yPointsDetailsMapper.bonusPoints(user.getUserId()));
        return AjaxResult.success(map);
    }

    @Override
    @Transactional
    public AjaxResult orderIntegral(Map<String, Object> map, HttpServletRequest request) {
        SysUser user = SecurityUtils.getLoginUser().getUser();
        // The package id selects a price and a point quantity. Both are copied into the order, and
        // the callback credits the order's own points value.
        YIntegral yIntegral = yIntegralMapper.selectById(map.get("id").toString());
        if (Objects.isNull(yIntegral)) {
            throw new ServiceException("抱歉，积分售卖数据不存在!");
        }
        YPointsOrder yPointsOrder = new YPointsOrder();
        yPointsOrder.setIntegralId(yIntegral.getId());
        yPointsOrder.setUserId(user.getUserId());
        yPointsOrder.setOrderNo(OrderUtil.generateOrderNo());
        yPointsOrder.setPayment(yIntegral.getPrice());
        yPointsOrder.setPoints(yIntegral.getQuantity());
        yPointsOrder.setPaymentType(map.get("type").toString());
        yPointsOrder.setTenantId(user.getTenantId());
        // The order is inserted before the payment config is read. If the config is missing, the
        // method throws and the transaction removes the order again.
        yPointsOrderMapper.insert(yPointsOrder);

        YPayConfig payConfig = yPayConfigMapper.selectOne(new LambdaQueryWrapper<YPayConfig>()
                .eq(BaseEntity::getDeleted, 0)
                .eq(YPayConfig::getTenantId, 0));
        if (Objects.isNull(payConfig)) {
            throw new ServiceException("抱歉，支付配置暂未配置!");
        }
        Map<String, String> param = new HashMap<>();
        param.put("pid", payConfig.getPid());
        param.put("type", map.get("type").toString());
        param.put("out_trade_no", yPointsOrder.getOrderNo());
        // The notify URL is built on the host from the ruoyi.main_site property, while the return
        // URL uses the host of the incoming request.
        param.put("notify_url", CommonUtils.MainHostUrl(request,env.getProperty("ruoyi.main_site")) + "api/pay/order/codepaymentcallback");
        param.put("return_url", CommonUtils.HostUrl(request) + "pay/?order=" + yPointsOrder.getOrderNo());
        param.put("name", user.getNickName() + "用户充值积分" + yIntegral.getQuantity());
        param.put("money", yIntegral.getPrice().toString());
        // The gateway link is returned as qrCode, together with the order number.
        String qrCode = CodePaymentUtils.getPayLink(param);
        return AjaxResult.success().put("order", yPointsOrder.getOrderNo()).put("qrCode", qrCode);
    }

    /**
     * Handles the gateway notification. Unknown order numbers, statuses other than TRADE_SUCCESS
     * and orders already marked paid are ignored without error.
     */
    @Override
    @Transactional
    public void codePaymentCallback(String out_trade_no, String trade_status, String type, String trade_no) {
        YPointsOrder pointsOrder = yPointsOrderMapper.selectOne(new LambdaQueryWrapper<YPointsOrder>()
                .eq(YPointsOrder::getOrderNo, out_trade_no).eq(BaseEntity::getDeleted, 0));
        if (Objects.nonNull(pointsOrder)) {
            // The in-memory status check only skips repeats already visible when the order was
            // read. Two notifications read at the same time both pass it and are separated by the
            // conditional update.
            if (trade_status.equals("TRADE_SUCCESS") && pointsOrder.getOrderStatus() == 0) {
                pointsOrder.setOrderStatus(1);
                pointsOrder.setPaymenTime(new Date());
                pointsOrder.setTransactionId(trade_no);
                pointsOrder.setPaymentType(type);
                //仅当订单仍是未支付时改为已支付，同一通知并发重复到达时只入账一次
                if (yPointsOrderMapper.update(pointsOrder, new LambdaQueryWrapper<YPointsOrder>().eq(YPointsOrder::getId, pointsOrder.getId()).eq(YPointsOrder::getOrderStatus, 0)) == 0) return;
                // Reached only when this call changed the row from 0 to 1. The user is read again
                // for the name in the detail message. Math.toIntExact throws if the quantity
                // exceeds the int range, which rolls back the status change as well.
                SysUser user = yDnsRecordMapper.getUser(pointsOrder.getUserId());
                //添加并更改积分
                iyPointsDetailsService.Add(pointsOrder.getUserId(), pointsOrder.getPoints().toString(), 0, DateUtil.format(new Date(), "yyyy-MM-dd") + "，" + user.getUserName() + "用户通过充值购买" + pointsOrder.getPoints() + "积分", pointsOrder.getTenantId());
                yDnsRecordMapper.commissionIntegral(pointsOrder.getUserId(), Math.toIntExact(pointsOrder.getPoints()));
                //积分购买成功提醒
                webSocketMessageUtils.notificationOfSuccessfulCreditRecharge(pointsOrder.getUserId(), pointsOrder.getTenantId(), pointsOrder.getPoints());
            }
        }
    }
}
