/*
 * Manages points-per-period records that form a parent/child tree through parentId, and adds two
 * tenant-level operations. The list, export and single-lookup endpoints read through the service.
 * pointsSync and integralAdjustment pass the posted record to the service and reply success once
 * it returns. Delete removes each given row together with the rows that name it as parent. The
 * write endpoints are gated by domain_name:months:* permissions.
 */
package com.ruoyi.domain_name.controller;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.ruoyi.common.annotation.Log;
import com.ruoyi.common.core.controller.BaseController;
import com.ruoyi.common.core.domain.AjaxResult;
import com.ruoyi.common.core.page.TableDataInfo;
import com.ruoyi.common.enums.BusinessType;
import com.ruoyi.common.utils.poi.ExcelUtil;
import com.ruoyi.domain_name.domain.YPointsMonths;
import com.ruoyi.domain_name.service.IYPointsMonthsService;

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
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 积分天数Controller
 */
@RestController
@RequestMapping("/domain_name/months")

public class YPointsMonthsController extends BaseController {
    @Autowired
    private IYPointsMonthsService yPointsMonthsService;

    /**
     * 查询积分天数列表
     */
    @GetMapping("/list")
    public TableDataInfo list(YPointsMonths yPointsMonths) {
        // startPage must directly precede the list query so that the paging lands on it, and
        // getDataTable then wraps the page with its total.
        startPage();
        List<YPointsMonths> list = yPointsMonthsService.selectYPointsMonthsList(yPointsMonths);
        return getDataTable(list);
    }

    /**
     * 获取租户积分天数
     */
    @GetMapping("/getTenantidmonthslist")
    public AjaxResult getTenantIdMonthsList(@RequestParam("id") Integer id) {
        // The id arrives as a required query parameter, so a call without ?id= fails in Spring
        // before reaching the service. The service builds the whole reply.
        return yPointsMonthsService.getTenantIdMonthsList(id);
    }

    /**
     * 租户积分设置
     */
    @PreAuthorize("@ss.hasPermi('domain_name:months:edit')")
    @PostMapping("/pointssync")
    public AjaxResult pointsSync(@RequestBody YPointsMonths yPointsMonths) {
        // The reply is success whenever pointsSync returns normally. If the service throws, the
        // exception propagates instead of this reply.
        yPointsMonthsService.pointsSync(yPointsMonths);
        return AjaxResult.success();
    }

    /**
     * 租户积分调整
     */
    @PreAuthorize("@ss.hasPermi('domain_name:months:edit')")
    @PostMapping("/integraladjustment")
    public AjaxResult integralAdjustment(@RequestBody YPointsMonths yPointsMonths) {
        // integralAdjustment returns nothing, so as with pointsSync the outcome is signalled only
        // by whether the service throws.
        yPointsMonthsService.integralAdjustment(yPointsMonths);
        return AjaxResult.success();
    }


    /**
     * 导出积分天数列表
     */
    @Log(title = "积分天数", businessType = BusinessType.EXPORT)
    @PostMapping("/export")
    public void export(HttpServletResponse response, YPointsMonths yPointsMonths) {
        // Export skips paging, so every row matching the filter goes into the sheet, and the @Log
        // annotation records the call as an export.
        List<YPointsMonths> list = yPointsMonthsService.selectYPointsMonthsList(yPointsMonths);
        ExcelUtil<YPointsMonths> util = new ExcelUtil<YPointsMonths>(YPointsMonths.class);
        util.exportExcel(response, list, "积分天数数据");
    }

    /**
     * 获取积分天数详细信息
     */
    @GetMapping(value = "/{id}")
    public AjaxResult getInfo(@PathVariable("id") Long id) {
        // A missing id gives a success reply with null data.
        return success(yPointsMonthsService.getById(id));
    }

    /**
     * 新增积分天数
     */
    @PreAuthorize("@ss.hasPermi('domain_name:months:add')")
    @Log(title = "积分天数", businessType = BusinessType.INSERT)
    @PostMapping
    public AjaxResult add(@RequestBody YPointsMonths yPointsMonths) {
        // save returns a boolean, which toAjax maps to a success or error reply. The row's
        // parentId comes from the posted body.
        return toAjax(yPointsMonthsService.save(yPointsMonths));
    }

    /**
     * 修改积分天数
     */
    @PreAuthorize("@ss.hasPermi('domain_name:months:edit')")
    @Log(title = "积分天数", businessType = BusinessType.UPDATE)
    @PutMapping
    public AjaxResult edit(@RequestBody YPointsMonths yPointsMonths) {
        // The row to update is chosen by the id in the posted body.
        return toAjax(yPointsMonthsService.updateById(yPointsMonths));
    }

    /**
     * 删除积分天数
     */
    @PreAuthorize("@ss.hasPermi('domain_name:months:remove')")
    @Log(title = "积分天数", businessType = BusinessType.DELETE)
    @DeleteMapping("/{ids}")
    public AjaxResult remove(@PathVariable Long[] ids) {
        // Each id is handled in turn: first its own row, then the rows whose parentId equals that
        // id. For ids [5, 7] this deletes row 5, the children of 5, row 7 and the children of 7.
        // Rows one level further down are not matched, and an empty array skips the loop.
        for (Long id : ids) {
            yPointsMonthsService.removeById(id);
            // A fresh wrapper is built for each id, so the parentId condition from one pass does
            // not carry into the next.
            LambdaQueryWrapper<YPointsMonths> yPointsMonthsLambdaQueryWrapper = new LambdaQueryWrapper<>();
            yPointsMonthsLambdaQueryWrapper.eq(YPointsMonths::getParentId,id);
            yPointsMonthsService.remove(yPointsMonthsLambdaQueryWrapper);
        }
        // The reply is success however many rows the removals actually affected.
        return AjaxResult.success();
    }
}
