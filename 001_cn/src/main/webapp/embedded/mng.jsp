<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ include file="top.jspf" %>
<h1><s:property value="currentCode"/></h1>
<p>本模块的数据由 pc/mng 下的 JSON 接口提供。</p>
</body>
</html>
