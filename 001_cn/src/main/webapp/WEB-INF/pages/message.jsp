<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="s" uri="/struts-tags"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>提示</title></head>
<body><p><s:property value="msg" /></p><s:actionerror /><s:fielderror /></body></html>
