/*
 * Builds unique points-order numbers and AES-wrapped random codes. generateOrderNo checks each
 * candidate against the order table through a mapper that Spring places in a static field, so it
 * works only after the bean has been created. uuId and decrypt use the same key, so decrypt
 * reverses what uuId returns.
 */
package com.ruoyi.domain_name.utils;

import cn.dev33.satoken.secure.SaSecureUtil;
import cn.hutool.core.util.IdUtil;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.ruoyi.common.utils.StringUtils;
import com.ruoyi.domain_name.domain.YPointsOrder;
import com.ruoyi.domain_name.mapper.YPointsOrderMapper;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.lang3.RandomUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component //标识是一个组件 或者 service
public class OrderUtil {
    /**
     * Static so the static methods can reach it. It stays null until Spring calls the setter
     * below.
     */
    private static YPointsOrderMapper yPointsOrderMapper;

    @Autowired //静态注入
    public void setYPointsOrderMapper(YPointsOrderMapper yPointsOrderMapper) {
        this.yPointsOrderMapper = yPointsOrderMapper;
    }

    /**
     * 生成订单编号
     */
    public static String generateOrderNo() {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        String prefix = format.format(new Date());
        QueryWrapper<YPointsOrder> queryWrapper = new QueryWrapper<>();
                //尝试10次
        for (int i = 0; i < 10; i++) {
            int random = RandomUtils.nextInt();
            // RandomUtils.nextInt() gives 0 up to Integer.MAX_VALUE - 1, so leftPad only widens
            // short values: 42 becomes 000042, while 123456789 stays 9 digits.
            String no = StringUtils.leftPad(String.valueOf(random), 6, "0");
            // Clears the previous attempt's condition. Without it the eq clauses would pile up and
            // the count would never match a single existing number.
            queryWrapper.clear();
            queryWrapper.eq("order_no", prefix + no);
            //判断此订单编号是否存在
            if (yPointsOrderMapper.selectCount(queryWrapper) == 0) {
                return prefix + no;
            }
        }
        // Reached only when all 10 candidates already exist, so callers must handle null.
        return null;
    }

    /**
     * 随机码生成
     */
    public static String uuId(){
        String key ="placeholder-aes-key";
        String simpleUUID = IdUtil.simpleUUID();
        //加密方式为AES方式
        return SaSecureUtil.aesEncrypt(key,simpleUUID);
    }

    /**
     * 解密
     */
    public static String decrypt(String encrypt){
        String key ="placeholder-aes-key";
        return SaSecureUtil.aesDecrypt(key,encrypt);
    }
}
