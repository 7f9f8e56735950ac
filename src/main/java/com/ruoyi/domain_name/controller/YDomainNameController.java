/*
 * Exposes REST endpoints under /domain_name/domain_name for reading, exporting and maintaining
 * domain name records. Each endpoint hands its work to the injected domain name service and wraps
 * the result for the client. The two paged lists call startPage before their query, while getList
 * and export return every matching row. getList narrows rows by the logged-in user's tenant and a
 * zero deleted flag. getInfo expands the stored comma-separated group ids into an array before
 * returning. Only export, getInfo, add, edit and remove carry permission annotations.
 */
package com.ruoyi.domain_name.controller;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.ruoyi.common.annotation.Log;
import com.ruoyi.common.core.controller.BaseController;
import com.ruoyi.common.core.domain.AjaxResult;
import com.ruoyi.common.core.domain.BaseEntity;
import com.ruoyi.common.core.domain.entity.SysUser;
import com.ruoyi.common.core.page.TableDataInfo;
import com.ruoyi.common.enums.BusinessType;
import com.ruoyi.common.utils.SecurityUtils;
import com.ruoyi.common.utils.poi.ExcelUtil;
import com.ruoyi.domain_name.domain.YDomainName;
import com.ruoyi.domain_name.service.IYDomainNameService;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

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
 * 域名Controller
 */
@RestController
@RequestMapping("/domain_name/domain_name")
public class YDomainNameController extends BaseController{
    /**
     * Service behind every query and write here; this field is the controller's only state.
     */
    @Autowired
    private IYDomainNameService yDomainNameService;

    /**
     * 查询域名列表
     */
    @GetMapping("/list")
    public TableDataInfo list(YDomainName yDomainName) {
        // Reads paging values from the request and applies them to the next query on this thread,
        // so it must stay directly before the service call. getDataTable then returns that page
        // together with the total row count.
        startPage();
        List<YDomainName> list = yDomainNameService.selectYDomainNameList(yDomainName);
        return getDataTable(list);
    }

    /**
     * 域名列表-界面
     *
     * @param yDomainName 域名
     * @return 域名
     */
    @GetMapping("/getdomainname")
    public TableDataInfo getDomainName(YDomainName yDomainName){

        // Uses the same paging pattern as list, but the rows come from the service's getDomainName
        // query instead of selectYDomainNameList, so the two endpoints can return different rows
        // for the same filter.
        startPage();
        List<YDomainName> list = yDomainNameService.getDomainName(yDomainName);
        return getDataTable(list);
    }

    /**
     * 获取域名列表
     */
    @GetMapping("/getlist")
    public AjaxResult getList() {
        //获取当前用户信息
        SysUser user = SecurityUtils.getLoginUser().getUser();
        // The tenant clause is added only when the user's type equals "33", so such users see only
        // their own tenant's domains and users of any other type see every tenant's domains. The
        // deleted = 0 clause is always added. No startPage is called, so the full result is
        // returned.
        List<YDomainName> list = yDomainNameService.list(new LambdaQueryWrapper<YDomainName>()
                //租户下可查看域名
                .eq(user.getUserType().equals("33"), YDomainName::getTenantId, user.getTenantId())
                .eq(BaseEntity::getDeleted, 0));
        return AjaxResult.success(list);
    }

    /**
     * 导出域名列表
     */
    @PreAuthorize("@ss.hasPermi('domain_name:domain_name:export')")
    @Log(title = "域名", businessType = BusinessType.EXPORT)
    @PostMapping("/export")
    public void export(HttpServletResponse response, YDomainName yDomainName) {
        // There is no startPage call here, so the export holds every row that matches the filter
        // rather than one page. ExcelUtil writes the rows into the response under the given sheet
        // name.
        List<YDomainName> list = yDomainNameService.selectYDomainNameList(yDomainName);
        ExcelUtil<YDomainName> util = new ExcelUtil<YDomainName>(YDomainName.class);
        util.exportExcel(response, list, "域名数据");
    }

    /**
     * 获取域名详细信息
     */
    @PreAuthorize("@ss.hasPermi('domain_name:domain_name:query')")
    @GetMapping(value = "/{id}")
    public AjaxResult getInfo(@PathVariable("id") Long id) {
        // For an unknown id getById yields null, and that null is passed to success unchanged.
        YDomainName byId = yDomainNameService.getById(id);
        // The split runs only when both the record and its userGroupId are present; otherwise
        // userGroupIds keeps whatever value was loaded.
        if (Objects.nonNull(byId) && Objects.nonNull(byId.getUserGroupId())){
            // Splits on commas, so "3,7" becomes ["3","7"]. The array is sent to the client
            // alongside the raw string.
            byId.setUserGroupIds(byId.getUserGroupId().split(","));
        }
        return success(byId);
    }

    /**
     * 新增域名
     */
    @PreAuthorize("@ss.hasPermi('domain_name:domain_name:add')")
    @Log(title = "域名", businessType = BusinessType.INSERT)
    @PostMapping
    public AjaxResult add(@RequestBody YDomainName yDomainName) {
        // toAjax turns the service's boolean into a success or error response.
        return toAjax(yDomainNameService.save(yDomainName));
    }

    /**
     * 修改域名
     */
    @PreAuthorize("@ss.hasPermi('domain_name:domain_name:edit')")
    @Log(title = "域名", businessType = BusinessType.UPDATE)
    @PutMapping
    public AjaxResult edit(@RequestBody YDomainName yDomainName) {
        // The row to update is chosen by the id carried in the request body.
        return toAjax(yDomainNameService.updateById(yDomainName));
    }

    /**
     * 删除域名
     */
    @PreAuthorize("@ss.hasPermi('domain_name:domain_name:remove')")
    @Log(title = "域名", businessType = BusinessType.DELETE)
    @DeleteMapping("/{ids}")
    public AjaxResult remove(@PathVariable Long[] ids) {
        // Spring binds a path such as /1,2,3 into the array {1, 2, 3}. All ids go to one
        // removeByIds call, and toAjax reports its boolean outcome.
        return toAjax(yDomainNameService.removeByIds(Arrays.asList(ids)));
    }

}
