/*
 * Keeps the table of banned keywords. Listing is delegated to the mapper. importKeyword merges an
 * uploaded list into the table one entry at a time, matching by exact keyword among non-deleted
 * rows, and returns a summary of what it did.
 */
package com.ruoyi.domain_name.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.ruoyi.common.exception.ServiceException;
import com.ruoyi.domain_name.domain.YViolateKeyword;
import com.ruoyi.domain_name.mapper.YViolateKeywordMapper;
import com.ruoyi.domain_name.service.IYViolateKeywordService;

import java.util.List;
import java.util.Objects;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 违规关键词库Service业务层处理
 *
 */
@Service
public class YViolateKeywordServiceImpl extends ServiceImpl<YViolateKeywordMapper, YViolateKeyword> implements IYViolateKeywordService
{

    /**
     * 查询违规关键词库列表
     *
     * @param yViolateKeyword 违规关键词库
     * @return 违规关键词库集合
     */
    @Override
    public List<YViolateKeyword> selectYViolateKeywordList(YViolateKeyword yViolateKeyword)
    {
        return baseMapper.selectYViolateKeywordList(yViolateKeyword);
    }

    /**
     * 导入违规关键词：新关键词新增，已存在的关键词在允许更新时更新
     *
     * @param keywordList 关键词列表
     * @param isUpdateSupport 是否更新已存在的关键词
     * @param operName 操作人
     * @return 导入结果
     */
    @Override
    @Transactional
    public String importKeyword(List<YViolateKeyword> keywordList, boolean isUpdateSupport, String operName)
    {
        // A null or empty list is rejected before any query runs.
        if (Objects.isNull(keywordList) || keywordList.isEmpty()) throw new ServiceException("导入数据不能为空！");
        int insertNum = 0;
        int updateNum = 0;
        int skipNum = 0;
        for (YViolateKeyword item : keywordList) {
            //按关键词查询是否已存在
            YViolateKeyword keyword = baseMapper.selectOne(new LambdaQueryWrapper<YViolateKeyword>().eq(YViolateKeyword::getKeyword, item.getKeyword()).eq(YViolateKeyword::getDeleted, 0).last("LIMIT 1"));
            // LIMIT 1 stops selectOne from failing when the table already holds duplicate
            // keywords. The loop runs in one transaction, so a keyword repeated within the list is
            // inserted once and afterwards treated as existing, which means it is updated or
            // skipped.
            if (Objects.isNull(keyword)) {
                // The incoming id is cleared so the database key is used rather than any id
                // supplied in the file.
                item.setId(null);
                item.setCreateBy(operName);
                baseMapper.insert(item);
                insertNum++;
            } else if (isUpdateSupport) {
                // The existing row's id is reused so that updateById overwrites that row with the
                // imported fields.
                item.setId(keyword.getId());
                item.setUpdateBy(operName);
                baseMapper.updateById(item);
                updateNum++;
            } else {
                skipNum++;
            }
        }
        String message = "导入成功：新增 " + insertNum + " 条，更新 " + updateNum + " 条";
        // For example, three new keywords and one existing keyword with updating turned off give
        // "导入成功：新增 3 条，更新 0 条，跳过 1 条". The skip part appears only when something was skipped.
        return skipNum > 0 ? message + "，跳过 " + skipNum + " 条" : message;
    }
}
