<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="s" uri="/struts-tags"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>群分类</title></head>
<body>
<s:iterator value="list"><p><a href="meGroupRoleLevelRelMng_getAll.action?childId=<s:property value="id"/>"><s:property value="typeName"/></a></p>
</s:iterator>
<p><a href="meGroupsTypeMng_getParentGroupsType.action">上级分类</a></p>
</body></html>
