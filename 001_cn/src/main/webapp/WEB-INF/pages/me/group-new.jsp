<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="s" uri="/struts-tags"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>创建群</title></head>
<body>
<form action="meMyGroupMng_createGroup.action" method="post">
	<input type="hidden" name="wytGroup.wytGroupsType.id" value="<s:property value="childTypeId"/>" />
	<input type="hidden" name="wytGroup.wytGroupsLevel.id" value="<s:property value="wytGroupsLevel.id"/>" />
	<p>群名称 <input name="wytGroup.teamCaption" /></p>
	<p>简介 <input name="wytGroup.teamIntro" /></p>
	<p>加入验证 <select name="wytGroup.teamValidate">
		<option value="0">允许任何人加入</option>
		<option value="1" selected>需要验证</option>
		<option value="2">不允许加入</option>
	</select></p>
	<p><input type="submit" value="创建" /></p>
</form>
</body></html>
