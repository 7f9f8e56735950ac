/*
 * Reads in-site messages for the logged-in user. The list query sets the caller's tenant (0 when
 * it has none) and user type on the filter before calling the mapper. The unread count is looked
 * up by the caller's user id alone and wrapped in an AjaxResult.
 */
package com.ruoyi.domain_name.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.ruoyi.common.core.domain.AjaxResult;
import com.ruoyi.common.core.domain.entity.SysUser;
import com.ruoyi.common.utils.SecurityUtils;
import com.ruoyi.domain_name.domain.YMsg;
import com.ruoyi.domain_name.mapper.YMsgMapper;
import com.ruoyi.domain_name.service.IYMsgService;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * 站内消息Service业务层处理
 *
 */
@Service
public class YMsgServiceImpl extends ServiceImpl<YMsgMapper, YMsg> implements IYMsgService
{
    /**
     * 查询站内消息
     * 
     * @param yMsg 站内消息
     * @return 站内消息
     */
    @Override
    public List<YMsg> selectYMsgList(YMsg yMsg)
    {
        SysUser user = SecurityUtils.getLoginUser().getUser();
        if (user.getTenantId()!=null){
            yMsg.setTenantId(user.getTenantId());
        }else {
            yMsg.setTenantId(0);
        }
        yMsg.setUserType(user.getUserType());
        return baseMapper.selectYMsgList(yMsg);
    }

    @Override
    public AjaxResult getThenumberofunread() {
        SysUser user= SecurityUtils.getLoginUser().getUser();
        // 获取未读数量
        Integer notReadCount = baseMapper.getThenumberofunread(user.getUserId());
        // The count is returned exactly as the mapper yields it, with no null check or default.
        return AjaxResult.success(notReadCount);
    }

}
