/*
 * Provides admin REST endpoints for points detail records under /domain_name/Integraldetails:
 * paged filtered listing, Excel export, lookup by id, add, edit and bulk delete. Each method is
 * gated by a domain_name:Integraldetails:* permission, checked before its body runs. Each then
 * delegates to the injected service, and toAjax maps the boolean write results to a success or
 * error reply.
 */
package com.ruoyi.domain_name.controller;

import com.ruoyi.common.annotation.Log;
import com.ruoyi.common.core.controller.BaseController;
import com.ruoyi.common.core.domain.AjaxResult;
import com.ruoyi.common.core.page.TableDataInfo;
import com.ruoyi.common.enums.BusinessType;
import com.ruoyi.common.utils.poi.ExcelUtil;
import com.ruoyi.domain_name.domain.YPointsDetails;
import com.ruoyi.domain_name.service.IYPointsDetailsService;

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
 * 积分明细Controller
 */
@RestController
@RequestMapping("/domain_name/Integraldetails")

public class YPointsDetailsController extends BaseController {
    @Autowired
    private IYPointsDetailsService yPointsDetailsService;

    /**
     * 查询积分明细列表
     */
    @PreAuthorize("@ss.hasPermi('domain_name:Integraldetails:list')")
    @GetMapping("/list")
    public TableDataInfo list(YPointsDetails yPointsDetails) {
        // startPage has to stay immediately before selectYPointsDetailsList. A different query
        // placed in between would take the paging instead of this list.
        startPage();
        List<YPointsDetails> list = yPointsDetailsService.selectYPointsDetailsList(yPointsDetails);
        return getDataTable(list);
    }

    /**
     * 导出积分明细列表
     */
    @PreAuthorize("@ss.hasPermi('domain_name:Integraldetails:export')")
    @Log(title = "积分明细", businessType = BusinessType.EXPORT)
    @PostMapping("/export")
    public void export(HttpServletResponse response, YPointsDetails yPointsDetails) {
        // No paging is started here, so the export contains the full filtered result rather than
        // one page.
        List<YPointsDetails> list = yPointsDetailsService.selectYPointsDetailsList(yPointsDetails);
        ExcelUtil<YPointsDetails> util = new ExcelUtil<YPointsDetails>(YPointsDetails.class);
        // The third argument is the sheet name written into the generated workbook.
        util.exportExcel(response, list, "积分明细数据");
    }

    /**
     * 获取积分明细详细信息
     */
    @PreAuthorize("@ss.hasPermi('domain_name:Integraldetails:query')")
    @GetMapping(value = "/{id}")
    public AjaxResult getInfo(@PathVariable("id") Long id) {
        // An unknown id returns a success reply with empty data rather than an error.
        return success(yPointsDetailsService.getById(id));
    }

    /**
     * 新增积分明细
     */
    @PreAuthorize("@ss.hasPermi('domain_name:Integraldetails:add')")
    @Log(title = "积分明细", businessType = BusinessType.INSERT)
    @PostMapping
    public AjaxResult add(@RequestBody YPointsDetails yPointsDetails) {
        // Unlike the payment configuration add endpoint, this one has no repeat-submission guard,
        // so two quick identical posts insert two rows.
        return toAjax(yPointsDetailsService.save(yPointsDetails));
    }

    /**
     * 修改积分明细
     */
    @PreAuthorize("@ss.hasPermi('domain_name:Integraldetails:edit')")
    @Log(title = "积分明细", businessType = BusinessType.UPDATE)
    @PutMapping
    public AjaxResult edit(@RequestBody YPointsDetails yPointsDetails) {
        // The row to change is chosen by the id carried inside the body. Under MyBatis-Plus's
        // default update strategy, fields left null in the body are not written.
        return toAjax(yPointsDetailsService.updateById(yPointsDetails));
    }

    /**
     * 删除积分明细
     */
    @PreAuthorize("@ss.hasPermi('domain_name:Integraldetails:remove')")
    @Log(title = "积分明细", businessType = BusinessType.DELETE)
    @DeleteMapping("/{ids}")
    public AjaxResult remove(@PathVariable Long[] ids) {
        // A path such as /4,9 becomes the array [4, 9], and one removeByIds call deletes both
        // rows.
        return toAjax(yPointsDetailsService.removeByIds(Arrays.asList(ids)));
    }
}
