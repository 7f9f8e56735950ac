/*
 * Exposes permission-checked CRUD endpoints for version records, each delegating to the version
 * service. List and export share one filtered query; list adds paging, export writes every match
 * to a spreadsheet. Single-record reads, adds and edits and batch deletes use the service's
 * generic calls, with toAjax mapping their boolean results to responses.
 */
package com.ruoyi.domain_name.controller;

import com.ruoyi.common.annotation.Log;
import com.ruoyi.common.core.controller.BaseController;
import com.ruoyi.common.core.domain.AjaxResult;
import com.ruoyi.common.core.page.TableDataInfo;
import com.ruoyi.common.enums.BusinessType;
import com.ruoyi.common.utils.poi.ExcelUtil;
import com.ruoyi.domain_name.domain.YVersion;
import com.ruoyi.domain_name.service.IYVersionService;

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
 * 版本Controller
 */
@RestController
@RequestMapping("/domain_name/version")
public class YVersionController extends BaseController {
    /**
     * Provides the filtered selectYVersionList query and the generic getById, save, updateById and
     * removeByIds calls.
     */
    @Autowired
    private IYVersionService yVersionService;

    /**
     * 查询版本列表
     */
    @PreAuthorize("@ss.hasPermi('domain_name:version:list')")
    @GetMapping("/list")
    public TableDataInfo list(YVersion yVersion) {
        // startPage must come right before the query so the paging it prepares applies to that
        // call.
        startPage();
        List<YVersion> list = yVersionService.selectYVersionList(yVersion);
        return getDataTable(list);
    }

    /**
     * 导出版本列表
     */
    @PreAuthorize("@ss.hasPermi('domain_name:version:export')")
    @Log(title = "版本", businessType = BusinessType.EXPORT)
    @PostMapping("/export")
    public void export(HttpServletResponse response, YVersion yVersion) {
        // Runs the list query with no paging, so the spreadsheet holds every row that matches the
        // filter.
        List<YVersion> list = yVersionService.selectYVersionList(yVersion);
        ExcelUtil<YVersion> util = new ExcelUtil<YVersion>(YVersion.class);
        util.exportExcel(response, list, "版本数据");
    }

    /**
     * 获取版本详细信息
     */
    @PreAuthorize("@ss.hasPermi('domain_name:version:query')")
    @GetMapping(value = "/{id}")
    public AjaxResult getInfo(@PathVariable("id") Long id) {
        // The id comes from the path and the found record is wrapped in a success response.
        return success(yVersionService.getById(id));
    }

    /**
     * 新增版本
     */
    @PreAuthorize("@ss.hasPermi('domain_name:version:add')")
    @Log(title = "版本", businessType = BusinessType.INSERT)
    @PostMapping
    public AjaxResult add(@RequestBody YVersion yVersion) {
        // A false result from save becomes an error response through toAjax.
        return toAjax(yVersionService.save(yVersion));
    }

    /**
     * 修改版本
     */
    @PreAuthorize("@ss.hasPermi('domain_name:version:edit')")
    @Log(title = "版本", businessType = BusinessType.UPDATE)
    @PutMapping
    public AjaxResult edit(@RequestBody YVersion yVersion) {
        // Which row is updated depends on the id carried in the request body.
        return toAjax(yVersionService.updateById(yVersion));
    }

    /**
     * 删除版本
     */
    @PreAuthorize("@ss.hasPermi('domain_name:version:remove')")
    @Log(title = "版本", businessType = BusinessType.DELETE)
    @DeleteMapping("/{ids}")
    public AjaxResult remove(@PathVariable Long[] ids) {
        // The path holds a comma-separated id list bound to an array, and all of them go to one
        // batch removal.
        return toAjax(yVersionService.removeByIds(Arrays.asList(ids)));
    }
}
