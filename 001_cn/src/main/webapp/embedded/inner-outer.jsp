<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ include file="top.jspf" %>
<h1>内外网设置</h1>
<form method="post" action="pc/mng/inner-outer-modifyMng.action">
<p>内网地址 <input name="innerIP" value="<s:property value="innerIP"/>"> 端口 <input name="innerPort" value="<s:property value="innerPort"/>"></p>
<p>外网地址 <input name="outerIP" value="<s:property value="outerIP"/>"> 端口 <input name="outerPort" value="<s:property value="outerPort"/>"></p>
<p><input type="submit" value="保存"></p>
</form>
</body>
</html>
