/*
 * Runs once per request and, for bodies whose content type starts with application/json, swaps in
 * a RepeatedlyRequestWrapper so both RepeatSubmitInterceptor and the controller can read the body.
 */
package com.ruoyi.common.filter;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.http.MediaType;
import org.springframework.stereotype.Component;
import org.springframework.web.filter.OncePerRequestFilter;

/**
 * JSON 请求体包装为可重复读取（供防重复提交比对）
 */
@Component
public class RepeatableFilter extends OncePerRequestFilter {
    @Override
    protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response, FilterChain chain)
            throws ServletException, IOException {
        String contentType = request.getContentType();
        // Other content types pass through unwrapped, so their bodies are not compared for
        // duplicates. A charset suffix such as application/json;charset=UTF-8 still matches the
        // prefix.
        if (contentType != null && contentType.startsWith(MediaType.APPLICATION_JSON_VALUE)) {
            request = new RepeatedlyRequestWrapper(request);
        }
        chain.doFilter(request, response);
    }
}
