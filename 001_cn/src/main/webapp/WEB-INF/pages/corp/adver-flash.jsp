<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="s" uri="/struts-tags"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title></title></head>
<body>
<div><a href="<s:property value="value.url"/>" target="_blank"><s:property value="value.val"/></a></div>
</body></html>
