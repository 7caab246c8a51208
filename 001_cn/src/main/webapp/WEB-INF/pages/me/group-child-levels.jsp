<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="s" uri="/struts-tags"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>群等级</title></head>
<body>
<s:iterator value="listlevel"><p><a href="meGroupRoleLevelRelMng_groupInfo.action?wytGroupsLevel.id=<s:property value="id"/>&amp;childTypeId=<s:property value="childTypeId"/>"><s:property value="lvName"/></a></p>
</s:iterator>
<s:if test="listlevel.isEmpty()"><p>您在此分类下没有可创建的群等级。</p></s:if>
</body></html>
