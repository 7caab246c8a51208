package cn.com.midelia.util;

public class EngineInfo {}
