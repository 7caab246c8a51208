<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ include file="top.jspf" %>
<h1>企业标志</h1>
<s:if test="logo != null"><p><img src="<s:property value="logo"/>" alt="logo"></p></s:if>
<form method="post" action="io/upload-corp-logo.action" enctype="multipart/form-data">
<p><input type="file" name="upload"> <input type="submit" value="上传"></p>
</form>
</body>
</html>
