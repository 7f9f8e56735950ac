/*
 * Exposes admin REST endpoints for real-name configuration records: paged listing, Excel export,
 * lookup by id, create, update and batch delete. Every handler requires its own permission key
 * under domain_name:realnameconfig, and create, update, delete and export are recorded by the
 * operation log annotation. Listing and export run the same filtered service query, the list paged
 * and the export not.
 */
package com.ruoyi.domain_name.controller;

import com.ruoyi.common.annotation.Log;
import com.ruoyi.common.annotation.RepeatSubmit;
import com.ruoyi.common.core.controller.BaseController;
import com.ruoyi.common.core.domain.AjaxResult;
import com.ruoyi.common.core.page.TableDataInfo;
import com.ruoyi.common.enums.BusinessType;
import com.ruoyi.common.utils.poi.ExcelUtil;
import com.ruoyi.domain_name.domain.YRealnameConfig;
import com.ruoyi.domain_name.service.IYRealnameConfigService;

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
 * 实名配置Controller
 */
@RestController
@RequestMapping("/domain_name/realnameconfig")
public class YRealnameConfigController extends BaseController {
    /**
     * Service providing the filtered list query and the generic persistence methods used by the
     * handlers below.
     */
    @Autowired
    private IYRealnameConfigService yRealnameConfigService;

    /**
     * 查询实名配置列表
     */

    @PreAuthorize("@ss.hasPermi('domain_name:realnameconfig:list')")
    @GetMapping("/list")
    public TableDataInfo list(YRealnameConfig yRealnameConfig) {
        // Paging applies only to the very next query, so nothing may run between this call and the
        // select; getDataTable adds the total count to the page rows.
        startPage();
        List<YRealnameConfig> list = yRealnameConfigService.selectYRealnameConfigList(yRealnameConfig);
        return getDataTable(list);
    }

    /**
     * 导出实名配置列表
     */
    @PreAuthorize("@ss.hasPermi('domain_name:realnameconfig:export')")
    @Log(title = "实名配置", businessType = BusinessType.EXPORT)
    @PostMapping("/export")
    public void export(HttpServletResponse response, YRealnameConfig yRealnameConfig) {
        List<YRealnameConfig> list = yRealnameConfigService.selectYRealnameConfigList(yRealnameConfig);
        // Columns follow the entity's export annotations, and the file is streamed into the
        // response instead of being returned.
        ExcelUtil<YRealnameConfig> util = new ExcelUtil<YRealnameConfig>(YRealnameConfig.class);
        util.exportExcel(response, list, "实名配置数据");
    }

    /**
     * 获取实名配置详细信息
     */

    @PreAuthorize("@ss.hasPermi('domain_name:realnameconfig:query')")
    @GetMapping(value = "/{id}")
    public AjaxResult getInfo(@PathVariable("id") Long id) {
        // A missing id still yields a success response, only without data.
        return success(yRealnameConfigService.getById(id));
    }

    /**
     * 新增实名配置
     */
    @PreAuthorize("@ss.hasPermi('domain_name:realnameconfig:add')")
    @Log(title = "实名配置", businessType = BusinessType.INSERT)
    @RepeatSubmit(interval=100, message="请求过于频繁")
    @PostMapping
    public AjaxResult add(@RequestBody YRealnameConfig yRealnameConfig) {
        // The boolean result is mapped to success or error; identical repeat submissions within
        // the 100 interval are rejected with the given message.
        return toAjax(yRealnameConfigService.save(yRealnameConfig));
    }

    /**
     * 修改实名配置
     */
    @Log(title = "实名配置", businessType = BusinessType.UPDATE)

    @PreAuthorize("@ss.hasPermi('domain_name:realnameconfig:edit')")
    @PutMapping
    public AjaxResult edit(@RequestBody YRealnameConfig yRealnameConfig) {
        // The row is picked by the id in the request body; an update that matches no row becomes
        // an error response.
        return toAjax(yRealnameConfigService.updateById(yRealnameConfig));
    }

    /**
     * 删除实名配置
     */
    @Log(title = "实名配置", businessType = BusinessType.DELETE)

    @PreAuthorize("@ss.hasPermi('domain_name:realnameconfig:remove')")
    @DeleteMapping("/{ids}")
    public AjaxResult remove(@PathVariable Long[] ids) {
        // Comma-separated ids in the path become the array, for example /4,7 giving [4, 7], and
        // are deleted in one batch call.
        return toAjax(yRealnameConfigService.removeByIds(Arrays.asList(ids)));
    }
}
