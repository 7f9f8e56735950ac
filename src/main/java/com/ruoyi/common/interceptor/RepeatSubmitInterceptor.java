/*
 * Rejects a repeated call to a RepeatSubmit-annotated handler. It builds a fingerprint from the
 * parameter map plus any buffered JSON body, stores it in Redis under a key made from the user and
 * URI, and refuses the request when the stored fingerprint matches. Each accepted request
 * overwrites the key and restarts the interval timer.
 */
package com.ruoyi.common.interceptor;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import com.alibaba.fastjson2.JSON;
import com.ruoyi.common.annotation.RepeatSubmit;
import com.ruoyi.common.core.domain.AjaxResult;
import com.ruoyi.common.core.domain.model.LoginUser;
import com.ruoyi.common.filter.RepeatedlyRequestWrapper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.http.MediaType;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Component;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.HandlerInterceptor;
import org.springframework.web.util.WebUtils;

/**
 * 防止重复提交拦截器：同一用户、同一地址、同样参数在 interval 毫秒内只受理一次
 */
@Component
public class RepeatSubmitInterceptor implements HandlerInterceptor {
    public static final String REPEAT_SUBMIT_KEY = "repeat_submit:";

    @Autowired
    private StringRedisTemplate redisTemplate;

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {
        // Static resources and other non-controller handlers are never checked.
        if (!(handler instanceof HandlerMethod)) {
            return true;
        }
        RepeatSubmit annotation = ((HandlerMethod) handler).getMethodAnnotation(RepeatSubmit.class);
        if (annotation == null) {
            return true;
        }
        String data = JSON.toJSONString(request.getParameterMap());
        // Security and other wrappers may sit on top, so the request chain is searched for the
        // wrapper. It exists only when RepeatableFilter saw a JSON content type.
        RepeatedlyRequestWrapper wrapper = WebUtils.getNativeRequest(request, RepeatedlyRequestWrapper.class);
        if (wrapper != null) {
            data += wrapper.getBodyString();
        }
        // For example, user admin posting to /domain/add gives the key
        // repeat_submit:admin/domain/add. Callers without a LoginUser are keyed by remote address
        // instead.
        String key = REPEAT_SUBMIT_KEY + currentUser(request) + request.getRequestURI();
        if (data.equals(redisTemplate.opsForValue().get(key))) {
            response.setContentType(MediaType.APPLICATION_JSON_VALUE);
            response.setCharacterEncoding(StandardCharsets.UTF_8.name());
            // Returns false after writing a code-500 AjaxResult with the annotation's message, so
            // the handler never runs.
            response.getWriter().print(JSON.toJSONString(AjaxResult.error(annotation.message())));
            return false;
        }
        // Different data for the same key replaces the stored value, so only an identical repeat
        // within interval milliseconds is blocked.
        redisTemplate.opsForValue().set(key, data, annotation.interval(), TimeUnit.MILLISECONDS);
        return true;
    }

    private String currentUser(HttpServletRequest request) {
        Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
        if (authentication != null && authentication.getPrincipal() instanceof LoginUser) {
            return ((LoginUser) authentication.getPrincipal()).getUsername();
        }
        return request.getRemoteAddr();
    }
}
