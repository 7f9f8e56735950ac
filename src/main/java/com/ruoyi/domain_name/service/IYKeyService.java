package com.ruoyi.domain_name.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.ruoyi.common.core.domain.AjaxResult;
import com.ruoyi.domain_name.domain.YDomainName;
import com.ruoyi.domain_name.domain.YKey;

import java.util.List;

/**
 * 密钥Service接口
 *
 */
public interface IYKeyService extends IService<YKey>
{
    /**
     * 查询密钥列表
     *
     * @param yKey 密钥
     * @return 密钥集合
     */
    public List<YKey> selectYKeyList(YKey yKey);

    /**
     * 密钥域名信息
     *
     * @param type 解析商类型
     * @return 域名信息
     */
    public AjaxResult getKeyDomainName(Integer type);

    /**
     * 导入域名
     *
     * @param yDomainNameList 域名列表
     * @return 导入结果
     */
    public AjaxResult oneClickImportDomainName(List<YDomainName> yDomainNameList);

}
