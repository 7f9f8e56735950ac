package com.ruoyi.domain_name.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.ruoyi.domain_name.domain.YViolateKeyword;

import java.util.List;

/**
 * 违规关键词库Service接口
 *
 */
public interface IYViolateKeywordService extends IService<YViolateKeyword>
{
    /**
     * 查询违规关键词库列表
     *
     * @param yViolateKeyword 违规关键词库
     * @return 违规关键词库集合
     */
    public List<YViolateKeyword> selectYViolateKeywordList(YViolateKeyword yViolateKeyword);

    /**
     * 导入违规关键词
     */
    public String importKeyword(List<YViolateKeyword> keywordList, boolean isUpdateSupport, String operName);

}
