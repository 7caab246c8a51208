<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ include file="top.jspf" %>
<h1>管理中心</h1>
<ul>
<s:iterator value="user.rights">
	<li><s:property value="name"/>
	<ul>
	<s:iterator value="children">
		<li><a href="<s:property value="url"/>"><s:property value="name"/></a></li>
	</s:iterator>
	</ul>
	</li>
</s:iterator>
</ul>
</body>
</html>
