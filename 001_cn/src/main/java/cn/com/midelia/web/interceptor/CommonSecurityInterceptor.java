package cn.com.midelia.web.interceptor;

public abstract class CommonSecurityInterceptor {}
