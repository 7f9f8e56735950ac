/*
 * Serves record type entries under /domain_name/type. It offers a paged, filtered list and an
 * Excel export backed by the service's custom query, and an unpaged list of all entries whose
 * deleted flag is 0. It also provides per-id read, create, update and batch delete through the
 * generic MyBatis-Plus service methods. Every endpoint except gettypelist carries a permission
 * check, and export, create, update and delete are recorded by the operation log annotation.
 */
package com.ruoyi.domain_name.controller;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.ruoyi.common.annotation.Log;
import com.ruoyi.common.core.controller.BaseController;
import com.ruoyi.common.core.domain.AjaxResult;
import com.ruoyi.common.core.page.TableDataInfo;
import com.ruoyi.common.enums.BusinessType;
import com.ruoyi.common.utils.poi.ExcelUtil;
import com.ruoyi.domain_name.domain.YType;
import com.ruoyi.domain_name.service.IYTypeService;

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
 * 记录类型Controller
 * 
 */
@RestController
@RequestMapping("/domain_name/type")
public class YTypeController extends BaseController
{
    @Autowired
    private IYTypeService yTypeService;

    /**
     * 查询记录类型列表
     */
    @PreAuthorize("@ss.hasPermi('domain_name:type:list')")
    @GetMapping("/list")
    public TableDataInfo list(YType yType)
    {
        // The page settings read from the request apply only to the next query, so startPage must
        // stay directly before the list query.
        startPage();
        List<YType> list = yTypeService.selectYTypeList(yType);
        // The result bundles this page's rows with the total count of matching rows.
        return getDataTable(list);
    }
    /**
     * 查询记录类型列表
     */
    @GetMapping("/gettypelist")
    public AjaxResult getTypeList()
    {
        // Returns every entry whose deleted flag is 0 in one response, with no paging, so the
        // whole list is sent on each call.
        return AjaxResult.success(yTypeService.list(new LambdaQueryWrapper<YType>().eq(YType::getDeleted,0)));
    }

    /**
     * 导出记录类型列表
     */
    @PreAuthorize("@ss.hasPermi('domain_name:type:export')")
    @Log(title = "记录类型", businessType = BusinessType.EXPORT)
    @PostMapping("/export")
    public void export(HttpServletResponse response, YType yType)
    {
        // No startPage runs before this query, so the export writes all matching rows.
        List<YType> list = yTypeService.selectYTypeList(yType);
        ExcelUtil<YType> util = new ExcelUtil<YType>(YType.class);
        util.exportExcel(response, list, "记录类型数据");
    }

    /**
     * 获取记录类型详细信息
     */
    @PreAuthorize("@ss.hasPermi('domain_name:type:query')")
    @GetMapping(value = "/{id}")
    public AjaxResult getInfo(@PathVariable("id") Long id)
    {
        // An unknown id yields a null record inside a success response rather than an error.
        return success(yTypeService.getById(id));
    }

    /**
     * 新增记录类型
     */
    @PreAuthorize("@ss.hasPermi('domain_name:type:add')")
    @Log(title = "记录类型", businessType = BusinessType.INSERT)
    @PostMapping
    public AjaxResult add(@RequestBody YType yType)
    {
        // The service's boolean result is turned into a success or error response.
        return toAjax(yTypeService.save(yType));
    }

    /**
     * 修改记录类型
     */
    @PreAuthorize("@ss.hasPermi('domain_name:type:edit')")
    @Log(title = "记录类型", businessType = BusinessType.UPDATE)
    @PutMapping
    public AjaxResult edit(@RequestBody YType yType)
    {
        // updateById finds the row by the id inside the body, and a false result becomes an error
        // response.
        return toAjax(yTypeService.updateById(yType));
    }

    /**
     * 删除记录类型
     */
    @PreAuthorize("@ss.hasPermi('domain_name:type:remove')")
    @Log(title = "记录类型", businessType = BusinessType.DELETE)
	@DeleteMapping("/{ids}")
    public AjaxResult remove(@PathVariable Long[] ids)
    {
        // The ids come comma-separated in one path segment, such as /type/2,4, and are removed in
        // one batch.
        return toAjax(yTypeService.removeByIds(Arrays.asList(ids)));
    }
}
