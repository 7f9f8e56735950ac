/*
 * Serves the user-facing side of points recharge: reading points information, placing a recharge
 * order, and receiving the payment gateway's result callback. Each endpoint passes its input
 * straight to the order service, and that service decides the outcome.
 */
package com.ruoyi.domain_name.controller;

import com.ruoyi.common.annotation.RepeatSubmit;
import com.ruoyi.common.core.domain.AjaxResult;
import com.ruoyi.domain_name.service.IYPayOrderService;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/pay/order")
public class YPayOrderController {

    @Autowired
    private IYPayOrderService iyPayOrderService;

    /**
     * 获取积分明细
     */
    @GetMapping("/getintegralinformation")
    public AjaxResult getIntegralInformation(){
        // The service builds the entire AjaxResult, and this endpoint returns it unchanged.
        return iyPayOrderService.getIntegralInformation();
    }

    /**
     * 积分充值
     */
    @PostMapping("/integralorder")
    @RepeatSubmit(interval = 1000, message = "请求过于频繁")
    public AjaxResult orderIntegral(@RequestBody Map<String, Object> map, HttpServletRequest request){
        // The raw JSON body, as a map, and the servlet request go to the service untouched.
        // @RepeatSubmit rejects the same submission repeated within 1000 ms.
        return iyPayOrderService.orderIntegral(map,request);
    }

    /**
     * 易支付回调
     * @param out_trade_no
     * @param trade_status
     * @param type
     * @param trade_no
     * @throws Exception
     */
    @GetMapping("/codepaymentcallback")
    public void codePaymentCallback(@RequestParam("out_trade_no") String out_trade_no,
                                    @RequestParam("trade_status") String trade_status,
                                    @RequestParam("type") String type,
                                    @RequestParam("trade_no") String trade_no) throws Exception {
        // All four query parameters are required, so Spring rejects a callback that lacks any of
        // them before the service runs. The method writes no body of its own.
        iyPayOrderService.codePaymentCallback(out_trade_no,trade_status,type,trade_no);

    }

}
