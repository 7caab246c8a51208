<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>安装完成</title></head>
<body><p>安装完成，请重启服务器后登录。</p>
<p><a href="../sys/sysUserMng_toLogin.action">系统管理</a> <a href="../corp/corpUserMng_toLogin.action">企业管理</a></p></body></html>
