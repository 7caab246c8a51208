<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="s" uri="/struts-tags"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>加入验证</title></head>
<body>
<p>群名称: <s:property value="group.teamCaption"/></p>
<p>加入验证: <s:if test="group.teamValidate == 0">允许任何人加入</s:if><s:elseif test="group.teamValidate == 1">需要验证</s:elseif><s:elseif test="group.teamValidate == 2">不允许加入</s:elseif><s:else><s:property value="group.teamValidate"/></s:else></p>
<s:if test="rank">
<form action="meGroupInfo_saveGroupChecking.action" method="post">
	<input type="hidden" name="groupId" value="<s:property value="group.id"/>" />
	<p><select name="group.teamValidate">
		<option value="0"<s:if test="group.teamValidate == 0"> selected</s:if>>允许任何人加入</option>
		<option value="1"<s:if test="group.teamValidate == 1"> selected</s:if>>需要验证</option>
		<option value="2"<s:if test="group.teamValidate == 2"> selected</s:if>>不允许加入</option>
	</select></p>
	<p><input type="submit" value="保存" /></p>
</form>
</s:if>
<s:else><p>您不是群管理员，不能修改。</p></s:else>
<p><a href="meGroupInfo_getGroupInfo.action?groupId=<s:property value="group.id"/>">群资料</a></p>
</body></html>
