/*
 * Handles withdrawal requests, which turn a user's points into a money amount. add() checks the
 * user and the requested points and reads the ratio from the tenant-0 ratio row. It then takes the
 * points off the user and stores the request as pending (status 0) under the user's tenant.
 * refuse() moves only a pending request to status 2 and gives back the points stored on that
 * request. Both methods are @Transactional, so a runtime failure partway through undoes the points
 * change and the row change together.
 */
package com.ruoyi.domain_name.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.ruoyi.common.core.domain.AjaxResult;
import com.ruoyi.common.core.domain.entity.SysUser;
import com.ruoyi.common.exception.ServiceException;
import com.ruoyi.domain_name.domain.YWithdrawal;
import com.ruoyi.domain_name.domain.YWithdrawalRatio;
import com.ruoyi.domain_name.mapper.YDnsRecordMapper;
import com.ruoyi.domain_name.mapper.YWithdrawalMapper;
import com.ruoyi.domain_name.mapper.YWithdrawalRatioMapper;
import com.ruoyi.domain_name.service.IYWithdrawalService;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 提现记录 服务实现类
 *
 */
@Service
public class YWithdrawalServiceImpl extends ServiceImpl<YWithdrawalMapper, YWithdrawal> implements IYWithdrawalService
{
    /**
     * Used for user point changes: reduceUserPoints debits the points on withdrawal and
     * commissionIntegral credits them back on refusal.
     */
    @Resource
    private YDnsRecordMapper yDnsRecordMapper;
    @Resource
    private YWithdrawalRatioMapper yWithdrawalRatioMapper;

    @Override
    public List<YWithdrawal> selectYWithdrawalList(YWithdrawal yWithdrawal)
    {
        return baseMapper.selectYWithdrawalList(yWithdrawal);
    }

    /**
     * 提现申请：校验并扣除积分，按总站提现比例计算金额，保存为待审核
     */
    @Override
    @Transactional
    public Integer add(YWithdrawal yWithdrawal)
    {
        SysUser user = baseMapper.getUser(yWithdrawal.getUserId());
        if (Objects.isNull(user)) throw new ServiceException("抱歉，当前用户不存在!");
        // Null and non-positive points are rejected before anything else is read, so a zero or
        // negative request can never raise the balance.
        if (Objects.isNull(yWithdrawal.getPoints()) || yWithdrawal.getPoints() <= 0) throw new ServiceException("抱歉，请输入提现积分!");
        // Requesting exactly the full balance is allowed; only more than the balance fails.
        if (yWithdrawal.getPoints() > user.getPoints()) throw new ServiceException("抱歉，你积分不够!");
        // The ratio always comes from the row with tenant id 0, whatever tenant the user belongs
        // to.
        YWithdrawalRatio ratio = yWithdrawalRatioMapper.selectOne(new LambdaQueryWrapper<YWithdrawalRatio>().eq(YWithdrawalRatio::getTenantId, 0));
        // Both the row and its ratio must exist before any points are taken. The amount is ratio ×
        // points cut to two decimals with RoundingMode.DOWN, so 0.125 × 3 = 0.375 becomes 0.37.
        if (Objects.isNull(ratio) || Objects.isNull(ratio.getRatio())) throw new ServiceException("抱歉，未配置提现比例！");
        //减少用户的积分
        yDnsRecordMapper.reduceUserPoints(user.getUserId(), yWithdrawal.getPoints());
        //提现金额 = 积分 × 提现比例
        yWithdrawal.setAmount(ratio.getRatio().multiply(BigDecimal.valueOf(yWithdrawal.getPoints())).setScale(2, RoundingMode.DOWN));
        yWithdrawal.setStatus(0);
        yWithdrawal.setTenantId(user.getTenantId());
        // Returns the insert's affected-row count. If the insert throws, the transaction also
        // undoes the points debit made above.
        return baseMapper.insert(yWithdrawal);
    }

    /**
     * 拒绝提现申请：标记为已拒绝并记录原因，退回积分
     */
    @Override
    @Transactional
    public AjaxResult refuse(YWithdrawal yWithdrawal)
    {
        YWithdrawal withdrawal = baseMapper.selectById(yWithdrawal.getId());
        // Only pending (status 0) requests pass. A second refusal of the same id fails here, so
        // the points cannot be refunded twice.
        if (Objects.isNull(withdrawal) || withdrawal.getStatus() != 0) throw new ServiceException("抱歉，该提现申请不存在或已处理!");
        withdrawal.setStatus(2);
        withdrawal.setRemark(yWithdrawal.getRemark());
        // The refund below uses the points stored on the saved row, not any value sent in the
        // request.
        baseMapper.updateById(withdrawal);
        //退回用户的积分
        yDnsRecordMapper.commissionIntegral(withdrawal.getUserId(), withdrawal.getPoints());
        return AjaxResult.success();
    }
}
