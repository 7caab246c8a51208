<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>查找好友</title></head>
<body>
<form action="standSerch_j2meSearchUserResult.action" method="get">
	<input type="hidden" name="checkid" value="0" />
	<p>帐号 <input name="userCondition.loginName" /></p>
	<p>用户名 <input name="userCondition.displayName" /></p>
	<p><input type="submit" value="查找" /></p>
</form>
</body></html>
