/*
 * Exposes REST endpoints for user groups, handing each request to the group service and returning
 * either a paged table or an AjaxResult. Reads use either the service's own list queries or
 * generic condition queries built with LambdaQueryWrapper. Add and edit share one rule: when the
 * incoming group has defaultStatus 1, every non-deleted group of the logged-in user's tenant is
 * first stored with defaultStatus 0, and only then is the incoming group written. Delete removes
 * each requested group together with its direct children.
 */
package com.ruoyi.domain_name.controller;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.ruoyi.common.annotation.Log;
import com.ruoyi.common.core.controller.BaseController;
import com.ruoyi.common.core.domain.AjaxResult;
import com.ruoyi.common.core.domain.entity.SysUser;
import com.ruoyi.common.core.page.TableDataInfo;
import com.ruoyi.common.enums.BusinessType;
import com.ruoyi.common.utils.SecurityUtils;
import com.ruoyi.common.utils.poi.ExcelUtil;
import com.ruoyi.domain_name.domain.YUserGroup;
import com.ruoyi.domain_name.service.IYUserGroupService;

import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 用户组Controller
 */
@RestController
@RequestMapping("/domain_name/group")
public class YUserGroupController extends BaseController {
    /**
     * Supplies both the module's own operations (list, substation list, purchase, sync) and
     * generic calls such as list, getById, save, updateById and remove by condition.
     */
    @Autowired
    private IYUserGroupService yUserGroupService;

    /**
     * 查询用户组列表
     */
    @PreAuthorize("@ss.hasPermi('domain_name:group:list')")
    @GetMapping("/list")
    public TableDataInfo list(YUserGroup yUserGroup) {
        // Paging is set up right before the query so that it applies to this list call.
        startPage();
        List<YUserGroup> list = yUserGroupService.selectYUserGroupList(yUserGroup);
        return getDataTable(list);
    }

    /**
    *分站列表
    */
    @PreAuthorize("@ss.hasPermi('domain_name:group:list')")
    @GetMapping("/substationlist")
    public TableDataInfo substationList(YUserGroup yUserGroup){
        // Same paging pattern as list, but the rows come from the service's substation query.
        startPage();
        List<YUserGroup> list = yUserGroupService.substationList(yUserGroup);
        return getDataTable(list);
    }

    /**
    *购买用户组
    */
    @PostMapping("/buyusergroup")
    public AjaxResult buyUserGroup(@RequestBody YUserGroup yUserGroup){
        // The service builds the AjaxResult itself, so whatever it returns goes back to the caller
        // unchanged.
        return yUserGroupService.buyUserGroup(yUserGroup);
    }

    /**
    * 获取所有
    */
    @GetMapping("/getlist")
    public AjaxResult getList(){
        // Unpaged: every group whose deleted flag is 0 and whose tenantId is 0, with no filter
        // taken from the request.
        return AjaxResult.success(yUserGroupService.list(
                new LambdaQueryWrapper<YUserGroup>()
                .eq(YUserGroup::getDeleted, 0)
                .eq(YUserGroup::getTenantId, 0)
        ));
    }

    /**
     * 导出用户组列表
     */
    @PreAuthorize("@ss.hasPermi('domain_name:group:export')")
    @Log(title = "用户组", businessType = BusinessType.EXPORT)
    @PostMapping("/export")
    public void export(HttpServletResponse response, YUserGroup yUserGroup) {
        // No startPage here, so every row matching the filter is written to the spreadsheet, not
        // one page.
        List<YUserGroup> list = yUserGroupService.selectYUserGroupList(yUserGroup);
        ExcelUtil<YUserGroup> util = new ExcelUtil<YUserGroup>(YUserGroup.class);
        util.exportExcel(response, list, "用户组数据");
    }

    /**
     * 获取用户组详细信息
     */
    @PreAuthorize("@ss.hasPermi('domain_name:group:query')")
    @GetMapping(value = "/{id}")
    public AjaxResult getInfo(@PathVariable("id") Long id) {
        return success(yUserGroupService.getById(id));
    }

    /**
    * 用户组同步
    */
    @PostMapping("/groupsync")
    public AjaxResult groupSync(@RequestBody YUserGroup yUserGroup){
        // Success is sent once the service call returns; an exception from the service propagates
        // instead.
        yUserGroupService.groupSync(yUserGroup);
        return AjaxResult.success();
    }

    /**
    * 用户组数据
    */
    @PostMapping("/groupdata")
    public AjaxResult groupData(@RequestBody YUserGroup yUserGroup){
        yUserGroupService.groupData(yUserGroup);
        return AjaxResult.success();
    }

    /**
     * 新增用户组
     */
    @PreAuthorize("@ss.hasPermi('domain_name:group:add')")
    @Log(title = "用户组", businessType = BusinessType.INSERT)
    @PostMapping
    public AjaxResult add(@RequestBody YUserGroup yUserGroup) {
        // The tenant whose defaults get cleared is the logged-in user's, not the tenantId in the
        // request body.
        SysUser loginUser = SecurityUtils.getLoginUser().getUser();
        // Example: adding a group with defaultStatus 1 while groups A and B of the tenant are live
        // sets both to 0, one updateById each, and only then saves the new group; any other value
        // leaves existing groups alone.
        if (yUserGroup.getDefaultStatus() == 1){
            List<YUserGroup> list = yUserGroupService.list(
                    new LambdaQueryWrapper<YUserGroup>()
                            .eq(YUserGroup::getDeleted, 0)
                            .eq(YUserGroup::getTenantId, loginUser.getTenantId()));
            list.forEach(item -> {
                item.setDefaultStatus(0);
                yUserGroupService.updateById(item);
            });
        }
        return toAjax(yUserGroupService.save(yUserGroup));
    }

    /**
     * 修改用户组
     */
    @PreAuthorize("@ss.hasPermi('domain_name:group:edit')")
    @Log(title = "用户组", businessType = BusinessType.UPDATE)
    @PutMapping
    public AjaxResult edit(@RequestBody YUserGroup yUserGroup) {
        SysUser loginUser = SecurityUtils.getLoginUser().getUser();
        // The edited group itself is among the rows cleared here, so this loop must run before the
        // final updateById, which writes the body's defaultStatus 1 back onto it.
        if (yUserGroup.getDefaultStatus() == 1){
            List<YUserGroup> list = yUserGroupService.list(
                    new LambdaQueryWrapper<YUserGroup>()
                            .eq(YUserGroup::getDeleted, 0)
                            .eq(YUserGroup::getTenantId, loginUser.getTenantId()));
            list.forEach(item -> {
                item.setDefaultStatus(0);
                yUserGroupService.updateById(item);
            });
        }
        return toAjax(yUserGroupService.updateById(yUserGroup));
    }

    /**
     * 删除用户组
     */
    @PreAuthorize("@ss.hasPermi('domain_name:group:remove')")
    @Log(title = "用户组", businessType = BusinessType.DELETE)
    @DeleteMapping("/{ids}")
    @Transactional
    public AjaxResult remove(@PathVariable Long[] ids) {
        // Each id deletes the group, then every group whose parentId equals it; for ids [5], group
        // 5 and its children are removed, but a group whose parent is one of those children does
        // not match.
        for (Long id : ids){
            yUserGroupService.removeById(id);
            yUserGroupService.remove(new LambdaQueryWrapper<YUserGroup>().eq(YUserGroup::getParentId,id));
        }
        // Success is returned whatever the remove calls report, including when an id matched no
        // row.
        return AjaxResult.success();
    }
}
