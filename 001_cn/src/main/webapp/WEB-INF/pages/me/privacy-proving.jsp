<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="s" uri="/struts-tags"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>地址与加好友验证</title></head>
<body>
<p>所在地: <s:property value="user.currentAddressCountry"/> <s:property value="user.currentAddressProvince"/> <s:property value="user.currentAddressCity"/> <s:property value="user.currentAddressDistrict"/></p>
<p>家乡: <s:property value="user.homeProvince"/> <s:property value="user.homeCity"/> <s:property value="user.homeDistrict"/></p>
<form action="meStandardPrivacyInfo_j2meJspSaveProving.action" method="post">
	<p>加好友验证 <s:select name="userPriovingDto.priovingId" list="#{0:'允许任何人',1:'需要验证',2:'不允许任何人',3:'回答问题'}" value="user.addFriendType"/></p>
	<p>问题 <input name="userPriovingDto.addFriendQuestion" value="<s:property value="user.addFriendQuestion"/>" /></p>
	<p>答案 <input name="userPriovingDto.addFriendQuestionAnswer" value="<s:property value="user.addFriendQuestionAnswer"/>" /></p>
	<p><input type="submit" value="保存" /></p>
</form>
</body></html>
