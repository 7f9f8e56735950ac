/*
 * REST endpoints for 密钥管理 key records, plus two extra operations. One reads the domain names under
 * keys of a given type, and the other imports a list of YDomainName rows in one request. The list,
 * export, lookup, create, update and delete routes pass to IYKeyService's own query or its generic
 * row methods. The two extra operations return whatever AjaxResult the service builds. Every route
 * except getkeydomainname requires a domain_name:key permission.
 */
package com.ruoyi.domain_name.controller;

import com.ruoyi.common.annotation.Log;
import com.ruoyi.common.core.controller.BaseController;
import com.ruoyi.common.core.domain.AjaxResult;
import com.ruoyi.common.core.page.TableDataInfo;
import com.ruoyi.common.enums.BusinessType;
import com.ruoyi.common.utils.poi.ExcelUtil;
import com.ruoyi.domain_name.domain.YDomainName;
import com.ruoyi.domain_name.domain.YKey;
import com.ruoyi.domain_name.service.IYKeyService;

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
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 密钥管理Controller
 *
 */
@RestController
@RequestMapping("/domain_name/key")
public class YKeyController extends BaseController {
    /**
     * Injected service used by every route, including the two that build their own replies.
     */
    @Autowired
    private IYKeyService yKeyService;

    /**
     * 查询密钥管理列表
     */
    @PreAuthorize("@ss.hasPermi('domain_name:key:list')")
    @GetMapping("/list")
    public TableDataInfo list(YKey yKey) {
        // startPage must come directly before selectYKeyList, since the paging it reads from the
        // request applies to the next query only.
        startPage();
        List<YKey> list = yKeyService.selectYKeyList(yKey);
        return getDataTable(list);
    }

    /**
     * 获取密钥下的域名
     */
    @GetMapping("/getkeydomainname")
    public AjaxResult getKeyDomainName(@RequestParam("type") Integer type) {
        // No permission check here; type is a required request parameter, so a request without it
        // is refused before the service is called.
        return yKeyService.getKeyDomainName(type);
    }

    /**
     * 一键导入域名DomainName
     */
    @PreAuthorize("@ss.hasPermi('domain_name:key:import')")
    @PostMapping("/oneclickimportdomainname")
    public AjaxResult oneClickImportDomainName(@RequestBody List<YDomainName> domainNameList) {
        // The JSON body must be an array of YDomainName objects; the service decides the whole
        // reply, including any error.
        return yKeyService.oneClickImportDomainName(domainNameList);
    }

    /**
     * 导出密钥管理列表
     */
    @PreAuthorize("@ss.hasPermi('domain_name:key:export')")
    @Log(title = "密钥管理", businessType = BusinessType.EXPORT)
    @PostMapping("/export")
    public void export(HttpServletResponse response, YKey yKey) {
        // Same filter as list but without startPage, so all matching keys are exported rather than
        // one page.
        List<YKey> list = yKeyService.selectYKeyList(yKey);
        ExcelUtil<YKey> util = new ExcelUtil<YKey>(YKey.class);
        util.exportExcel(response, list, "密钥管理数据");
    }

    /**
     * 获取密钥管理详细信息
     */
    @PreAuthorize("@ss.hasPermi('domain_name:key:query')")
    @GetMapping(value = "/{id}")
    public AjaxResult getInfo(@PathVariable("id") Long id) {
        return success(yKeyService.getById(id));
    }

    /**
     * 新增密钥管理
     */
    @PreAuthorize("@ss.hasPermi('domain_name:key:add')")
    @Log(title = "密钥管理", businessType = BusinessType.INSERT)
    @PostMapping
    public AjaxResult add(@RequestBody YKey yKey) {
        return toAjax(yKeyService.save(yKey));
    }

    /**
     * 修改密钥管理
     */
    @PreAuthorize("@ss.hasPermi('domain_name:key:edit')")
    @Log(title = "密钥管理", businessType = BusinessType.UPDATE)
    @PutMapping
    public AjaxResult edit(@RequestBody YKey yKey) {
        return toAjax(yKeyService.updateById(yKey));
    }

    /**
     * 删除密钥管理
     */
    @PreAuthorize("@ss.hasPermi('domain_name:key:remove')")
    @Log(title = "密钥管理", businessType = BusinessType.DELETE)
    @DeleteMapping("/{ids}")
    public AjaxResult remove(@PathVariable Long[] ids) {
        // One removeByIds call handles every id; toAjax reports its single boolean as success or
        // error.
        return toAjax(yKeyService.removeByIds(Arrays.asList(ids)));
    }
}
