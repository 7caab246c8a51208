<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="s" uri="/struts-tags"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>群等级</title></head>
<body>
<s:iterator value="listcat"><p><a href="meGroupRoleLevelRelMng_getCreateGroupLevelByCateId.action?wytGroupsCategory.id=<s:property value="id"/>&amp;childTypeId=<s:property value="childTypeId"/>"><s:property value="cateName"/></a></p>
</s:iterator>
</body></html>
