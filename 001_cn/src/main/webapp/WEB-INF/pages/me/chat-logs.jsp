<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="s" uri="/struts-tags"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>聊天记录</title></head>
<body>
<s:iterator value="list1"><s:if test="riqi != null"><h3><s:property value="riqi"/></h3></s:if>
<p><s:property value="nicheng"/> <s:property value="shijian"/><br/><s:property value="neirong"/></p>
</s:iterator>
<p><s:if test="page.pre"><a href="<s:url includeParams="all"><s:param name="page.current" value="page.current - 1"/></s:url>">上一页</a> </s:if><s:property value="page.current"/>/<s:property value="page.totalPage"/><s:if test="page.next"> <a href="<s:url includeParams="all"><s:param name="page.current" value="page.current + 1"/></s:url>">下一页</a></s:if></p>
</body></html>
