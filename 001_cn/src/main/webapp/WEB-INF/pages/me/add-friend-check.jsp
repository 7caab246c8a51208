<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="s" uri="/struts-tags"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>加好友验证</title></head>
<body><p>验证方式: <s:property value="checkid"/></p></body></html>
