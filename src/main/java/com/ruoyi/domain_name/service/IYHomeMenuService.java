package com.ruoyi.domain_name.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.ruoyi.domain_name.domain.YHomeMenu;

import java.util.List;

/**
 * 菜单管理Service接口
 *
 */
public interface IYHomeMenuService extends IService<YHomeMenu>
{
    /**
     * 查询菜单管理列表
     *
     * @param yHomeMenu 菜单管理
     * @return 菜单管理集合
     */
    public List<YHomeMenu> selectYHomeMenuList(YHomeMenu yHomeMenu);

   }
