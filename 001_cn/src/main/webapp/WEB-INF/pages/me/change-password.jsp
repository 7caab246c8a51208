<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>修改密码</title></head>
<body>
<form action="meChangePassword_j2meJspDoChangePwd.action" method="post">
	<p>旧密码 <input name="oldPassword" type="password" /></p>
	<p>新密码 <input name="newPassword" type="password" /></p>
	<p>确认密码 <input name="confirmPassword" type="password" /></p>
	<p><input type="submit" value="修改" /></p>
</form>
</body></html>
