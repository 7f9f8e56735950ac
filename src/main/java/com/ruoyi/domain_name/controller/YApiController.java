/*
 * Exposes token-based API endpoints under /domain_name/api that pass each request straight to
 * IYApiService, which builds the AjaxResult response itself. None of these methods carries a
 * permission annotation. The caller is identified by the token or map fields in the request body,
 * which are forwarded unchanged.
 */
package com.ruoyi.domain_name.controller;

import com.ruoyi.common.core.domain.AjaxResult;
import com.ruoyi.domain_name.domain.vo.ApiDnsDetails;
import com.ruoyi.domain_name.domain.vo.ApiDnsVo;
import com.ruoyi.domain_name.domain.vo.SysUserTokenVo;
import com.ruoyi.domain_name.service.IYApiService;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/domain_name/api")
public class YApiController {

    @Autowired
    private IYApiService iyApiService;

    @PostMapping("/user/getuserpoints")
    public AjaxResult getUserPoints(@RequestBody SysUserTokenVo sysUserTokenVo) {
        // Only the token field of the body is forwarded; any other fields in SysUserTokenVo are
        // ignored here.
        return iyApiService.getUserPoints(sysUserTokenVo.getToken());
    }


    @PostMapping("/domain_name/getdomainnamelist")
    public AjaxResult getDomainNameList(@RequestBody SysUserTokenVo sysUserTokenVo) {
        return iyApiService.getDomainNameList(sysUserTokenVo.getToken());
    }

    @PostMapping("/domain_name/getdomainnamesellingpoints")
    public AjaxResult getDomainNameSellingPoints(@RequestBody Map<String, Object> map) {
        // The raw JSON body arrives as a map, so key names and value types are checked only inside
        // the service; the same holds for the other map-based endpoints below.
        return iyApiService.getDomainNameSellingPoints(map);
    }


    @PostMapping("/domain_name/getdnsrecordlist")
    public AjaxResult getDnsRecordList(@RequestBody Map<String, Object> map) {
        return iyApiService.getDnsRecordList(map);
    }

    @PostMapping("/domain_name/renewal")
    public AjaxResult renewal(@RequestBody Map<String, Object> map) {
        return iyApiService.renewal(map);
    }

    @PostMapping("/domain_name/prohibitionreasons")
    public AjaxResult prohibitionReasons(@RequestBody Map<String, Object> map) {
        return iyApiService.prohibitionReasons(map);
    }

    @GetMapping("/domain_name/typelist")
    public AjaxResult getTypeList() {
        // This is the only GET endpoint here; it takes no input and returns the service's type
        // list.
        return iyApiService.getTypeList();
    }

    @PostMapping("/domain_name/getbyid")
    public AjaxResult getById(@RequestBody ApiDnsDetails apiDnsDetails) {
        return iyApiService.getById(apiDnsDetails);
    }

    @PostMapping("/domain_name/addanalysis")
    public AjaxResult addAnalysis(@RequestBody ApiDnsVo dnsVo) {
        // Create and update take the same ApiDnsVo body and differ only in which service method
        // they call.
        return iyApiService.addAnalysis(dnsVo);
    }

    @PostMapping("/domain_name/updateanalysis")
    public AjaxResult updateAnalysis(@RequestBody ApiDnsVo dnsVo) {
        return iyApiService.updateAnalysis(dnsVo);
    }

}
