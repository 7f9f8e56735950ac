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
        AjaxResult result = iyApiService.getUserPoints(sysUserTokenVo.getToken());
        return result;
    }


    @PostMapping("/domain_name/getdomainnamelist")
    public AjaxResult getDomainNameList(@RequestBody SysUserTokenVo sysUserTokenVo) {
        AjaxResult result = iyApiService.getDomainNameList(sysUserTokenVo.getToken());
        return result;
    }

    @PostMapping("/domain_name/getdomainnamesellingpoints")
    public AjaxResult getDomainNameSellingPoints(@RequestBody Map<String, Object> map) {
        AjaxResult result = iyApiService.getDomainNameSellingPoints(map);
        return result;
    }


    @PostMapping("/domain_name/getdnsrecordlist")
    public AjaxResult getDnsRecordList(@RequestBody Map<String, Object> map) {
        AjaxResult result = iyApiService.getDnsRecordList(map);
        return result;
    }

    @PostMapping("/domain_name/renewal")
    public AjaxResult renewal(@RequestBody Map<String, Object> map) {
        AjaxResult result = iyApiService.renewal(map);
        return result;
    }

    @PostMapping("/domain_name/prohibitionreasons")
    public AjaxResult prohibitionReasons(@RequestBody Map<String, Object> map) {
        AjaxResult result = iyApiService.prohibitionReasons(map);
        return result;
    }

    @GetMapping("/domain_name/typelist")
    public AjaxResult getTypeList() {
        AjaxResult result = iyApiService.getTypeList();
        return result;
    }

    @PostMapping("/domain_name/getbyid")
    public AjaxResult getById(@RequestBody ApiDnsDetails apiDnsDetails) {
        AjaxResult result = iyApiService.getById(apiDnsDetails);
        return result;
    }

    @PostMapping("/domain_name/addanalysis")
    public AjaxResult addAnalysis(@RequestBody ApiDnsVo dnsVo) {
        AjaxResult result = iyApiService.addAnalysis(dnsVo);
        return result;
    }

    @PostMapping("/domain_name/updateanalysis")
    public AjaxResult updateAnalysis(@RequestBody ApiDnsVo dnsVo) {
        AjaxResult result = iyApiService.updateAnalysis(dnsVo);
        return result;
    }

}
