<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="s" uri="/struts-tags"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>群资料</title></head>
<body>
<p>群名称: <s:property value="group.teamCaption"/></p>
<p>群号: <s:property value="group.groupNumber"/></p>
<s:if test="group.type.value != 2"><p>分类: <s:property value="group.wytGroupsType.typeName"/></p></s:if>
<p>创建者: <s:property value="group.wytUser.displayName"/> (<s:property value="group.wytUser.loginName"/>)</p>
<p>简介: <s:property value="group.teamIntro"/></p>
<p>公告: <s:property value="group.teamCallBoard"/></p>
<p>标签: <s:property value="group.tags"/></p>
<p><a href="meGroupMng_getGroupUserByGid.action?groupId=<s:property value="group.id"/>">群成员</a>
 <a href="meGroupInfo_getGroupChecking.action?groupId=<s:property value="group.id"/>">加入验证</a></p>
</body></html>
