<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ include file="top.jspf" %>
<h1>客户端下载</h1>
<p><a href="<s:property value="downloadUrl"/>">下载客户端</a></p>
<p>企业管理员: <s:property value="linkman"/> 电话: <s:property value="tel"/> 手机: <s:property value="mobile"/> 邮箱: <s:property value="email"/></p>
</body>
</html>
