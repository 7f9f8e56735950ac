-- 二级域名分发 数据库结构与初始数据（MariaDB）
CREATE DATABASE IF NOT EXISTS `domain_name` DEFAULT CHARACTER SET utf8mb4 COLLATE utf8mb4_general_ci;
USE `domain_name`;

SET NAMES utf8mb4;

-- ----------------------------
-- 系统表
-- ----------------------------

-- 用户
DROP TABLE IF EXISTS `sys_user`;
CREATE TABLE `sys_user` (
    `user_id` BIGINT NOT NULL AUTO_INCREMENT COMMENT '用户ID',
    `tenant_id` INT DEFAULT 0 COMMENT '租户ID（0 为主站）',
    `user_name` VARCHAR(64) NOT NULL COMMENT '用户账号',
    `nick_name` VARCHAR(64) DEFAULT '' COMMENT '用户昵称',
    `user_type` VARCHAR(2) DEFAULT '00' COMMENT '用户类型（11 总管理，33 分站管理）',
    `email` VARCHAR(64) DEFAULT '' COMMENT '用户邮箱',
    `password` VARCHAR(100) DEFAULT '' COMMENT '密码（BCrypt）',
    `points` BIGINT DEFAULT 0 COMMENT '积分',
    `authentication_status` INT DEFAULT 0 COMMENT '实名认证状态（0 未认证，1 已认证）',
    `token` VARCHAR(64) DEFAULT NULL COMMENT '接口密钥',
    `status` CHAR(1) DEFAULT '0' COMMENT '帐号状态（0 正常，1 停用）',
    `deleted` INT DEFAULT 0 COMMENT '删除标志（0 正常，1 删除）',
    `create_time` DATETIME DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    `update_time` DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP COMMENT '更新时间',
    `remark` VARCHAR(500) DEFAULT NULL COMMENT '备注',
    PRIMARY KEY (`user_id`),
    UNIQUE KEY `uk_user_name` (`user_name`),
    UNIQUE KEY `uk_token` (`token`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='用户信息表';

-- 菜单权限
DROP TABLE IF EXISTS `sys_menu`;
CREATE TABLE `sys_menu` (
    `menu_id` BIGINT NOT NULL AUTO_INCREMENT COMMENT '菜单ID',
    `menu_name` VARCHAR(50) NOT NULL COMMENT '菜单名称',
    `perms` VARCHAR(100) DEFAULT NULL COMMENT '权限标识',
    PRIMARY KEY (`menu_id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='菜单权限表';

-- 用户和角色关联
DROP TABLE IF EXISTS `sys_user_role`;
CREATE TABLE `sys_user_role` (
    `user_id` BIGINT NOT NULL COMMENT '用户ID',
    `role_id` BIGINT NOT NULL COMMENT '角色ID',
    PRIMARY KEY (`user_id`, `role_id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='用户和角色关联表';

-- 角色和菜单关联
DROP TABLE IF EXISTS `sys_role_menu`;
CREATE TABLE `sys_role_menu` (
    `role_id` BIGINT NOT NULL COMMENT '角色ID',
    `menu_id` BIGINT NOT NULL COMMENT '菜单ID',
    PRIMARY KEY (`role_id`, `menu_id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='角色和菜单关联表';

-- 字典数据（消息模板）
DROP TABLE IF EXISTS `sys_dict_data`;
CREATE TABLE `sys_dict_data` (
    `dict_code` BIGINT NOT NULL COMMENT '字典编码',
    `dict_label` VARCHAR(100) DEFAULT '' COMMENT '字典标签',
    `dict_value` TEXT COMMENT '字典键值',
    `dict_type` VARCHAR(100) DEFAULT '' COMMENT '字典类型',
    `create_time` DATETIME DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    PRIMARY KEY (`dict_code`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='字典数据表';

-- 租户（分站）
DROP TABLE IF EXISTS `sys_tenant`;
CREATE TABLE `sys_tenant` (
    `id` INT NOT NULL AUTO_INCREMENT COMMENT '租户ID',
    `user_id` BIGINT DEFAULT NULL COMMENT '分站所属用户ID',
    `name` VARCHAR(64) DEFAULT '' COMMENT '分站名称',
    `domain` VARCHAR(255) DEFAULT NULL COMMENT '分站域名',
    `deleted` INT DEFAULT 0 COMMENT '删除标志（0 正常，1 删除）',
    `create_time` DATETIME DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='租户表';

-- ----------------------------
-- 业务表
-- ----------------------------

-- 域名
DROP TABLE IF EXISTS `y_domain_name`;
CREATE TABLE `y_domain_name` (
    `id` BIGINT NOT NULL AUTO_INCREMENT COMMENT '主键',
    `domain_id` VARCHAR(255) DEFAULT NULL COMMENT '解析商域名ID',
    `user_group_id` VARCHAR(255) DEFAULT NULL COMMENT '可用用户组ID（逗号分隔）',
    `domain_name` VARCHAR(255) DEFAULT NULL COMMENT '域名',
    `filing_number` VARCHAR(255) DEFAULT NULL COMMENT '备案编号',
    `consumption_integral` BIGINT DEFAULT NULL COMMENT '消耗积分',
    `type` INT DEFAULT NULL COMMENT '域名类型：0：腾讯 1：阿里云',
    `wxstatus` INT DEFAULT 0 COMMENT '微信拦截状态 0：正常 1：拦截',
    `qqstatus` INT DEFAULT 0 COMMENT 'QQ拦截状态 0：正常 1：拦截',
    `filing_type` INT DEFAULT 0 COMMENT '备案类型 0：已备案 1：未备案',
    `examine_status` INT DEFAULT 0 COMMENT 'IP检测 0：关闭 1：开启',
    `status` INT DEFAULT 0 COMMENT '状态',
    `shared` INT DEFAULT 0 COMMENT '共享给分站 0：共享 1：不共享',
    `tenant_id` INT DEFAULT 0 COMMENT '租户ID',
    `create_by` VARCHAR(64) DEFAULT '' COMMENT '创建者',
    `create_time` DATETIME DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    `update_by` VARCHAR(64) DEFAULT '' COMMENT '更新者',
    `update_time` DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP COMMENT '更新时间',
    `remark` VARCHAR(500) DEFAULT NULL COMMENT '备注',
    `deleted` INT NOT NULL DEFAULT 0 COMMENT '删除标志（0 正常，1 删除）',
    PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='域名';

-- 域名首页配置
DROP TABLE IF EXISTS `y_home_config`;
CREATE TABLE `y_home_config` (
    `id` BIGINT NOT NULL AUTO_INCREMENT COMMENT '主键',
    `module_one_title` VARCHAR(255) DEFAULT NULL COMMENT '模块一标题',
    `module_one_content` TEXT COMMENT '模块一内容',
    `module_two_title` VARCHAR(255) DEFAULT NULL COMMENT '模块二标题',
    `module_two_content` TEXT COMMENT '模块二内容',
    `module_two_box_one_title` VARCHAR(255) DEFAULT NULL COMMENT '模块二盒子一标题',
    `module_two_box_one_content` TEXT COMMENT '模块二盒子一内容',
    `module_two_box_two_title` VARCHAR(255) DEFAULT NULL COMMENT '模块二盒子二标题',
    `module_two_box_two_content` TEXT COMMENT '模块二盒子二内容',
    `module_two_box_three_title` VARCHAR(255) DEFAULT NULL COMMENT '模块二盒子三标题',
    `module_two_box_three_content` TEXT COMMENT '模块二盒子三内容',
    `module_two_box_four_title` VARCHAR(255) DEFAULT NULL COMMENT '模块二盒子四标题',
    `module_two_box_four_content` TEXT COMMENT '模块二盒子四内容',
    `module_two_box_five_title` VARCHAR(255) DEFAULT NULL COMMENT '模块二盒子五标题',
    `module_two_box_five_content` TEXT COMMENT '模块二盒子五内容',
    `module_two_box_six_title` VARCHAR(255) DEFAULT NULL COMMENT '模块二盒子六标题',
    `module_two_box_six_content` TEXT COMMENT '模块二盒子六内容',
    `module_three_title` VARCHAR(255) DEFAULT NULL COMMENT '模块三标题',
    `module_three_content` TEXT COMMENT '模块三内容',
    `module_three_box_one_title` VARCHAR(255) DEFAULT NULL COMMENT '模块三盒子一标题',
    `module_three_box_one_content` TEXT COMMENT '模块三盒子一内容',
    `module_three_box_two_title` VARCHAR(255) DEFAULT NULL COMMENT '模块三盒子二标题',
    `module_three_box_two_content` TEXT COMMENT '模块三盒子二内容',
    `module_four_title` VARCHAR(255) DEFAULT NULL COMMENT '模块四标题',
    `module_four_content` TEXT COMMENT '模块四内容',
    `module_four_box_one_title` VARCHAR(255) DEFAULT NULL COMMENT '模块四盒子一标题',
    `module_four_box_one_content` TEXT COMMENT '模块四盒子一内容',
    `module_four_box_two_title` VARCHAR(255) DEFAULT NULL COMMENT '模块四盒子二标题',
    `module_four_box_two_content` TEXT COMMENT '模块四盒子二内容',
    `module_five_title` VARCHAR(255) DEFAULT NULL COMMENT '模块五标题',
    `module_five_content` TEXT COMMENT '模块五内容',
    `tenant_id` INT DEFAULT 0 COMMENT '租户ID',
    `create_by` VARCHAR(64) DEFAULT '' COMMENT '创建者',
    `create_time` DATETIME DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    `update_by` VARCHAR(64) DEFAULT '' COMMENT '更新者',
    `update_time` DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP COMMENT '更新时间',
    `remark` VARCHAR(500) DEFAULT NULL COMMENT '备注',
    `deleted` INT NOT NULL DEFAULT 0 COMMENT '删除标志（0 正常，1 删除）',
    PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='域名首页配置';

-- 聚合登录配置
DROP TABLE IF EXISTS `y_aggregation_login`;
CREATE TABLE `y_aggregation_login` (
    `id` BIGINT NOT NULL AUTO_INCREMENT COMMENT '主键',
    `url` VARCHAR(255) DEFAULT NULL COMMENT '聚合登录接口地址',
    `appid` VARCHAR(255) DEFAULT NULL COMMENT '应用ID',
    `appkey` VARCHAR(255) DEFAULT NULL COMMENT '应用密钥',
    `tenant_id` INT DEFAULT 0 COMMENT '租户ID',
    `create_by` VARCHAR(64) DEFAULT '' COMMENT '创建者',
    `create_time` DATETIME DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    `update_by` VARCHAR(64) DEFAULT '' COMMENT '更新者',
    `update_time` DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP COMMENT '更新时间',
    `remark` VARCHAR(500) DEFAULT NULL COMMENT '备注',
    `deleted` INT NOT NULL DEFAULT 0 COMMENT '删除标志（0 正常，1 删除）',
    PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='聚合登录配置';

-- 佣金明细
DROP TABLE IF EXISTS `y_commission`;
CREATE TABLE `y_commission` (
    `id` BIGINT NOT NULL AUTO_INCREMENT COMMENT '主键',
    `user_id` BIGINT DEFAULT NULL COMMENT '用户ID',
    `commission` INT DEFAULT NULL COMMENT '佣金积分',
    `consumption` INT DEFAULT NULL COMMENT '消费积分数量',
    `type` INT DEFAULT NULL COMMENT '佣金类型 0：用户所属分站 1：域名所属商家',
    `tenant_id` INT DEFAULT 0 COMMENT '租户ID',
    `create_by` VARCHAR(64) DEFAULT '' COMMENT '创建者',
    `create_time` DATETIME DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    `update_by` VARCHAR(64) DEFAULT '' COMMENT '更新者',
    `update_time` DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP COMMENT '更新时间',
    `remark` VARCHAR(500) DEFAULT NULL COMMENT '备注',
    `deleted` INT NOT NULL DEFAULT 0 COMMENT '删除标志（0 正常，1 删除）',
    PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='佣金明细';

-- 解析须知
DROP TABLE IF EXISTS `y_dns_notice`;
CREATE TABLE `y_dns_notice` (
    `id` BIGINT NOT NULL AUTO_INCREMENT COMMENT '主键',
    `content` TEXT COMMENT '须知内容',
    `tenant_id` INT DEFAULT 0 COMMENT '租户ID',
    `create_by` VARCHAR(64) DEFAULT '' COMMENT '创建者',
    `create_time` DATETIME DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    `update_by` VARCHAR(64) DEFAULT '' COMMENT '更新者',
    `update_time` DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP COMMENT '更新时间',
    `remark` VARCHAR(500) DEFAULT NULL COMMENT '备注',
    `deleted` INT NOT NULL DEFAULT 0 COMMENT '删除标志（0 正常，1 删除）',
    PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='解析须知';

-- 域名解析记录
DROP TABLE IF EXISTS `y_dns_record`;
CREATE TABLE `y_dns_record` (
    `id` BIGINT NOT NULL AUTO_INCREMENT COMMENT '主键',
    `user_id` BIGINT DEFAULT NULL COMMENT '用户ID',
    `domain_name_id` BIGINT DEFAULT NULL COMMENT '主域名ID',
    `factory` INT DEFAULT NULL COMMENT '解析商 0：腾讯 1：阿里云 2：西部数码 3：百度 4：dns.la 5：Cloudflare',
    `main_domain` VARCHAR(255) DEFAULT NULL COMMENT '主域名',
    `name` VARCHAR(255) DEFAULT NULL COMMENT '主机记录',
    `type` VARCHAR(255) DEFAULT NULL COMMENT '记录类型',
    `value` VARCHAR(255) DEFAULT NULL COMMENT '记录值',
    `line` VARCHAR(255) DEFAULT NULL COMMENT '解析线路',
    `record_id` VARCHAR(255) DEFAULT NULL COMMENT '解析商记录ID（加密）',
    `expire_date` DATETIME DEFAULT NULL COMMENT '到期时间',
    `months_id` BIGINT DEFAULT NULL COMMENT '开通时长ID',
    `edit_value` VARCHAR(255) DEFAULT NULL COMMENT '暂停前的记录值',
    `edit_type` VARCHAR(255) DEFAULT NULL COMMENT '暂停前的记录类型',
    `status` INT DEFAULT 0 COMMENT '状态 0：正常 1：暂停',
    `tenant_id` INT DEFAULT 0 COMMENT '租户ID',
    `create_by` VARCHAR(64) DEFAULT '' COMMENT '创建者',
    `create_time` DATETIME DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    `update_by` VARCHAR(64) DEFAULT '' COMMENT '更新者',
    `update_time` DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP COMMENT '更新时间',
    `remark` VARCHAR(500) DEFAULT NULL COMMENT '备注',
    `deleted` INT NOT NULL DEFAULT 0 COMMENT '删除标志（0 正常，1 删除）',
    PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='域名解析记录';

-- 域名白名单
DROP TABLE IF EXISTS `y_domain_name_whitelist`;
CREATE TABLE `y_domain_name_whitelist` (
    `id` BIGINT NOT NULL AUTO_INCREMENT COMMENT '主键',
    `user_id` BIGINT DEFAULT NULL COMMENT '用户ID',
    `domain_name_id` BIGINT DEFAULT NULL COMMENT '域名ID',
    `status` INT DEFAULT 0 COMMENT '状态 0：生效 1：停用',
    `tenant_id` INT DEFAULT 0 COMMENT '租户ID',
    `create_by` VARCHAR(64) DEFAULT '' COMMENT '创建者',
    `create_time` DATETIME DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    `update_by` VARCHAR(64) DEFAULT '' COMMENT '更新者',
    `update_time` DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP COMMENT '更新时间',
    `remark` VARCHAR(500) DEFAULT NULL COMMENT '备注',
    `deleted` INT NOT NULL DEFAULT 0 COMMENT '删除标志（0 正常，1 删除）',
    PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='域名白名单';

-- 邮箱-短信配置
DROP TABLE IF EXISTS `y_email_config`;
CREATE TABLE `y_email_config` (
    `id` BIGINT NOT NULL AUTO_INCREMENT COMMENT '主键',
    `switchs` INT DEFAULT 0 COMMENT '发送方式 0：邮件 1：短信',
    `username` VARCHAR(255) DEFAULT NULL COMMENT '邮箱账号',
    `password` VARCHAR(255) DEFAULT NULL COMMENT '邮箱授权码',
    `channel` VARCHAR(255) DEFAULT NULL COMMENT '短信通道',
    `sms_username` VARCHAR(255) DEFAULT NULL COMMENT '短信账号',
    `secret_key` VARCHAR(255) DEFAULT NULL COMMENT '短信密钥',
    `signature` VARCHAR(255) DEFAULT NULL COMMENT '短信签名',
    `tenant_id` INT DEFAULT 0 COMMENT '租户ID',
    `create_by` VARCHAR(64) DEFAULT '' COMMENT '创建者',
    `create_time` DATETIME DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    `update_by` VARCHAR(64) DEFAULT '' COMMENT '更新者',
    `update_time` DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP COMMENT '更新时间',
    `remark` VARCHAR(500) DEFAULT NULL COMMENT '备注',
    `deleted` INT NOT NULL DEFAULT 0 COMMENT '删除标志（0 正常，1 删除）',
    PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='邮箱-短信配置';

-- 首页菜单
DROP TABLE IF EXISTS `y_home_menu`;
CREATE TABLE `y_home_menu` (
    `id` BIGINT NOT NULL AUTO_INCREMENT COMMENT '主键',
    `name` VARCHAR(255) DEFAULT NULL COMMENT '菜单名称',
    `url` VARCHAR(255) DEFAULT NULL COMMENT '链接地址',
    `sort` INT DEFAULT 0 COMMENT '排序',
    `tenant_id` INT DEFAULT 0 COMMENT '租户ID',
    `create_by` VARCHAR(64) DEFAULT '' COMMENT '创建者',
    `create_time` DATETIME DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    `update_by` VARCHAR(64) DEFAULT '' COMMENT '更新者',
    `update_time` DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP COMMENT '更新时间',
    `remark` VARCHAR(500) DEFAULT NULL COMMENT '备注',
    `deleted` INT NOT NULL DEFAULT 0 COMMENT '删除标志（0 正常，1 删除）',
    PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='首页菜单';

-- 首页公告
DROP TABLE IF EXISTS `y_home_notice_config`;
CREATE TABLE `y_home_notice_config` (
    `id` BIGINT NOT NULL AUTO_INCREMENT COMMENT '主键',
    `content` TEXT COMMENT '公告内容',
    `tenant_id` INT DEFAULT 0 COMMENT '租户ID',
    `create_by` VARCHAR(64) DEFAULT '' COMMENT '创建者',
    `create_time` DATETIME DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    `update_by` VARCHAR(64) DEFAULT '' COMMENT '更新者',
    `update_time` DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP COMMENT '更新时间',
    `remark` VARCHAR(500) DEFAULT NULL COMMENT '备注',
    `deleted` INT NOT NULL DEFAULT 0 COMMENT '删除标志（0 正常，1 删除）',
    PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='首页公告';

-- 积分售卖
DROP TABLE IF EXISTS `y_integral`;
CREATE TABLE `y_integral` (
    `id` BIGINT NOT NULL AUTO_INCREMENT COMMENT '主键',
    `price` DECIMAL(10,2) DEFAULT NULL COMMENT '价格',
    `quantity` BIGINT DEFAULT NULL COMMENT '积分数量',
    `tenant_id` INT DEFAULT 0 COMMENT '租户ID',
    `create_by` VARCHAR(64) DEFAULT '' COMMENT '创建者',
    `create_time` DATETIME DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    `update_by` VARCHAR(64) DEFAULT '' COMMENT '更新者',
    `update_time` DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP COMMENT '更新时间',
    `remark` VARCHAR(500) DEFAULT NULL COMMENT '备注',
    `deleted` INT NOT NULL DEFAULT 0 COMMENT '删除标志（0 正常，1 删除）',
    PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='积分售卖';

-- IP检测配置
DROP TABLE IF EXISTS `y_ipdetection_config`;
CREATE TABLE `y_ipdetection_config` (
    `id` BIGINT NOT NULL AUTO_INCREMENT COMMENT '主键',
    `url` VARCHAR(255) DEFAULT NULL COMMENT 'IP归属地查询地址',
    `app_key` VARCHAR(255) DEFAULT NULL COMMENT '接口密钥',
    `forbidden_area` VARCHAR(1000) DEFAULT NULL COMMENT '禁止地区（逗号分隔）',
    `tenant_id` INT DEFAULT 0 COMMENT '租户ID',
    `create_by` VARCHAR(64) DEFAULT '' COMMENT '创建者',
    `create_time` DATETIME DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    `update_by` VARCHAR(64) DEFAULT '' COMMENT '更新者',
    `update_time` DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP COMMENT '更新时间',
    `remark` VARCHAR(500) DEFAULT NULL COMMENT '备注',
    `deleted` INT NOT NULL DEFAULT 0 COMMENT '删除标志（0 正常，1 删除）',
    PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='IP检测配置';

-- 解析商密钥
DROP TABLE IF EXISTS `y_key`;
CREATE TABLE `y_key` (
    `id` BIGINT NOT NULL AUTO_INCREMENT COMMENT '主键',
    `type` INT DEFAULT NULL COMMENT '解析商 0：腾讯 1：阿里云 2：西部数码 3：百度 4：dns.la 5：Cloudflare',
    `secret_id` VARCHAR(255) DEFAULT NULL COMMENT '密钥ID',
    `secret_ket` VARCHAR(500) DEFAULT NULL COMMENT '密钥Key',
    `tenant_id` INT DEFAULT 0 COMMENT '租户ID',
    `create_by` VARCHAR(64) DEFAULT '' COMMENT '创建者',
    `create_time` DATETIME DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    `update_by` VARCHAR(64) DEFAULT '' COMMENT '更新者',
    `update_time` DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP COMMENT '更新时间',
    `remark` VARCHAR(500) DEFAULT NULL COMMENT '备注',
    `deleted` INT NOT NULL DEFAULT 0 COMMENT '删除标志（0 正常，1 删除）',
    PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='解析商密钥';

-- 站内消息
DROP TABLE IF EXISTS `y_msg`;
CREATE TABLE `y_msg` (
    `id` BIGINT NOT NULL AUTO_INCREMENT COMMENT '主键',
    `user_id` INT DEFAULT NULL COMMENT '接收用户ID',
    `msg_title` VARCHAR(255) DEFAULT NULL COMMENT '消息标题',
    `msg_content` TEXT COMMENT '消息内容',
    `type` INT DEFAULT NULL COMMENT '消息类型 1：域名通知 2：积分充值 4：积分调整 5：积分天数同步 6：用户组同步',
    `status` INT DEFAULT 0 COMMENT '状态 0：未读 1：已读',
    `tenant_id` INT DEFAULT 0 COMMENT '租户ID',
    `create_by` VARCHAR(64) DEFAULT '' COMMENT '创建者',
    `create_time` DATETIME DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    `update_by` VARCHAR(64) DEFAULT '' COMMENT '更新者',
    `update_time` DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP COMMENT '更新时间',
    `remark` VARCHAR(500) DEFAULT NULL COMMENT '备注',
    `deleted` INT NOT NULL DEFAULT 0 COMMENT '删除标志（0 正常，1 删除）',
    PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='站内消息';

-- 支付配置
DROP TABLE IF EXISTS `y_pay_config`;
CREATE TABLE `y_pay_config` (
    `id` BIGINT NOT NULL AUTO_INCREMENT COMMENT '主键',
    `pid` VARCHAR(255) DEFAULT NULL COMMENT '商户ID',
    `url` VARCHAR(255) DEFAULT NULL COMMENT '支付接口地址',
    `appkey` VARCHAR(255) DEFAULT NULL COMMENT '商户密钥',
    `tenant_id` INT DEFAULT 0 COMMENT '租户ID',
    `create_by` VARCHAR(64) DEFAULT '' COMMENT '创建者',
    `create_time` DATETIME DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    `update_by` VARCHAR(64) DEFAULT '' COMMENT '更新者',
    `update_time` DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP COMMENT '更新时间',
    `remark` VARCHAR(500) DEFAULT NULL COMMENT '备注',
    `deleted` INT NOT NULL DEFAULT 0 COMMENT '删除标志（0 正常，1 删除）',
    PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='支付配置';

-- 积分明细
DROP TABLE IF EXISTS `y_points_details`;
CREATE TABLE `y_points_details` (
    `id` BIGINT NOT NULL AUTO_INCREMENT COMMENT '主键',
    `user_id` BIGINT DEFAULT NULL COMMENT '用户ID',
    `integral` VARCHAR(255) DEFAULT NULL COMMENT '积分',
    `type` INT DEFAULT NULL COMMENT '类型 0：充值 1：消费 3：修改 4：删除 5：续费',
    `details` VARCHAR(500) DEFAULT NULL COMMENT '明细说明',
    `tenant_id` INT DEFAULT 0 COMMENT '租户ID',
    `create_by` VARCHAR(64) DEFAULT '' COMMENT '创建者',
    `create_time` DATETIME DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    `update_by` VARCHAR(64) DEFAULT '' COMMENT '更新者',
    `update_time` DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP COMMENT '更新时间',
    `remark` VARCHAR(500) DEFAULT NULL COMMENT '备注',
    `deleted` INT NOT NULL DEFAULT 0 COMMENT '删除标志（0 正常，1 删除）',
    PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='积分明细';

-- 积分天数（开通时长套餐）
DROP TABLE IF EXISTS `y_points_months`;
CREATE TABLE `y_points_months` (
    `id` BIGINT NOT NULL AUTO_INCREMENT COMMENT '主键',
    `parent_id` BIGINT DEFAULT 0 COMMENT '模板ID（0 为主站模板）',
    `domain_name_id` BIGINT DEFAULT NULL COMMENT '域名ID',
    `days` INT DEFAULT NULL COMMENT '天数',
    `sold_points` INT DEFAULT NULL COMMENT '售价积分',
    `lowest_points` INT DEFAULT NULL COMMENT '最低积分（分站成本）',
    `merchants_points` INT DEFAULT NULL COMMENT '商家积分',
    `review_status` INT DEFAULT 0 COMMENT '审核状态 0：通过',
    `sort` INT DEFAULT 0 COMMENT '排序',
    `tenant_id` INT DEFAULT 0 COMMENT '租户ID',
    `create_by` VARCHAR(64) DEFAULT '' COMMENT '创建者',
    `create_time` DATETIME DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    `update_by` VARCHAR(64) DEFAULT '' COMMENT '更新者',
    `update_time` DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP COMMENT '更新时间',
    `remark` VARCHAR(500) DEFAULT NULL COMMENT '备注',
    `deleted` INT NOT NULL DEFAULT 0 COMMENT '删除标志（0 正常，1 删除）',
    PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='积分天数（开通时长套餐）';

-- 积分订单
DROP TABLE IF EXISTS `y_points_order`;
CREATE TABLE `y_points_order` (
    `id` BIGINT NOT NULL AUTO_INCREMENT COMMENT '主键',
    `user_id` BIGINT DEFAULT NULL COMMENT '用户ID',
    `integral_id` BIGINT DEFAULT NULL COMMENT '积分售卖ID',
    `order_no` VARCHAR(255) DEFAULT NULL COMMENT '订单号',
    `payment` DECIMAL(10,2) DEFAULT NULL COMMENT '支付金额',
    `points` BIGINT DEFAULT NULL COMMENT '积分数量',
    `payment_type` VARCHAR(255) DEFAULT NULL COMMENT '支付方式',
    `order_status` INT DEFAULT 0 COMMENT '订单状态 0：未支付 1：已支付',
    `paymen_time` DATETIME DEFAULT NULL COMMENT '支付时间',
    `transaction_id` VARCHAR(255) DEFAULT NULL COMMENT '支付流水号',
    `tenant_id` INT DEFAULT 0 COMMENT '租户ID',
    `create_by` VARCHAR(64) DEFAULT '' COMMENT '创建者',
    `create_time` DATETIME DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    `update_by` VARCHAR(64) DEFAULT '' COMMENT '更新者',
    `update_time` DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP COMMENT '更新时间',
    `remark` VARCHAR(500) DEFAULT NULL COMMENT '备注',
    `deleted` INT NOT NULL DEFAULT 0 COMMENT '删除标志（0 正常，1 删除）',
    PRIMARY KEY (`id`),
    KEY `idx_order_no` (`order_no`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='积分订单';

-- 域名前缀配置
DROP TABLE IF EXISTS `y_prefix_config`;
CREATE TABLE `y_prefix_config` (
    `id` BIGINT NOT NULL AUTO_INCREMENT COMMENT '主键',
    `prefix` VARCHAR(1000) DEFAULT NULL COMMENT '禁止前缀（逗号分隔，* 为禁止泛解析）',
    `ip` VARCHAR(255) DEFAULT NULL COMMENT '暂停解析后指向的IP',
    `tenant_id` INT DEFAULT 0 COMMENT '租户ID',
    `create_by` VARCHAR(64) DEFAULT '' COMMENT '创建者',
    `create_time` DATETIME DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    `update_by` VARCHAR(64) DEFAULT '' COMMENT '更新者',
    `update_time` DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP COMMENT '更新时间',
    `remark` VARCHAR(500) DEFAULT NULL COMMENT '备注',
    `deleted` INT NOT NULL DEFAULT 0 COMMENT '删除标志（0 正常，1 删除）',
    PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='域名前缀配置';

-- 实名配置
DROP TABLE IF EXISTS `y_realname_config`;
CREATE TABLE `y_realname_config` (
    `id` BIGINT NOT NULL AUTO_INCREMENT COMMENT '主键',
    `open` INT DEFAULT 1 COMMENT '实名认证 0：开启 1：关闭',
    `appid` VARCHAR(255) DEFAULT NULL COMMENT '支付宝应用ID',
    `alipay_public_key` TEXT COMMENT '支付宝应用私钥',
    `appsecret` TEXT COMMENT '支付宝公钥',
    `tencent_secret_id` VARCHAR(255) DEFAULT NULL COMMENT '腾讯云SecretId',
    `tencent_secret_key` VARCHAR(255) DEFAULT NULL COMMENT '腾讯云SecretKey',
    `rule_id` VARCHAR(255) DEFAULT NULL COMMENT '腾讯云人脸核身规则ID',
    `tenant_id` INT DEFAULT 0 COMMENT '租户ID',
    `create_by` VARCHAR(64) DEFAULT '' COMMENT '创建者',
    `create_time` DATETIME DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    `update_by` VARCHAR(64) DEFAULT '' COMMENT '更新者',
    `update_time` DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP COMMENT '更新时间',
    `remark` VARCHAR(500) DEFAULT NULL COMMENT '备注',
    `deleted` INT NOT NULL DEFAULT 0 COMMENT '删除标志（0 正常，1 删除）',
    PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='实名配置';

-- 站点信息
DROP TABLE IF EXISTS `y_site_info`;
CREATE TABLE `y_site_info` (
    `id` BIGINT NOT NULL AUTO_INCREMENT COMMENT '主键',
    `name` VARCHAR(255) DEFAULT NULL COMMENT '站点名称',
    `tenant_id` INT DEFAULT 0 COMMENT '租户ID',
    `create_by` VARCHAR(64) DEFAULT '' COMMENT '创建者',
    `create_time` DATETIME DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    `update_by` VARCHAR(64) DEFAULT '' COMMENT '更新者',
    `update_time` DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP COMMENT '更新时间',
    `remark` VARCHAR(500) DEFAULT NULL COMMENT '备注',
    `deleted` INT NOT NULL DEFAULT 0 COMMENT '删除标志（0 正常，1 删除）',
    PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='站点信息';

-- 短信配置
DROP TABLE IF EXISTS `y_sms_config`;
CREATE TABLE `y_sms_config` (
    `id` BIGINT NOT NULL AUTO_INCREMENT COMMENT '主键',
    `channel` VARCHAR(255) DEFAULT NULL COMMENT '短信通道',
    `sms_username` VARCHAR(255) DEFAULT NULL COMMENT '短信账号',
    `secret_key` VARCHAR(255) DEFAULT NULL COMMENT '短信密钥',
    `signature` VARCHAR(255) DEFAULT NULL COMMENT '短信签名',
    `tenant_id` INT DEFAULT 0 COMMENT '租户ID',
    `create_by` VARCHAR(64) DEFAULT '' COMMENT '创建者',
    `create_time` DATETIME DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    `update_by` VARCHAR(64) DEFAULT '' COMMENT '更新者',
    `update_time` DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP COMMENT '更新时间',
    `remark` VARCHAR(500) DEFAULT NULL COMMENT '备注',
    `deleted` INT NOT NULL DEFAULT 0 COMMENT '删除标志（0 正常，1 删除）',
    PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='短信配置';

-- 记录类型
DROP TABLE IF EXISTS `y_type`;
CREATE TABLE `y_type` (
    `id` BIGINT NOT NULL AUTO_INCREMENT COMMENT '主键',
    `name` VARCHAR(255) DEFAULT NULL COMMENT '类型名称',
    `tenant_id` INT DEFAULT 0 COMMENT '租户ID',
    `create_by` VARCHAR(64) DEFAULT '' COMMENT '创建者',
    `create_time` DATETIME DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    `update_by` VARCHAR(64) DEFAULT '' COMMENT '更新者',
    `update_time` DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP COMMENT '更新时间',
    `remark` VARCHAR(500) DEFAULT NULL COMMENT '备注',
    `deleted` INT NOT NULL DEFAULT 0 COMMENT '删除标志（0 正常，1 删除）',
    PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='记录类型';

-- 用户组（套餐）
DROP TABLE IF EXISTS `y_user_group`;
CREATE TABLE `y_user_group` (
    `id` BIGINT NOT NULL AUTO_INCREMENT COMMENT '主键',
    `name` VARCHAR(255) DEFAULT NULL COMMENT '用户组名称',
    `price` INT DEFAULT NULL COMMENT '价格（积分）',
    `parent_id` BIGINT DEFAULT 0 COMMENT '模板ID（0 为主站用户组）',
    `default_status` INT DEFAULT 0 COMMENT '默认用户组 0：否 1：是',
    `tenant_id` INT DEFAULT 0 COMMENT '租户ID',
    `create_by` VARCHAR(64) DEFAULT '' COMMENT '创建者',
    `create_time` DATETIME DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    `update_by` VARCHAR(64) DEFAULT '' COMMENT '更新者',
    `update_time` DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP COMMENT '更新时间',
    `remark` VARCHAR(500) DEFAULT NULL COMMENT '备注',
    `deleted` INT NOT NULL DEFAULT 0 COMMENT '删除标志（0 正常，1 删除）',
    PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='用户组（套餐）';

-- 用户-用户组关联
DROP TABLE IF EXISTS `y_user_usergroup`;
CREATE TABLE `y_user_usergroup` (
    `id` BIGINT NOT NULL AUTO_INCREMENT COMMENT '主键',
    `user_id` BIGINT DEFAULT NULL COMMENT '用户ID',
    `user_group_id` BIGINT DEFAULT NULL COMMENT '用户组ID',
    `tenant_id` INT DEFAULT 0 COMMENT '租户ID',
    `create_by` VARCHAR(64) DEFAULT '' COMMENT '创建者',
    `create_time` DATETIME DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    `update_by` VARCHAR(64) DEFAULT '' COMMENT '更新者',
    `update_time` DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP COMMENT '更新时间',
    `remark` VARCHAR(500) DEFAULT NULL COMMENT '备注',
    `deleted` INT NOT NULL DEFAULT 0 COMMENT '删除标志（0 正常，1 删除）',
    PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='用户-用户组关联';

-- 版本
DROP TABLE IF EXISTS `y_version`;
CREATE TABLE `y_version` (
    `id` BIGINT NOT NULL AUTO_INCREMENT COMMENT '主键',
    `version` VARCHAR(255) DEFAULT NULL COMMENT '版本号',
    `tenant_id` INT DEFAULT 0 COMMENT '租户ID',
    `create_by` VARCHAR(64) DEFAULT '' COMMENT '创建者',
    `create_time` DATETIME DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    `update_by` VARCHAR(64) DEFAULT '' COMMENT '更新者',
    `update_time` DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP COMMENT '更新时间',
    `remark` VARCHAR(500) DEFAULT NULL COMMENT '备注',
    `deleted` INT NOT NULL DEFAULT 0 COMMENT '删除标志（0 正常，1 删除）',
    PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='版本';

-- 违规关键词
DROP TABLE IF EXISTS `y_violate_keyword`;
CREATE TABLE `y_violate_keyword` (
    `id` BIGINT NOT NULL AUTO_INCREMENT COMMENT '主键',
    `keyword` VARCHAR(255) DEFAULT NULL COMMENT '关键词',
    `tenant_id` INT DEFAULT 0 COMMENT '租户ID',
    `create_by` VARCHAR(64) DEFAULT '' COMMENT '创建者',
    `create_time` DATETIME DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    `update_by` VARCHAR(64) DEFAULT '' COMMENT '更新者',
    `update_time` DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP COMMENT '更新时间',
    `remark` VARCHAR(500) DEFAULT NULL COMMENT '备注',
    `deleted` INT NOT NULL DEFAULT 0 COMMENT '删除标志（0 正常，1 删除）',
    PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='违规关键词';

-- 违规记录
DROP TABLE IF EXISTS `y_violation`;
CREATE TABLE `y_violation` (
    `id` BIGINT NOT NULL AUTO_INCREMENT COMMENT '主键',
    `record_id` VARCHAR(255) DEFAULT NULL COMMENT '解析商记录ID',
    `type` INT DEFAULT NULL COMMENT '解析商 0：腾讯 1：阿里云 2：西部数码 3：百度 4：dns.la 5：Cloudflare',
    `violation_keyword` VARCHAR(500) DEFAULT NULL COMMENT '违规关键词',
    `name` VARCHAR(255) DEFAULT NULL COMMENT '主机记录',
    `main_domain` VARCHAR(255) DEFAULT NULL COMMENT '主域名',
    `html` MEDIUMTEXT COMMENT '违规网站源代码',
    `image` VARCHAR(500) DEFAULT NULL COMMENT '违规网站对应图片',
    `tenant_id` INT DEFAULT 0 COMMENT '租户ID',
    `create_by` VARCHAR(64) DEFAULT '' COMMENT '创建者',
    `create_time` DATETIME DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    `update_by` VARCHAR(64) DEFAULT '' COMMENT '更新者',
    `update_time` DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP COMMENT '更新时间',
    `remark` VARCHAR(500) DEFAULT NULL COMMENT '备注',
    `deleted` INT NOT NULL DEFAULT 0 COMMENT '删除标志（0 正常，1 删除）',
    PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='违规记录';

-- 提现
DROP TABLE IF EXISTS `y_withdrawal`;
CREATE TABLE `y_withdrawal` (
    `id` BIGINT NOT NULL AUTO_INCREMENT COMMENT '主键',
    `user_id` BIGINT DEFAULT NULL COMMENT '用户ID',
    `points` INT DEFAULT NULL COMMENT '提现积分',
    `amount` DECIMAL(10,2) DEFAULT NULL COMMENT '提现金额',
    `status` INT DEFAULT 0 COMMENT '状态 0：待审核 1：已通过 2：已拒绝',
    `tenant_id` INT DEFAULT 0 COMMENT '租户ID',
    `create_by` VARCHAR(64) DEFAULT '' COMMENT '创建者',
    `create_time` DATETIME DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    `update_by` VARCHAR(64) DEFAULT '' COMMENT '更新者',
    `update_time` DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP COMMENT '更新时间',
    `remark` VARCHAR(500) DEFAULT NULL COMMENT '备注',
    `deleted` INT NOT NULL DEFAULT 0 COMMENT '删除标志（0 正常，1 删除）',
    PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='提现';

-- 提现公告
DROP TABLE IF EXISTS `y_withdrawal_notice_config`;
CREATE TABLE `y_withdrawal_notice_config` (
    `id` BIGINT NOT NULL AUTO_INCREMENT COMMENT '主键',
    `content` TEXT COMMENT '公告内容',
    `tenant_id` INT DEFAULT 0 COMMENT '租户ID',
    `create_by` VARCHAR(64) DEFAULT '' COMMENT '创建者',
    `create_time` DATETIME DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    `update_by` VARCHAR(64) DEFAULT '' COMMENT '更新者',
    `update_time` DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP COMMENT '更新时间',
    `remark` VARCHAR(500) DEFAULT NULL COMMENT '备注',
    `deleted` INT NOT NULL DEFAULT 0 COMMENT '删除标志（0 正常，1 删除）',
    PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='提现公告';

-- 提现比例
DROP TABLE IF EXISTS `y_withdrawal_ratio`;
CREATE TABLE `y_withdrawal_ratio` (
    `id` BIGINT NOT NULL AUTO_INCREMENT COMMENT '主键',
    `ratio` DECIMAL(10,4) DEFAULT NULL COMMENT '提现比例（每积分可提现金额）',
    `edit_integral` INT DEFAULT NULL COMMENT '修改解析扣除积分',
    `tenant_id` INT DEFAULT 0 COMMENT '租户ID',
    `create_by` VARCHAR(64) DEFAULT '' COMMENT '创建者',
    `create_time` DATETIME DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    `update_by` VARCHAR(64) DEFAULT '' COMMENT '更新者',
    `update_time` DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP COMMENT '更新时间',
    `remark` VARCHAR(500) DEFAULT NULL COMMENT '备注',
    `deleted` INT NOT NULL DEFAULT 0 COMMENT '删除标志（0 正常，1 删除）',
    PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='提现比例';

-- 友情链接
DROP TABLE IF EXISTS `y_youlian`;
CREATE TABLE `y_youlian` (
    `id` BIGINT NOT NULL AUTO_INCREMENT COMMENT '主键',
    `name` VARCHAR(255) DEFAULT NULL COMMENT '名称',
    `url` VARCHAR(255) DEFAULT NULL COMMENT '链接地址',
    `status` INT DEFAULT 0 COMMENT '状态 0：显示 1：隐藏',
    `tenant_id` INT DEFAULT 0 COMMENT '租户ID',
    `create_by` VARCHAR(64) DEFAULT '' COMMENT '创建者',
    `create_time` DATETIME DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    `update_by` VARCHAR(64) DEFAULT '' COMMENT '更新者',
    `update_time` DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP COMMENT '更新时间',
    `remark` VARCHAR(500) DEFAULT NULL COMMENT '备注',
    `deleted` INT NOT NULL DEFAULT 0 COMMENT '删除标志（0 正常，1 删除）',
    PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='友情链接';

-- ----------------------------
-- 初始数据
-- ----------------------------

-- 管理员（密码 admin123）
INSERT INTO `sys_user` (`user_id`, `tenant_id`, `user_name`, `nick_name`, `user_type`, `email`, `password`, `points`, `authentication_status`)
VALUES (1, 0, 'admin', '管理员', '11', '', '$2a$10$DyFwieaiWARvkLawclaG4uAq54fHYqBeCy0MwapNygLduZLzFul7K', 0, 1);

-- 消息模板：dict_label 为标题，dict_value 为内容，{} 依次填入参数
INSERT INTO `sys_dict_data` (`dict_code`, `dict_label`, `dict_value`, `dict_type`) VALUES
(190, '注册验证码', '您的注册验证码是：{}，请在5分钟内输入完成验证。', 'message_template'),
(191, '重置密码验证码', '您正在重置密码，验证码是：{}，请在5分钟内输入完成验证。', 'message_template'),
(192, '邮箱验证码', '您的邮箱验证码是：{}，请在5分钟内输入完成验证。', 'message_template'),
(193, '身份验证码', '您的身份验证码是：{}，请在5分钟内输入完成验证。', 'message_template'),
(194, '域名添加成功', '{}，新域名{}（类型{}，IP地址{}）已成功添加，感谢您的支持！', 'message_template'),
(195, '域名修改成功', '您的域名{}已于{}成功更改为{}，类型为{}，并已绑定至IP地址{}，感谢您的支持！', 'message_template'),
(196, '域名删除通知', '{}，已从系统中删除{}解析记录。', 'message_template'),
(197, '域名续费成功', '尊敬的{}，您的域名{}已成功续费，新的到期时间为{}，感谢您的支持！', 'message_template'),
(198, '域名暂停通知', '尊敬的{}，您的域名{}已被暂停解析，原因：{}。', 'message_template'),
(199, '域名恢复通知', '尊敬的{}，您的域名{}已恢复解析（暂停原因：{}）。', 'message_template'),
(200, '积分调整通知', '总站已调整域名开通积分，请及时查看并调整本站的售价。', 'message_template'),
(201, '积分同步通知', '总站已同步新的域名开通时长与积分，请及时查看。', 'message_template'),
(202, '用户组同步通知', '总站已同步新的用户组，请及时查看。', 'message_template'),
(203, '用户组调整通知', '总站已调整用户组的名称与价格，请及时查看。', 'message_template'),
(204, '域名续费通知', '尊敬的{}，您的域名{}将于{}到期，请及时续费，以免影响使用。', 'message_template'),
(205, '积分充值成功', '您已成功充值{}积分，感谢您的支持！', 'message_template'),
(209, '修改解析扣除积分', '{}，修改域名{}的解析记录，扣除{}积分。', 'message_template');

-- 普通用户角色（role_id 2）：用户自助使用的权限；新用户加入 sys_user_role (user_id, 2) 即可使用
INSERT INTO `sys_menu` (`menu_id`, `menu_name`, `perms`) VALUES
(1, '解析新增', 'domain_name:record:add'),
(2, '解析修改', 'domain_name:record:edit'),
(3, '解析查询', 'domain_name:record:query'),
(4, '消息列表', 'domain_name:msg:list'),
(5, '消息查询', 'domain_name:msg:query'),
(6, '积分明细', 'domain_name:Integraldetails:list'),
(7, '订单列表', 'domain_name:order:list'),
(8, '提现申请', 'domain_name:withdrawal:add');
INSERT INTO `sys_role_menu` (`role_id`, `menu_id`) VALUES (2, 1), (2, 2), (2, 3), (2, 4), (2, 5), (2, 6), (2, 7), (2, 8);
