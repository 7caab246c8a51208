<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="s" uri="/struts-tags"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>群已创建</title></head>
<body>
<p>群已创建: <s:property value="wytGroup.teamCaption"/>，群号 <s:property value="wytGroup.groupNumber"/></p>
<p><a href="meGroupInfo_getGroupInfo.action?groupId=<s:property value="wytGroup.id"/>">群资料</a></p>
</body></html>
