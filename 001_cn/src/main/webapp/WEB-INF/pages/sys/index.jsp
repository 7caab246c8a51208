<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>系统管理</title></head>
<body><p><a href="default_doGetSysMenus.action">菜单</a></p></body></html>
