<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="s" uri="/struts-tags"%><% String vk = java.util.UUID.randomUUID().toString(); %>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>用户注册</title></head>
<body>
<form action="registerUser_register.action" method="post">
	<input type="hidden" name="vertifyKey" value="<%= vk %>" />
	<p>邮箱 <input name="wytUserActive.email" /></p>
	<p>密码 <input name="wytUserActive.password" type="password" /></p>
	<p>生日 <input name="wytUserActive.gregorianBirth" /> (yyyy-MM-dd)</p>
	<p>所在地 <s:select name="wytUserActive.currentAddressProvince" list="baseProvinces" listKey="provinceName" listValue="provinceName" />
		<s:select name="wytUserActive.currentAddressDistrict" list="baseDistricts" listKey="districtName" listValue="districtName" />
		<s:select name="wytUserActive.currentAddressCity" list="baseCities" listKey="cityName" listValue="cityName" /></p>
	<p><label><input type="checkbox" name="wytUserActive.corpUser" value="true" /> 注册企业</label></p>
	<p>企业名称 <input name="wytUserActive.corpName" /> 简称 <input name="wytUserActive.shortName" /></p>
	<p>电话 <input name="wytUserActive.tel" /> 主营产品 <input name="wytUserActive.product" /></p>
	<p>验证码 <input name="vertifyCode" size="4" /> <img src="../util/vertify.action?vertifyKey=<%= vk %>" alt="" /></p>
	<p><input type="submit" value="注册" /></p>
</form>
</body></html>
