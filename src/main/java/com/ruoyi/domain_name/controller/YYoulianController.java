/*
 * Serves the REST endpoints for friend-link records under /domain_name/youlian: a paged list, an
 * Excel export, a fetch by id, and create, update and batch delete. Each endpoint checks its own
 * permission string and then hands off to the injected service. List and export share the
 * service's filter query, and the other endpoints use the generic MyBatis-Plus by-id methods.
 * toAjax turns the boolean result of each write into a success or error response.
 */
package com.ruoyi.domain_name.controller;

import com.ruoyi.common.annotation.Log;
import com.ruoyi.common.core.controller.BaseController;
import com.ruoyi.common.core.domain.AjaxResult;
import com.ruoyi.common.core.page.TableDataInfo;
import com.ruoyi.common.enums.BusinessType;
import com.ruoyi.common.utils.poi.ExcelUtil;
import com.ruoyi.domain_name.domain.YYoulian;
import com.ruoyi.domain_name.service.IYYoulianService;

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
 * 友联管理Controller
 *
 */
@RestController
@RequestMapping("/domain_name/youlian")
public class YYoulianController extends BaseController {
    @Autowired
    private IYYoulianService yYoulianService;

    /**
     * 查询友联管理列表
     */
    @PreAuthorize("@ss.hasPermi('domain_name:youlian:list')")
    @GetMapping("/list")
    public TableDataInfo list(YYoulian yYoulian) {
        // Paging from the request parameters applies only to the query that follows, so nothing
        // may run between this call and the select.
        startPage();
        List<YYoulian> list = yYoulianService.selectYYoulianList(yYoulian);
        // The result carries the page rows and the total count across all pages.
        return getDataTable(list);
    }

    /**
     * 导出友联管理列表
     */
    @PreAuthorize("@ss.hasPermi('domain_name:youlian:export')")
    @Log(title = "友联管理", businessType = BusinessType.EXPORT)
    @PostMapping("/export")
    public void export(HttpServletResponse response, YYoulian yYoulian) {
        // No startPage here, so every row matching the filter is written to the Excel response.
        List<YYoulian> list = yYoulianService.selectYYoulianList(yYoulian);
        ExcelUtil<YYoulian> util = new ExcelUtil<YYoulian>(YYoulian.class);
        util.exportExcel(response, list, "友联管理数据");
    }

    /**
     * 获取友联管理详细信息
     */
    @PreAuthorize("@ss.hasPermi('domain_name:youlian:query')")
    @GetMapping(value = "/{id}")
    public AjaxResult getInfo(@PathVariable("id") Long id) {
        // An id with no matching row yields a success response whose data is null.
        return success(yYoulianService.getById(id));
    }

    /**
     * 新增友联管理
     */
    @PreAuthorize("@ss.hasPermi('domain_name:youlian:add')")
    @Log(title = "友联管理", businessType = BusinessType.INSERT)
    @PostMapping
    public AjaxResult add(@RequestBody YYoulian yYoulian) {
        // Unlike the withdrawal-ratio add endpoint, this one has no RepeatSubmit guard, so
        // identical rapid posts each insert a row.
        return toAjax(yYoulianService.save(yYoulian));
    }

    /**
     * 修改友联管理
     */
    @PreAuthorize("@ss.hasPermi('domain_name:youlian:edit')")
    @Log(title = "友联管理", businessType = BusinessType.UPDATE)
    @PutMapping
    public AjaxResult edit(@RequestBody YYoulian yYoulian) {
        // The body must carry the id of an existing row, because updateById returns false and the
        // response is an error when no row matches.
        return toAjax(yYoulianService.updateById(yYoulian));
    }

    /**
     * 删除友联管理
     */
    @PreAuthorize("@ss.hasPermi('domain_name:youlian:remove')")
    @Log(title = "友联管理", businessType = BusinessType.DELETE)
    @DeleteMapping("/{ids}")
    public AjaxResult remove(@PathVariable Long[] ids) {
        // Ids arrive as one comma-separated path segment, for example /4,5, and are removed
        // together in a single removeByIds call.
        return toAjax(yYoulianService.removeByIds(Arrays.asList(ids)));
    }
}
