/*
 * Exposes CRUD endpoints for links between users and user groups, each one a thin call into the
 * link service. The list and export endpoints run the same filtered query, list with paging and
 * export without. The other endpoints act on single records or a batch of ids through the
 * service's generic save, update, get and remove calls.
 */
package com.ruoyi.domain_name.controller;

import com.ruoyi.common.annotation.Log;
import com.ruoyi.common.core.controller.BaseController;
import com.ruoyi.common.core.domain.AjaxResult;
import com.ruoyi.common.core.page.TableDataInfo;
import com.ruoyi.common.enums.BusinessType;
import com.ruoyi.common.utils.poi.ExcelUtil;
import com.ruoyi.domain_name.domain.YUserUsergroup;
import com.ruoyi.domain_name.service.IYUserUsergroupService;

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
 * 用户-用户组关联Controller
 */
@RestController
@RequestMapping("/domain_name/usergroup")
public class YUserUsergroupController extends BaseController {
    /**
     * Supplies the filtered list query plus the generic getById, save, updateById and removeByIds
     * calls used below.
     */
    @Autowired
    private IYUserUsergroupService yUserUsergroupService;

    /**
     * 查询用户-用户组关联列表
     */
    @GetMapping("/list")
    public TableDataInfo list(YUserUsergroup yUserUsergroup) {
        // Paging is prepared immediately before the query so it limits this call; unlike the other
        // endpoints, list carries no PreAuthorize check.
        startPage();
        List<YUserUsergroup> list = yUserUsergroupService.selectYUserUsergroupList(yUserUsergroup);
        return getDataTable(list);
    }

    /**
     * 导出用户-用户组关联列表
     */
    @PreAuthorize("@ss.hasPermi('domain_name:usergroup:export')")
    @Log(title = "用户-用户组关联", businessType = BusinessType.EXPORT)
    @PostMapping("/export")
    public void export(HttpServletResponse response, YUserUsergroup yUserUsergroup) {
        // The filter object comes from request parameters, and since no paging is started, the
        // whole matching list is exported.
        List<YUserUsergroup> list = yUserUsergroupService.selectYUserUsergroupList(yUserUsergroup);
        ExcelUtil<YUserUsergroup> util = new ExcelUtil<YUserUsergroup>(YUserUsergroup.class);
        util.exportExcel(response, list, "用户-用户组关联数据");
    }

    /**
     * 获取用户-用户组关联详细信息
     */
    @PreAuthorize("@ss.hasPermi('domain_name:usergroup:query')")
    @GetMapping(value = "/{id}")
    public AjaxResult getInfo(@PathVariable("id") Long id) {
        return success(yUserUsergroupService.getById(id));
    }

    /**
     * 新增用户-用户组关联
     */
    @PreAuthorize("@ss.hasPermi('domain_name:usergroup:add')")
    @Log(title = "用户-用户组关联", businessType = BusinessType.INSERT)
    @PostMapping
    public AjaxResult add(@RequestBody YUserUsergroup yUserUsergroup) {
        // toAjax turns the boolean from save into a success or error response.
        return toAjax(yUserUsergroupService.save(yUserUsergroup));
    }

    /**
     * 修改用户-用户组关联
     */
    @PreAuthorize("@ss.hasPermi('domain_name:usergroup:edit')")
    @Log(title = "用户-用户组关联", businessType = BusinessType.UPDATE)
    @PutMapping
    public AjaxResult edit(@RequestBody YUserUsergroup yUserUsergroup) {
        // The record to change is chosen by the id inside the body.
        return toAjax(yUserUsergroupService.updateById(yUserUsergroup));
    }

    /**
     * 删除用户-用户组关联
     */
    @PreAuthorize("@ss.hasPermi('domain_name:usergroup:remove')")
    @Log(title = "用户-用户组关联", businessType = BusinessType.DELETE)
    @DeleteMapping("/{ids}")
    public AjaxResult remove(@PathVariable Long[] ids) {
        // All ids are removed in one batch call, and the single boolean it returns decides the
        // response.
        return toAjax(yUserUsergroupService.removeByIds(Arrays.asList(ids)));
    }
}
