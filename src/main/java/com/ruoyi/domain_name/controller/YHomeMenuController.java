/*
 * Exposes REST endpoints under /domain_name/homemenu for listing, exporting and maintaining home
 * page menu records through the home menu service. Every endpoint requires its own
 * domain_name:homemenu permission. The list is paged by startPage, while export skips paging and
 * returns every matching row. Exports and all writes are also recorded through @Log.
 */
package com.ruoyi.domain_name.controller;

import com.ruoyi.common.annotation.Log;
import com.ruoyi.common.core.controller.BaseController;
import com.ruoyi.common.core.domain.AjaxResult;
import com.ruoyi.common.core.page.TableDataInfo;
import com.ruoyi.common.enums.BusinessType;
import com.ruoyi.common.utils.poi.ExcelUtil;
import com.ruoyi.domain_name.domain.YHomeMenu;
import com.ruoyi.domain_name.service.IYHomeMenuService;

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
 * 首页菜单Controller
 */
@RestController
@RequestMapping("/domain_name/homemenu")
public class YHomeMenuController extends BaseController {
    /**
     * Service that performs every query and write for home page menus.
     */
    @Autowired
    private IYHomeMenuService yHomeMenuService;

    /**
     * 查询首页菜单列表
     */
    @PreAuthorize("@ss.hasPermi('domain_name:homemenu:list')")
    @GetMapping("/list")
    public TableDataInfo list(YHomeMenu yHomeMenu) {
        // Applies the request's page number and size to the next query on this thread, so it must
        // come immediately before the service call. getDataTable returns the page with the total
        // count.
        startPage();
        List<YHomeMenu> list = yHomeMenuService.selectYHomeMenuList(yHomeMenu);
        return getDataTable(list);
    }

    /**
     * 导出首页菜单列表
     */
    @PreAuthorize("@ss.hasPermi('domain_name:homemenu:export')")
    @Log(title = "首页菜单", businessType = BusinessType.EXPORT)
    @PostMapping("/export")
    public void export(HttpServletResponse response, YHomeMenu yHomeMenu) {
        // Because startPage is not called, the export contains the full filtered list. ExcelUtil
        // writes it into the response under the given sheet name.
        List<YHomeMenu> list = yHomeMenuService.selectYHomeMenuList(yHomeMenu);
        ExcelUtil<YHomeMenu> util = new ExcelUtil<YHomeMenu>(YHomeMenu.class);
        util.exportExcel(response, list, "首页菜单数据");
    }

    /**
     * 获取首页菜单详细信息
     */
    @PreAuthorize("@ss.hasPermi('domain_name:homemenu:query')")
    @GetMapping(value = "/{id}")
    public AjaxResult getInfo(@PathVariable("id") Long id) {
        // Returns the menu for the id, or a null payload when no menu has that id.
        return success(yHomeMenuService.getById(id));
    }

    /**
     * 新增首页菜单
     */
    @PreAuthorize("@ss.hasPermi('domain_name:homemenu:add')")
    @Log(title = "首页菜单", businessType = BusinessType.INSERT)
    @PostMapping
    public AjaxResult add(@RequestBody YHomeMenu yHomeMenu) {
        // The body is saved as a new row, and toAjax maps the boolean outcome to success or error.
        return toAjax(yHomeMenuService.save(yHomeMenu));
    }

    /**
     * 修改首页菜单
     */
    @PreAuthorize("@ss.hasPermi('domain_name:homemenu:edit')")
    @Log(title = "首页菜单", businessType = BusinessType.UPDATE)
    @PutMapping
    public AjaxResult edit(@RequestBody YHomeMenu yHomeMenu) {
        // The menu to update is matched by the id in the request body.
        return toAjax(yHomeMenuService.updateById(yHomeMenu));
    }

    /**
     * 删除首页菜单
     */
    @PreAuthorize("@ss.hasPermi('domain_name:homemenu:remove')")
    @Log(title = "首页菜单", businessType = BusinessType.DELETE)
    @DeleteMapping("/{ids}")
    public AjaxResult remove(@PathVariable Long[] ids) {
        // Spring converts a path such as /6,8 into {6, 8}. All listed menus are removed together.
        return toAjax(yHomeMenuService.removeByIds(Arrays.asList(ids)));
    }
}
