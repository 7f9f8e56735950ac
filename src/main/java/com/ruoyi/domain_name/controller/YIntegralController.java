/*
 * REST endpoints for 积分售卖 records: a paged admin list, an unpaged list of rows whose deleted flag
 * is 0, Excel export, lookup by id, create, update and delete. Every handler passes straight to
 * IYIntegralService. Filtered queries go through its selectYIntegralList, and single-row work uses
 * the generic getById, save, updateById and removeById. Every route except getintegrallist checks
 * a domain_name:integral permission, and the export and write routes are also recorded through the
 * Log annotation.
 */
package com.ruoyi.domain_name.controller;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.ruoyi.common.annotation.Log;
import com.ruoyi.common.core.controller.BaseController;
import com.ruoyi.common.core.domain.AjaxResult;
import com.ruoyi.common.core.page.TableDataInfo;
import com.ruoyi.common.enums.BusinessType;
import com.ruoyi.common.utils.poi.ExcelUtil;
import com.ruoyi.domain_name.domain.YIntegral;
import com.ruoyi.domain_name.service.IYIntegralService;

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
 * 积分售卖Controller
 *
 */
@RestController
@RequestMapping("/domain_name/integral")
public class YIntegralController extends BaseController {
    /**
     * Injected service behind every route here, serving both the custom filtered query and the
     * generic row operations.
     */
    @Autowired
    private IYIntegralService yIntegralService;

    /**
     * 查询积分售卖列表
     */
    @PreAuthorize("@ss.hasPermi('domain_name:integral:list')")
    @GetMapping("/list")
    public TableDataInfo list(YIntegral yIntegral) {
        // startPage reads page number and size from the request and applies them to the next query
        // only, so it must stay directly before selectYIntegralList; getDataTable then wraps the
        // rows with their total.
        startPage();
        List<YIntegral> list = yIntegralService.selectYIntegralList(yIntegral);
        return getDataTable(list);
    }

    /**
     * 查询积分售卖列表
     */
    @GetMapping("/getintegrallist")
    public AjaxResult getIntegralList() {
        // No permission check and no paging here: the reply holds every row whose deleted flag is
        // 0, and no caller filter is applied.
        List<YIntegral> list = yIntegralService.list(new LambdaQueryWrapper<YIntegral>()
                .eq(YIntegral::getDeleted, 0));
        return AjaxResult.success(list);
    }

    /**
     * 导出积分售卖列表
     */
    @PreAuthorize("@ss.hasPermi('domain_name:integral:export')")
    @Log(title = "积分售卖", businessType = BusinessType.EXPORT)
    @PostMapping("/export")
    public void export(HttpServletResponse response, YIntegral yIntegral) {
        // Uses the same filter as list but has no startPage, so the whole matching set goes into
        // the sheet.
        List<YIntegral> list = yIntegralService.selectYIntegralList(yIntegral);
        ExcelUtil<YIntegral> util = new ExcelUtil<YIntegral>(YIntegral.class);
        util.exportExcel(response, list, "积分售卖数据");
    }

    /**
     * 获取积分售卖详细信息
     */
    @PreAuthorize("@ss.hasPermi('domain_name:integral:query')")
    @GetMapping(value = "/{id}")
    public AjaxResult getInfo(@PathVariable("id") Long id) {
        return success(yIntegralService.getById(id));
    }

    /**
     * 新增积分售卖
     */
    @PreAuthorize("@ss.hasPermi('domain_name:integral:add')")
    @Log(title = "积分售卖", businessType = BusinessType.INSERT)
    @PostMapping
    public AjaxResult add(@RequestBody YIntegral yIntegral) {
        return toAjax(yIntegralService.save(yIntegral));
    }

    /**
     * 修改积分售卖
     */
    @PreAuthorize("@ss.hasPermi('domain_name:integral:edit')")
    @Log(title = "积分售卖", businessType = BusinessType.UPDATE)
    @PutMapping
    public AjaxResult edit(@RequestBody YIntegral yIntegral) {
        return toAjax(yIntegralService.updateById(yIntegral));
    }

    /**
     * 删除积分售卖
     */
    @PreAuthorize("@ss.hasPermi('domain_name:integral:remove')")
    @Log(title = "积分售卖", businessType = BusinessType.DELETE)
    @DeleteMapping("/{ids}")
    public AjaxResult remove(@PathVariable Long[] ids) {
        // Ids are removed one call at a time and no result is checked, so the reply is success
        // whether or not any row matched; an empty id array also yields success.
        for (Long id : ids) {
            yIntegralService.removeById(id);
        }
        return AjaxResult.success();
    }
}
