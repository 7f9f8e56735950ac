/*
 * Hooks RepeatSubmitInterceptor into Spring MVC for every path. The interceptor itself lets
 * through any handler without a RepeatSubmit annotation, so the broad pattern costs only an
 * annotation lookup per request.
 */
package com.ruoyi.common.config;

import com.ruoyi.common.interceptor.RepeatSubmitInterceptor;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * 通用配置：注册防重复提交拦截器
 */
@Configuration
public class ResourcesConfig implements WebMvcConfigurer {
    @Autowired
    private RepeatSubmitInterceptor repeatSubmitInterceptor;

    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        registry.addInterceptor(repeatSubmitInterceptor).addPathPatterns("/**");
    }
}
