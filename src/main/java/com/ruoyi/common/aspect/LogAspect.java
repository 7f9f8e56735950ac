/*
 * Wraps every method carrying the Log annotation and writes the title, business type and current
 * user name to the application log after the call. The call's result or exception passes through
 * unchanged, and nothing is stored.
 */
package com.ruoyi.common.aspect;

import com.ruoyi.common.annotation.Log;
import com.ruoyi.common.core.domain.model.LoginUser;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Component;

/**
 * 操作日志记录处理（只写日志，不入库）
 */
@Aspect
@Component
public class LogAspect {
    private static final Logger log = LoggerFactory.getLogger(LogAspect.class);

    /**
     * The name controllerLog binds the matched annotation to the parameter of the same name, so
     * renaming one without the other breaks the pointcut.
     */
    @Around("@annotation(controllerLog)")
    public Object around(ProceedingJoinPoint joinPoint, Log controllerLog) throws Throwable {
        String operName = "anonymous";
        Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
        if (authentication != null && authentication.getPrincipal() instanceof LoginUser) {
            operName = ((LoginUser) authentication.getPrincipal()).getUsername();
        }
        try {
            Object result = joinPoint.proceed();
            log.info("操作日志 title={} businessType={} user={} 成功", controllerLog.title(), controllerLog.businessType(), operName);
            return result;
        } catch (Throwable e) {
            log.warn("操作日志 title={} businessType={} user={} 失败: {}", controllerLog.title(), controllerLog.businessType(),
                    operName, e.getMessage());
            // Rethrowing keeps the failure visible to callers and to GlobalExceptionHandler.
            throw e;
        }
    }
}
