<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="s" uri="/struts-tags"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>隐私设置</title></head>
<body>
<form action="meStandardPrivacyInfo_j2meJspSavePrivacyInfo.action" method="post">
	<p>年龄 <s:select name="userPrivacyDto.ageView" list="#{0:'仅好友可见',1:'所有人可见',2:'仅自己可见'}" value="user.ageView"/></p>
	<p>生日 <s:select name="userPrivacyDto.birthdayView" list="#{0:'仅好友可见',1:'所有人可见',2:'仅自己可见'}" value="user.birthDayView"/></p>
	<p>血型 <s:select name="userPrivacyDto.bloodView" list="#{0:'仅好友可见',1:'所有人可见',2:'仅自己可见'}" value="user.bloodTypeView"/></p>
	<p>星座 <s:select name="userPrivacyDto.constellationView" list="#{0:'仅好友可见',1:'所有人可见',2:'仅自己可见'}" value="user.constellationView"/></p>
	<p><input type="submit" value="保存" /></p>
</form>
</body></html>
