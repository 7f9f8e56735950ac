/*
 * Exposes REST endpoints under /domain_name/homeconfig for listing, exporting and maintaining home
 * page configuration records through the home config service. list, export and getInfo carry no
 * permission annotation, so only add, edit and remove need a domain_name:homeconfig permission.
 * export is still recorded by @Log. The list is paged by startPage, and export returns every
 * matching row.
 */
package com.ruoyi.domain_name.controller;

import com.ruoyi.common.annotation.Log;
import com.ruoyi.common.core.controller.BaseController;
import com.ruoyi.common.core.domain.AjaxResult;
import com.ruoyi.common.core.page.TableDataInfo;
import com.ruoyi.common.enums.BusinessType;
import com.ruoyi.common.utils.poi.ExcelUtil;
import com.ruoyi.domain_name.domain.YHomeConfig;
import com.ruoyi.domain_name.service.IYHomeConfigService;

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
 * 首页配置Controller
 */
@RestController
@RequestMapping("/domain_name/homeconfig")
public class YHomeConfigController extends BaseController {
    /**
     * Service that performs every query and write for home page configuration.
     */
    @Autowired
    private IYHomeConfigService yHomeConfigService;

    /**
     * 查询首页配置列表
     */
    @GetMapping("/list")
    public TableDataInfo list(YHomeConfig yHomeConfig) {
        // Paging taken from the request applies to the next query on this thread, so startPage
        // must stay directly before the service call.
        startPage();
        List<YHomeConfig> list = yHomeConfigService.selectYHomeConfigList(yHomeConfig);
        return getDataTable(list);
    }

    /**
     * 导出首页配置列表
     */
    @Log(title = "首页配置", businessType = BusinessType.EXPORT)
    @PostMapping("/export")
    public void export(HttpServletResponse response, YHomeConfig yHomeConfig) {
        // No paging is started, so all rows matching the filter go into the spreadsheet written to
        // the response.
        List<YHomeConfig> list = yHomeConfigService.selectYHomeConfigList(yHomeConfig);
        ExcelUtil<YHomeConfig> util = new ExcelUtil<YHomeConfig>(YHomeConfig.class);
        util.exportExcel(response, list, "首页配置数据");
    }

    /**
     * 获取首页配置详细信息
     */
    @GetMapping(value = "/{id}")
    public AjaxResult getInfo(@PathVariable("id") Long id) {
        // Looks up the record by primary key. An unknown id gives a null payload.
        return success(yHomeConfigService.getById(id));
    }

    /**
     * 新增首页配置
     */
    @PreAuthorize("@ss.hasPermi('domain_name:homeconfig:add')")
    @Log(title = "首页配置", businessType = BusinessType.INSERT)
    @PostMapping
    public AjaxResult add(@RequestBody YHomeConfig yHomeConfig) {
        // toAjax turns the boolean returned by save into a success or error response.
        return toAjax(yHomeConfigService.save(yHomeConfig));
    }

    /**
     * 修改首页配置
     */
    @PreAuthorize("@ss.hasPermi('domain_name:homeconfig:edit')")
    @Log(title = "首页配置", businessType = BusinessType.UPDATE)
    @PutMapping
    public AjaxResult edit(@RequestBody YHomeConfig yHomeConfig) {
        // The row to update is chosen by the id inside the request body.
        return toAjax(yHomeConfigService.updateById(yHomeConfig));
    }

    /**
     * 删除首页配置
     */
    @PreAuthorize("@ss.hasPermi('domain_name:homeconfig:remove')")
    @Log(title = "首页配置", businessType = BusinessType.DELETE)
    @DeleteMapping("/{ids}")
    public AjaxResult remove(@PathVariable Long[] ids) {
        // A path such as /1,3 binds to {1, 3}. Every listed record is removed in one call.
        return toAjax(yHomeConfigService.removeByIds(Arrays.asList(ids)));
    }
}
