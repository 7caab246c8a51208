<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>企业管理</title></head>
<body><p><a href="corpDefault_doGetCorpMenus.action">菜单</a></p></body></html>
