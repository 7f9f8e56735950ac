/*
 * Exposes admin REST endpoints under /domain_name/aggregationlogin for listing, exporting,
 * reading, creating, updating and deleting aggregation-login records. Every endpoint is guarded by
 * a hasPermi check through the ss bean, and export and the three write endpoints are audited
 * through @Log. List and export share the service's selectYAggregationLoginList filter. Single
 * reads and writes call the service's getById, save, updateById and removeByIds directly.
 */
package com.ruoyi.domain_name.controller;

import com.ruoyi.common.annotation.Log;
import com.ruoyi.common.annotation.RepeatSubmit;
import com.ruoyi.common.core.controller.BaseController;
import com.ruoyi.common.core.domain.AjaxResult;
import com.ruoyi.common.core.page.TableDataInfo;
import com.ruoyi.common.enums.BusinessType;
import com.ruoyi.common.utils.poi.ExcelUtil;
import com.ruoyi.domain_name.domain.YAggregationLogin;
import com.ruoyi.domain_name.service.IYAggregationLoginService;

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
* 聚合登录Controller
*/
@RestController
@RequestMapping("/domain_name/aggregationlogin")
public class YAggregationLoginController extends BaseController
{
    /**
     * Injected by Spring; every endpoint below delegates to this service.
     */
    @Autowired
    private IYAggregationLoginService yAggregationLoginService;

    /**
     * 查询聚合登录列表
     */
    @PreAuthorize("@ss.hasPermi('domain_name:aggregationlogin:list')")
    @GetMapping("/list")
    public TableDataInfo list(YAggregationLogin yAggregationLogin)
    {
        // startPage reads the paging parameters from the request and applies them to the next
        // query, so it must run directly before the select call.
        startPage();
        List<YAggregationLogin> list = yAggregationLoginService.selectYAggregationLoginList(yAggregationLogin);
        return getDataTable(list);
    }

    /**
     * 导出聚合登录列表
     */
    @PreAuthorize("@ss.hasPermi('domain_name:aggregationlogin:export')")
    @Log(title = "聚合登录", businessType = BusinessType.EXPORT)
    @PostMapping("/export")
    public void export(HttpServletResponse response, YAggregationLogin yAggregationLogin)
    {
        // Export reuses the list filter but has no startPage, so it writes every matching row to
        // the Excel response rather than one page.
        List<YAggregationLogin> list = yAggregationLoginService.selectYAggregationLoginList(yAggregationLogin);
        ExcelUtil<YAggregationLogin> util = new ExcelUtil<YAggregationLogin>(YAggregationLogin.class);
        util.exportExcel(response, list, "聚合登录数据");
    }

    /**
     * 获取聚合登录详细信息
     */
    @PreAuthorize("@ss.hasPermi('domain_name:aggregationlogin:query')")
    @GetMapping(value = "/{id}")
    public AjaxResult getInfo(@PathVariable("id") Long id)
    {
        return success(yAggregationLoginService.getById(id));
    }

    /**
     * 新增聚合登录
     */
    @PreAuthorize("@ss.hasPermi('domain_name:aggregationlogin:add')")
    @Log(title = "聚合登录", businessType = BusinessType.INSERT)
    @RepeatSubmit(interval = 100, message = "请求过于频繁")
    @PostMapping
    public AjaxResult add(@RequestBody YAggregationLogin yAggregationLogin)
    {
        // @RepeatSubmit rejects a repeated add within its interval of 100 and returns the given
        // message; toAjax maps the boolean from save to a success or error response.
        return toAjax(yAggregationLoginService.save(yAggregationLogin));
    }

    /**
     * 修改聚合登录
     */
    @PreAuthorize("@ss.hasPermi('domain_name:aggregationlogin:edit')")
    @Log(title = "聚合登录", businessType = BusinessType.UPDATE)
    @PutMapping
    public AjaxResult edit(@RequestBody YAggregationLogin yAggregationLogin)
    {
        return toAjax(yAggregationLoginService.updateById(yAggregationLogin));
    }

    /**
     * 删除聚合登录
     */
    @PreAuthorize("@ss.hasPermi('domain_name:aggregationlogin:remove')")
    @Log(title = "聚合登录", businessType = BusinessType.DELETE)
	@DeleteMapping("/{ids}")
    public AjaxResult remove(@PathVariable Long[] ids)
    {
        // The path takes a comma-separated id list, so /1,2,3 becomes [1, 2, 3], and all of them
        // are removed in one batch call.
        return toAjax(yAggregationLoginService.removeByIds(Arrays.asList(ids)));
    }
}
