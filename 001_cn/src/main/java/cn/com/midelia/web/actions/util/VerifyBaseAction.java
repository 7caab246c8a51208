package cn.com.midelia.web.actions.util;

public class VerifyBaseAction {}
