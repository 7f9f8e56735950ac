/*
 * Provides admin endpoints for points recharge orders under /domain_name/order, plus
 * getOrdernoData, which settles one order by querying the payment gateway. That method reads the
 * platform payment configuration (tenant 0, not deleted) and finds the order by its number. It
 * then asks the gateway for that order's state. When the gateway reports status 1 for an order
 * still at status 0, the method marks the order paid, records a points detail, adds the points to
 * the user and pushes a WebSocket notice. The other endpoints are permission-checked list, export,
 * lookup, add, edit and delete calls on the order service.
 */
package com.ruoyi.domain_name.controller;

import cn.hutool.core.date.DateUtil;

import com.alibaba.fastjson2.JSON;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.ruoyi.common.annotation.Log;
import com.ruoyi.common.core.controller.BaseController;
import com.ruoyi.common.core.domain.AjaxResult;
import com.ruoyi.common.core.domain.entity.SysUser;
import com.ruoyi.common.core.page.TableDataInfo;
import com.ruoyi.common.enums.BusinessType;
import com.ruoyi.common.exception.ServiceException;
import com.ruoyi.common.utils.poi.ExcelUtil;
import com.ruoyi.domain_name.domain.YPayConfig;
import com.ruoyi.domain_name.domain.YPointsOrder;
import com.ruoyi.domain_name.mapper.YDnsRecordMapper;
import com.ruoyi.domain_name.mapper.YIntegralMapper;
import com.ruoyi.domain_name.mapper.YPayConfigMapper;
import com.ruoyi.domain_name.mapper.YPointsDetailsMapper;
import com.ruoyi.domain_name.mapper.YPointsOrderMapper;
import com.ruoyi.domain_name.service.IYPointsDetailsService;
import com.ruoyi.domain_name.service.IYPointsOrderService;
import com.ruoyi.domain_name.utils.CommonUtils;
import com.ruoyi.domain_name.utils.WebSocketMessageUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletResponse;

import lombok.SneakyThrows;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 积分订单Controller
 */
@RestController
@RequestMapping("/domain_name/order")

public class YPointsOrderController extends BaseController {
    @Autowired
    private IYPointsOrderService yPointsOrderService;
    @Resource
    private YPayConfigMapper  yPayConfigMapper;
    @Resource
    private YDnsRecordMapper  yDnsRecordMapper;
    @Resource
    private YPointsDetailsMapper yPointsDetailsMapper;
    @Resource
    private YIntegralMapper yIntegralMapper;
    @Resource
    private YPointsOrderMapper yPointsOrderMapper;
    @Resource
    private IYPointsDetailsService iyPointsDetailsService;
    @Autowired
    private WebSocketMessageUtils webSocketMessageUtils;

    /**
     * 查询积分订单列表
     */
    @PreAuthorize("@ss.hasPermi('domain_name:order:list')")
    @GetMapping("/list")
    public TableDataInfo list(YPointsOrder yPointsOrder) {
        // Paging must be started just before the list query so that it applies to that query's
        // results.
        startPage();
        List<YPointsOrder> list = yPointsOrderService.selectYPointsOrderList(yPointsOrder);
        return getDataTable(list);
    }

    /**
     * 获取订单返回数据
     */
    @SneakyThrows
    @GetMapping("/getordernodata")
    public synchronized AjaxResult getOrdernoData( @RequestParam("order") String orderNo){
        //获取平台支付配置
            YPayConfig payConfig = yPayConfigMapper.selectOne(new LambdaQueryWrapper<YPayConfig>().eq(YPayConfig::getDeleted, 0).eq(YPayConfig::getTenantId, 0));
            // The configuration lookup needs exactly one matching row. If none matches, the
            // ServiceException below is thrown. MyBatis-Plus selectOne also throws if several rows
            // match.
            if (Objects.isNull(payConfig)){
                // 未配置平台支付则抛出自定义异常
                throw new ServiceException("抱歉，支付配置暂未配置!");
            }
            // An unknown order number leaves order null, skips the gateway query and ends in a
            // success reply with null data.
            YPointsOrder order = yPointsOrderService.getOne(new LambdaQueryWrapper<YPointsOrder>().eq(YPointsOrder::getOrderNo, orderNo));
            if (Objects.nonNull(order)){
                //请求支付数据
                String domainName = CommonUtils.domainName(payConfig.getUrl());
                // The query string carries the configured pid, the configured key and the order
                // number as out_trade_no, joined to the host that CommonUtils.domainName derives
                // from the configured URL.
                String urls = domainName+"/api.php?act=order&pid="+payConfig.getPid()+"&key="+payConfig.getAppkey()+"&out_trade_no="+orderNo;
                URL url = new URL(urls);
                // @SneakyThrows lets the checked exceptions from building the URL, opening the
                // connection and reading the stream escape without a throws clause.
                HttpURLConnection con = (HttpURLConnection) url.openConnection();
                con.setRequestMethod("GET");
                BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()));
                String inputLine;
                StringBuilder content = new StringBuilder();
                // Lines are appended without separators, so the whole JSON reply ends up as one
                // string for parsing.
                while ((inputLine = in.readLine()) != null) {
                    content.append(inputLine);
                }
                in.close();
                // The reply is read as a map. The code then reads status and, on success, trade_no
                // and type from it.
                Map parse = (Map)JSON.parse(content.toString());
                System.out.println("支付数据 = " + parse);
                // Only a status of "1" goes on to settle the order. Any other status returns the
                // order as stored.
                if (parse.get("status").toString().equals("1")){
                    logger.info(parse.toString());
                    // This status 0 check, together with the method being synchronized, keeps two
                    // overlapping calls on this controller instance from both crediting one order.
                    // The second call sees status 1 and skips the credit.
                    if (order.getOrderStatus() == 0){
                        order.setOrderStatus(1);
                        order.setPaymenTime(new Date());
                        // The gateway's trade_no and type are stored on the order as its
                        // transaction id and payment type.
                        order.setTransactionId(parse.get("trade_no").toString());
                        order.setPaymentType(parse.get("type").toString());
                        yPointsOrderMapper.updateById(order);
                        SysUser user = yDnsRecordMapper.getUser(order.getUserId());
                        // The detail text is today's date in yyyy-MM-dd form, a full-width comma,
                        // the user's name and the purchased point count. The order's user id,
                        // point count and tenant id are passed along with it.
                        iyPointsDetailsService.Add(order.getUserId(),order.getPoints().toString(),0,DateUtil.format(new Date(), "yyyy-MM-dd")+"，"+user.getUserName()+"用户通过充值购买"+order.getPoints()+"积分",order.getTenantId());
                        // Math.toIntExact turns the long point count into an int and throws
                        // ArithmeticException instead of wrapping when the value is outside the
                        // int range.
                        yDnsRecordMapper.commissionIntegral(order.getUserId(),Math.toIntExact(order.getPoints()));
                        //调用websocket方法，发送前台提示信息
                        webSocketMessageUtils.notificationOfSuccessfulCreditRecharge(order.getUserId(),order.getTenantId(),order.getPoints());
                    }
                }
            }
            // The reply holds the order as loaded. If it was settled above, it also carries its
            // new status, payment time, transaction id and payment type.
            return AjaxResult.success(order);
    }

    /**
     * 导出积分订单列表
     */
    @PreAuthorize("@ss.hasPermi('domain_name:order:export')")
    @Log(title = "积分订单", businessType = BusinessType.EXPORT)
    @PostMapping("/export")
    public void export(HttpServletResponse response, YPointsOrder yPointsOrder) {
        // Export runs the list query without paging, so every matching order is written to the
        // sheet.
        List<YPointsOrder> list = yPointsOrderService.selectYPointsOrderList(yPointsOrder);
        ExcelUtil<YPointsOrder> util = new ExcelUtil<YPointsOrder>(YPointsOrder.class);
        util.exportExcel(response, list, "积分订单数据");
    }

    /**
     * 获取积分订单详细信息
     */
    @PreAuthorize("@ss.hasPermi('domain_name:order:query')")
    @GetMapping(value = "/{id}")
    public AjaxResult getInfo(@PathVariable("id") Long id) {
        // An unknown id returns success with null data.
        return success(yPointsOrderService.getById(id));
    }

    /**
     * 新增积分订单
     */
    @PreAuthorize("@ss.hasPermi('domain_name:order:add')")
    @Log(title = "积分订单", businessType = BusinessType.INSERT)
    @PostMapping
    public AjaxResult add(@RequestBody YPointsOrder yPointsOrder) {
        // save returns a boolean, which toAjax turns into a success or error reply.
        return toAjax(yPointsOrderService.save(yPointsOrder));
    }

    /**
     * 修改积分订单
     */
    @PreAuthorize("@ss.hasPermi('domain_name:order:edit')")
    @Log(title = "积分订单", businessType = BusinessType.UPDATE)
    @PutMapping
    public AjaxResult edit(@RequestBody YPointsOrder yPointsOrder) {
        // The order to update is picked by the id inside the posted body.
        return toAjax(yPointsOrderService.updateById(yPointsOrder));
    }

    /**
     * 删除积分订单
     */
    @PreAuthorize("@ss.hasPermi('domain_name:order:remove')")
    @Log(title = "积分订单", businessType = BusinessType.DELETE)
    @DeleteMapping("/{ids}")
    public AjaxResult remove(@PathVariable Long[] ids) {
        // The comma-separated ids in the path become an array, and one removeByIds call deletes
        // all of them.
        return toAjax(yPointsOrderService.removeByIds(Arrays.asList(ids)));
    }
}
