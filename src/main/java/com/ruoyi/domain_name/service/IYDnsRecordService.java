package com.ruoyi.domain_name.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.ruoyi.common.core.domain.AjaxResult;
import com.ruoyi.domain_name.domain.YDnsRecord;

import java.util.List;
import java.util.Map;

/**
 * 域名解析列表Service接口
 *
 */
public interface IYDnsRecordService extends IService<YDnsRecord>
{

    /**
     * 查询域名解析列表列表
     *
     * @param yDnsRecord 域名解析列表
     * @return 域名解析列表集合
     */
    public List<YDnsRecord> selectYDnsRecordList(YDnsRecord yDnsRecord);

    /**
     * 新增域名解析
     * @param yDnsRecord
     * @return
     */
    public AjaxResult add(YDnsRecord yDnsRecord);

    /**
     * 修改域名解析
     * @param yDnsRecord
     * @return
     */
    public AjaxResult updates(YDnsRecord yDnsRecord);

    /**
     * 根据ID删除域名解析
     * @param yDnsRecord
     * @return
     */
    public AjaxResult delete(YDnsRecord yDnsRecord);

    /**
     * 续费域名接口
     *
     * @param yDnsRecord
     * @return
     */
    public AjaxResult renew(YDnsRecord yDnsRecord);


    /**
     * 域名迁移接口
     * @param params
     * @return
     */
    public AjaxResult domainNameMove(Map<String, Object> params);


    /**
     * 域名状态切换
     * @param yDnsRecord
     * @return
     */
    public AjaxResult switchingStatus(YDnsRecord yDnsRecord);

    /**
     * 域名子站列表
     * @param yDnsRecord
     * @return
     */
    public List<YDnsRecord> getSubstationList(YDnsRecord yDnsRecord);

    /**
     * 域名数据回收
     * @return
     */
    public AjaxResult dataRecycle(String id);

}
