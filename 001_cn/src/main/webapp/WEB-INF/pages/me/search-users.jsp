<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="s" uri="/struts-tags"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>查找结果</title></head>
<body>
<s:iterator value="arrayList"><p><s:property value="displayName"/> (<s:property value="loginNumber"/>) <a href="<s:url action="addFriendConfirm_addFriendConfirm"><s:param name="friendId" value="id"/><s:param name="loginName" value="loginNumber"/><s:param name="displayName" value="displayName"/></s:url>">加为好友</a></p>
</s:iterator>
<p><s:if test="pageResult.pre"><a href="<s:url includeParams="all"><s:param name="pageResult.current" value="pageResult.current - 1"/></s:url>">上一页</a> </s:if><s:property value="pageResult.current"/>/<s:property value="pageResult.totalPage"/><s:if test="pageResult.next"> <a href="<s:url includeParams="all"><s:param name="pageResult.current" value="pageResult.current + 1"/></s:url>">下一页</a></s:if></p>
</body></html>
