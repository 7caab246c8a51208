<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="s" uri="/struts-tags"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>添加好友</title></head>
<body>
<p><s:property value="displayName"/> <s:property value="loginName"/><s:if test="selfId >= 0"> (已是好友)</s:if></p>
<form action="addFriendConfirm_addFriendConfirmInfo.action" method="post">
	<input type="hidden" name="friendId" value="<s:property value="friendId"/>" />
	<p>验证信息 <input name="reason" value="<s:property value="reason"/>" /></p>
	<p>分组 <input name="selfGroupID" value="<s:property value="selfGroupID"/>" /></p>
	<p><input type="submit" value="发送" /></p>
</form>
</body></html>
