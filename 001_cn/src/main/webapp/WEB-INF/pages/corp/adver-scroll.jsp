<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="s" uri="/struts-tags"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title></title></head>
<body>
<s:iterator value="VList"><div><a href="<s:property value="url"/>" target="_blank"><s:property value="val"/></a></div>
</s:iterator>
</body></html>
