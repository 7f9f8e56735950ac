/*
 * Provides REST endpoints under /domain_name/payconfig to list, export, look up, add, edit and
 * delete payment configuration rows. Each endpoint first passes a Spring Security check on a
 * domain_name:payconfig:* permission, evaluated through the ss bean, and then hands the work to
 * the injected service. The list and export endpoints run the same filter query. The single-row
 * endpoints use the service's id-based read, save, update and remove calls.
 */
package com.ruoyi.domain_name.controller;

import com.ruoyi.common.annotation.Log;
import com.ruoyi.common.annotation.RepeatSubmit;
import com.ruoyi.common.core.controller.BaseController;
import com.ruoyi.common.core.domain.AjaxResult;
import com.ruoyi.common.core.page.TableDataInfo;
import com.ruoyi.common.enums.BusinessType;
import com.ruoyi.common.utils.poi.ExcelUtil;
import com.ruoyi.domain_name.domain.YPayConfig;
import com.ruoyi.domain_name.service.IYPayConfigService;

import java.util.Arrays;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 支付配置Controller
 */
@RestController
@RequestMapping("/domain_name/payconfig")

public class YPayConfigController extends BaseController {
    @Autowired
    private IYPayConfigService yPayConfigService;

    /**
     * 查询支付配置列表
     */
    @PreAuthorize("@ss.hasPermi('domain_name:payconfig:list')")
    @GetMapping("/list")
    public TableDataInfo list(YPayConfig yPayConfig) {
        // Paging is set up right before the query so that it applies to the list that follows.
        // getDataTable then packs that page and its total into the table reply.
        startPage();
        List<YPayConfig> list = yPayConfigService.selectYPayConfigList(yPayConfig);
        return getDataTable(list);
    }

    /**
     * 导出支付配置列表
     */
    @PreAuthorize("@ss.hasPermi('domain_name:payconfig:export')")
    @Log(title = "支付配置", businessType = BusinessType.EXPORT)
    @PostMapping("/export")
    public void export(HttpServletResponse response, YPayConfig yPayConfig) {
        // Export runs the same filter query as list without starting a page, so the spreadsheet
        // gets every matching row rather than one page.
        List<YPayConfig> list = yPayConfigService.selectYPayConfigList(yPayConfig);
        ExcelUtil<YPayConfig> util = new ExcelUtil<YPayConfig>(YPayConfig.class);
        util.exportExcel(response, list, "支付配置数据");
    }

    /**
     * 获取支付配置详细信息
     */
    @PreAuthorize("@ss.hasPermi('domain_name:payconfig:query')")
    @GetMapping(value = "/{id}")
    public AjaxResult getInfo(@PathVariable("id") Long id) {
        // An id with no row still yields a success reply, with null data.
        return success(yPayConfigService.getById(id));
    }

    /**
     * 新增支付配置
     */
    @PreAuthorize("@ss.hasPermi('domain_name:payconfig:add')")
    @RepeatSubmit(interval = 100, message = "请求过于频繁")
    @Log(title = "支付配置", businessType = BusinessType.INSERT)
    @PostMapping
    public AjaxResult add(@RequestBody YPayConfig yPayConfig) {
        // @RepeatSubmit rejects an identical submission that repeats within 100 ms. save returns a
        // boolean, and toAjax turns it into a success or error reply.
        return toAjax(yPayConfigService.save(yPayConfig));
    }

    /**
     * 修改支付配置
     */
    @PreAuthorize("@ss.hasPermi('domain_name:payconfig:edit')")
    @Log(title = "支付配置", businessType = BusinessType.UPDATE)
    @PutMapping
    public AjaxResult edit(@RequestBody YPayConfig yPayConfig) {
        // updateById picks the row by the id inside the request body. A body without a matching id
        // changes no row and comes back as an error reply.
        return toAjax(yPayConfigService.updateById(yPayConfig));
    }

    /**
     * 删除支付配置
     */
    @PreAuthorize("@ss.hasPermi('domain_name:payconfig:remove')")
    @Log(title = "支付配置", businessType = BusinessType.DELETE)
    @DeleteMapping("/{ids}")
    public AjaxResult remove(@PathVariable Long[] ids) {
        // The comma-separated path segment is bound as an array, so /1,2,3 deletes three rows in
        // one removeByIds call, which is reported as a single success or error.
        return toAjax(yPayConfigService.removeByIds(Arrays.asList(ids)));
    }
}
