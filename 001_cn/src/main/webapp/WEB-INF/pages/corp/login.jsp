<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><% String vk = java.util.UUID.randomUUID().toString(); %>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>企业管理 - 登录</title></head>
<body>
<form action="corpUserMng_doLogin.action" method="post">
	<input type="hidden" name="vertifyKey" value="<%= vk %>" />
	<input type="hidden" name="appId" value="corp" />
	<p>帐号 <input name="u.loginName" /></p>
	<p>密码 <input name="u.password" type="password" /></p>
	<p>验证码 <input name="vertifyCode" size="4" /> <img src="../util/vertify.action?vertifyKey=<%= vk %>" alt="" /></p>
	<p><input type="submit" value="登录" /></p>
</form>
</body></html>
