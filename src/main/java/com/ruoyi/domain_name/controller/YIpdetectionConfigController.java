/*
 * REST endpoints for IP检测配置 rows under the cipdetectiononfig path: paged list, Excel export,
 * lookup by id, create, update and batch delete. Each handler passes straight to
 * IYIpdetectionConfigService. Filtered queries use its selectYIpdetectionConfigList, and
 * single-row and batch work use the generic getById, save, updateById and removeByIds. Every route
 * checks a matching domain_name:cipdetectiononfig permission, and export and the write routes are
 * logged.
 */
package com.ruoyi.domain_name.controller;

import com.ruoyi.common.annotation.Log;
import com.ruoyi.common.annotation.RepeatSubmit;
import com.ruoyi.common.core.controller.BaseController;
import com.ruoyi.common.core.domain.AjaxResult;
import com.ruoyi.common.core.page.TableDataInfo;
import com.ruoyi.common.enums.BusinessType;
import com.ruoyi.common.utils.poi.ExcelUtil;
import com.ruoyi.domain_name.domain.YIpdetectionConfig;
import com.ruoyi.domain_name.service.IYIpdetectionConfigService;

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
 * IP检测配置Controller
 */
@RestController
@RequestMapping("/domain_name/cipdetectiononfig")
public class YIpdetectionConfigController extends BaseController {
    /**
     * Single injected service behind every route in this controller.
     */
    @Autowired
    private IYIpdetectionConfigService yIpdetectionConfigService;

    /**
     * 查询IP检测配置列表
     */
    @PreAuthorize("@ss.hasPermi('domain_name:cipdetectiononfig:list')")
    @GetMapping("/list")
    public TableDataInfo list(YIpdetectionConfig yIpdetectionConfig) {
        // Paging set by startPage covers only the next query, so nothing may run between it and
        // the select call, or that other query would be the one paged.
        startPage();
        List<YIpdetectionConfig> list = yIpdetectionConfigService.selectYIpdetectionConfigList(yIpdetectionConfig);
        return getDataTable(list);
    }

    /**
     * 导出IP检测配置列表
     */
    @PreAuthorize("@ss.hasPermi('domain_name:cipdetectiononfig:export')")
    @Log(title = "IP检测配置", businessType = BusinessType.EXPORT)
    @PostMapping("/export")
    public void export(HttpServletResponse response, YIpdetectionConfig yIpdetectionConfig) {
        // Export runs the list filter without startPage, so every matching row is written to the
        // sheet rather than one page.
        List<YIpdetectionConfig> list = yIpdetectionConfigService.selectYIpdetectionConfigList(yIpdetectionConfig);
        ExcelUtil<YIpdetectionConfig> util = new ExcelUtil<YIpdetectionConfig>(YIpdetectionConfig.class);
        util.exportExcel(response, list, "IP检测配置数据");
    }

    /**
     * 获取IP检测配置详细信息
     */
    @PreAuthorize("@ss.hasPermi('domain_name:cipdetectiononfig:query')")
    @GetMapping(value = "/{id}")
    public AjaxResult getInfo(@PathVariable("id") Long id) {
        // The row from getById is passed to success as it comes back, including when no row has
        // this id.
        return success(yIpdetectionConfigService.getById(id));
    }

    /**
     * 新增IP检测配置
     */
    @PreAuthorize("@ss.hasPermi('domain_name:cipdetectiononfig:add')")
    @RepeatSubmit(interval = 100, message = "请求过于频繁")
    @Log(title = "IP检测配置", businessType = BusinessType.INSERT)
    @PostMapping
    public AjaxResult add(@RequestBody YIpdetectionConfig yIpdetectionConfig) {
        // RepeatSubmit rejects the same add request arriving again within the 100 interval,
        // replying with 请求过于频繁; otherwise toAjax turns the save result into success or error.
        return toAjax(yIpdetectionConfigService.save(yIpdetectionConfig));
    }

    /**
     * 修改IP检测配置
     */
    @PreAuthorize("@ss.hasPermi('domain_name:cipdetectiononfig:edit')")
    @Log(title = "IP检测配置", businessType = BusinessType.UPDATE)
    @PutMapping
    public AjaxResult edit(@RequestBody YIpdetectionConfig yIpdetectionConfig) {
        return toAjax(yIpdetectionConfigService.updateById(yIpdetectionConfig));
    }

    /**
     * 删除IP检测配置
     */
    @PreAuthorize("@ss.hasPermi('domain_name:cipdetectiononfig:remove')")
    @Log(title = "IP检测配置", businessType = BusinessType.DELETE)
    @DeleteMapping("/{ids}")
    public AjaxResult remove(@PathVariable Long[] ids) {
        // All ids go to one removeByIds call, and toAjax turns its single boolean into success or
        // error for the whole batch.
        return toAjax(yIpdetectionConfigService.removeByIds(Arrays.asList(ids)));
    }
}
