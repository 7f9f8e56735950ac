/*
 * Exposes permission-checked CRUD endpoints for violation records, each a direct call into the
 * violation service. List and export run the same filtered query; list pages it, export writes
 * every matching row to a spreadsheet. Reads by id, adds, edits and batch deletes use the
 * service's generic calls, and toAjax turns their boolean results into responses.
 */
package com.ruoyi.domain_name.controller;

import com.ruoyi.common.annotation.Log;
import com.ruoyi.common.core.controller.BaseController;
import com.ruoyi.common.core.domain.AjaxResult;
import com.ruoyi.common.core.page.TableDataInfo;
import com.ruoyi.common.enums.BusinessType;
import com.ruoyi.common.utils.poi.ExcelUtil;
import com.ruoyi.domain_name.domain.YViolation;
import com.ruoyi.domain_name.service.IYViolationService;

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
 * 违规Controller
 */
@RestController
@RequestMapping("/domain_name/violation")
public class YViolationController extends BaseController {
    /**
     * Provides selectYViolationList and the generic getById, save, updateById and removeByIds
     * calls.
     */
    @Autowired
    private IYViolationService yViolationService;

    /**
     * 查询违规列表
     */
    @PreAuthorize("@ss.hasPermi('domain_name:violation:list')")
    @GetMapping("/list")
    public TableDataInfo list(YViolation yViolation) {
        // startPage sits directly before the query so its paging applies to this call and not a
        // later one.
        startPage();
        List<YViolation> list = yViolationService.selectYViolationList(yViolation);
        return getDataTable(list);
    }

    /**
     * 导出违规列表
     */
    @PreAuthorize("@ss.hasPermi('domain_name:violation:export')")
    @Log(title = "违规", businessType = BusinessType.EXPORT)
    @PostMapping("/export")
    public void export(HttpServletResponse response, YViolation yViolation) {
        // Without startPage the query is unpaged, so the export contains every matching violation.
        List<YViolation> list = yViolationService.selectYViolationList(yViolation);
        ExcelUtil<YViolation> util = new ExcelUtil<YViolation>(YViolation.class);
        util.exportExcel(response, list, "违规数据");
    }

    /**
     * 获取违规详细信息
     */
    @PreAuthorize("@ss.hasPermi('domain_name:violation:query')")
    @GetMapping(value = "/{id}")
    public AjaxResult getInfo(@PathVariable("id") Long id) {
        // The path id selects the record, returned inside a success response.
        return success(yViolationService.getById(id));
    }

    /**
     * 新增违规
     */
    @PreAuthorize("@ss.hasPermi('domain_name:violation:add')")
    @Log(title = "违规", businessType = BusinessType.INSERT)
    @PostMapping
    public AjaxResult add(@RequestBody YViolation yViolation) {
        // A false result from save turns into an error response via toAjax.
        return toAjax(yViolationService.save(yViolation));
    }

    /**
     * 修改违规
     */
    @PreAuthorize("@ss.hasPermi('domain_name:violation:edit')")
    @Log(title = "违规", businessType = BusinessType.UPDATE)
    @PutMapping
    public AjaxResult edit(@RequestBody YViolation yViolation) {
        // The id inside the request body decides which violation is updated.
        return toAjax(yViolationService.updateById(yViolation));
    }

    /**
     * 删除违规
     */
    @PreAuthorize("@ss.hasPermi('domain_name:violation:remove')")
    @Log(title = "违规", businessType = BusinessType.DELETE)
    @DeleteMapping("/{ids}")
    public AjaxResult remove(@PathVariable Long[] ids) {
        // The comma-separated ids from the path are removed in one batch, and its boolean result
        // sets the response.
        return toAjax(yViolationService.removeByIds(Arrays.asList(ids)));
    }
}
