<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="s" uri="/struts-tags"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>已保存</title></head>
<body>
<p>已保存: <s:property value="group.teamCaption"/> 的加入验证为 <s:if test="group.teamValidate == 0">允许任何人加入</s:if><s:elseif test="group.teamValidate == 1">需要验证</s:elseif><s:elseif test="group.teamValidate == 2">不允许加入</s:elseif><s:else><s:property value="group.teamValidate"/></s:else>。</p>
<p><a href="meGroupInfo_getGroupChecking.action?groupId=<s:property value="groupId"/>">加入验证</a></p>
</body></html>
