package com.ruoyi.domain_name.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.ruoyi.common.core.domain.AjaxResult;
import com.ruoyi.domain_name.domain.YMsg;

import java.util.List;

/**
 * 消息管理Service接口
 *
 */
public interface IYMsgService extends IService<YMsg>
{
    /**
     * 查询消息管理列表
     *
     * @param yMsg 消息管理
     * @return 消息管理集合
     */
    public List<YMsg> selectYMsgList(YMsg yMsg);

    /**
     * 查询未读消息数量
     * @return
     */
    public AjaxResult getThenumberofunread();

}
