package cn.com.midelia.web.auth.annotation;

public @interface Anonymous {}
