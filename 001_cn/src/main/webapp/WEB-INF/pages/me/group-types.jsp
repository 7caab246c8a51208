<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="s" uri="/struts-tags"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>群分类</title></head>
<body>
<s:iterator value="list"><p><a href="meGroupsTypeMng_getGroupTypeByPid.action?wytGroupsType.id=<s:property value="id"/>"><s:property value="typeName"/></a></p>
</s:iterator>
</body></html>
