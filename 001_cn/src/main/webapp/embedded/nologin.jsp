<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ include file="top.jspf" %>
<h1>未登录</h1>
<p>您尚未登录或登录已超时，请从IM客户端重新打开本页面。</p>
</body>
</html>
