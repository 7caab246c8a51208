<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="s" uri="/struts-tags"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>已删除</title></head>
<body><p>已删除。</p><p><a href="mePersonalMofile_getPerDirectories.action">个人网盘</a></p></body></html>
