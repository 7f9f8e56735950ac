package com.ruoyi.domain_name.service;

import com.ruoyi.common.core.domain.AjaxResult;
import com.ruoyi.domain_name.domain.vo.ApiDnsDetails;
import com.ruoyi.domain_name.domain.vo.ApiDnsVo;

import java.util.Map;

/**
 * 接口Service接口
 *
 */
public interface IYApiService
{
    /**
     * @param token token验证
     * @return
     */
    public AjaxResult getUserPoints(String token);

    /**
     * 查询域名列表
     *
     * @param token token验证
     * @return
     */
    public AjaxResult getDomainNameList(String token);

    /**
     * 查询域名出售列表
     *
     * @return
     */
    public AjaxResult getDomainNameSellingPoints(Map<String, Object> params);

    /**
     * 查询域名解析列表
     *
     * @param params 参数
     * @return
     */
    public AjaxResult getDnsRecordList(Map<String, Object> params);

    /**
     * 域名续费
     *
     * @param params 参数
     * @return
     */
    public AjaxResult renewal(Map<String, Object> params);

    /**
     * 禁止原因
     *
     * @return
     */
    public AjaxResult prohibitionReasons(Map<String, Object> params);

    /**
     * 类型列表
     *
     * @return
     */
    public AjaxResult getTypeList();

    /**
     * 新增解析
     *
     * @param yDnsRecord 参数
     * @return
     */
    public AjaxResult addAnalysis(ApiDnsVo yDnsRecord);

    /**
     * 修改解析
     *
     * @param yDnsRecord 参数
     * @return
     */
    public  AjaxResult updateAnalysis(ApiDnsVo yDnsRecord);

    /**
     * 查询单条解析
     * @param yDnsRecord
     * @return
     */
    public AjaxResult getById(ApiDnsDetails yDnsRecord);

}
