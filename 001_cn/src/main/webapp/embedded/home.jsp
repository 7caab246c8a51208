<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ include file="top.jspf" %>
<h1>企业管理</h1>
<p><a href="pc/mng/corp-center.action">进入管理中心</a></p>
<p><a href="pc/front/customize/download.action">下载客户端</a></p>
</body>
</html>
