<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="s" uri="/struts-tags"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>找回密码</title></head>
<body>
<form action="forget_reset.action" method="post">
	<input type="hidden" name="k" value="<s:property value="k"/>" />
	<p>新密码 <input name="password" type="password" /></p>
	<p><input type="submit" value="确定" /></p>
</form>
<p>返回 success:true 即密码已修改，请用新密码登录。</p>
</body></html>
