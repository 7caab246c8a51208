package cn.com.midelia.util;

public class IPToAddress {}
