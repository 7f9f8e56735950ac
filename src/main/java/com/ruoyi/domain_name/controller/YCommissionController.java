/*
 * Exposes admin REST endpoints under /domain_name/commission for listing, exporting, reading,
 * creating, updating and deleting commission records. Every endpoint is guarded by a hasPermi
 * check on a domain_name:commission permission, and export and the three write endpoints are
 * recorded through @Log. List and export call the service's filtered select. Single-record
 * operations use getById, save, updateById and removeByIds directly.
 */
package com.ruoyi.domain_name.controller;

import com.ruoyi.common.annotation.Log;
import com.ruoyi.common.core.controller.BaseController;
import com.ruoyi.common.core.domain.AjaxResult;
import com.ruoyi.common.core.page.TableDataInfo;
import com.ruoyi.common.enums.BusinessType;
import com.ruoyi.common.utils.poi.ExcelUtil;
import com.ruoyi.domain_name.domain.YCommission;
import com.ruoyi.domain_name.service.IYCommissionService;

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
* 提成Controller
*/
@RestController
@RequestMapping("/domain_name/commission")
public class YCommissionController extends BaseController
{
    @Autowired
    private IYCommissionService yCommissionService;

    /**
     * 查询提成列表
     */
    @PreAuthorize("@ss.hasPermi('domain_name:commission:list')")
    @GetMapping("/list")
    public TableDataInfo list(YCommission yCommission)
    {
        // The paging set up from the request applies only to the next query, so this call must
        // stay right before selectYCommissionList.
        startPage();
        List<YCommission> list = yCommissionService.selectYCommissionList(yCommission);
        return getDataTable(list);
    }

    /**
     * 导出提成列表
     */
    @PreAuthorize("@ss.hasPermi('domain_name:commission:export')")
    @Log(title = "提成", businessType = BusinessType.EXPORT)
    @PostMapping("/export")
    public void export(HttpServletResponse response, YCommission yCommission)
    {
        // There is no startPage here, so the export contains every row matching the filter, not
        // one page.
        List<YCommission> list = yCommissionService.selectYCommissionList(yCommission);
        ExcelUtil<YCommission> util = new ExcelUtil<YCommission>(YCommission.class);
        util.exportExcel(response, list, "提成数据");
    }

    /**
     * 获取提成详细信息
     */
    @PreAuthorize("@ss.hasPermi('domain_name:commission:query')")
    @GetMapping(value = "/{id}")
    public AjaxResult getInfo(@PathVariable("id") Long id)
    {
        // getById returns null for an unknown id, and that null is passed to success unchanged.
        return success(yCommissionService.getById(id));
    }

    /**
     * 新增提成
     */
    @PreAuthorize("@ss.hasPermi('domain_name:commission:add')")
    @Log(title = "提成", businessType = BusinessType.INSERT)
    @PostMapping
    public AjaxResult add(@RequestBody YCommission yCommission)
    {
        // Unlike the add endpoints for aggregation logins and notices, this one has no
        // @RepeatSubmit guard; toAjax turns the boolean from save into the response.
        return toAjax(yCommissionService.save(yCommission));
    }

    /**
     * 修改提成
     */
    @PreAuthorize("@ss.hasPermi('domain_name:commission:edit')")
    @Log(title = "提成", businessType = BusinessType.UPDATE)
    @PutMapping
    public AjaxResult edit(@RequestBody YCommission yCommission)
    {
        return toAjax(yCommissionService.updateById(yCommission));
    }

    /**
     * 删除提成
     */
    @PreAuthorize("@ss.hasPermi('domain_name:commission:remove')")
    @Log(title = "提成", businessType = BusinessType.DELETE)
	@DeleteMapping("/{ids}")
    public AjaxResult remove(@PathVariable Long[] ids)
    {
        // The ids come from the comma-separated path segment and are deleted in a single batch.
        return toAjax(yCommissionService.removeByIds(Arrays.asList(ids)));
    }
}
