package cn.com.midelia.web.actions;

public class FocuBaseAction {}
