package com.ruoyi.domain_name.service;

import com.ruoyi.common.core.domain.AjaxResult;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * 积分支付订单Service接口
 *
 */
public interface IYPayOrderService {

    /**
     * 充值信息
     * @return
     */
    public AjaxResult getIntegralInformation();

    /**
     * 订单支付
     * @param queryParams 订单参数
     * @return
     */
    public AjaxResult orderIntegral(Map<String, Object> queryParams, HttpServletRequest request);

    /**
     * 支付回调
     * @param orderNo
     * @param tradeStatus
     * @param paymentType
     * @param transactionId
     */
    public void codePaymentCallback(String orderNo, String tradeStatus, String paymentType, String transactionId);
}
