<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ include file="top.jspf" %>
<h1>企业资料</h1>
<form method="post" action="pc/mng/corp-info-modify.action">
<p>企业名称 <input name="name" value="<s:property value="name"/>"></p>
<p>企业简称 <input name="sname" value="<s:property value="sname"/>"></p>
<p>企业性质 <input name="corpNature" value="<s:property value="corpNature"/>"></p>
<p>行业分类 <input name="category" value="<s:property value="category"/>"></p>
<p>企业规模 <input name="corpScale" value="<s:property value="corpScale"/>"></p>
<p>注册资金 <input name="corpRegisterCapital" value="<s:property value="corpRegisterCapital"/>"></p>
<p>注册时间 <input name="registerTime" value="<s:property value="registerTime"/>"></p>
<p>联系人 <input name="linkman" value="<s:property value="linkman"/>"></p>
<p>电话 <input name="areaCode" size="4" value="<s:property value="areaCode"/>">-<input name="phoneNumber" value="<s:property value="phoneNumber"/>"></p>
<p>手机 <input name="mobile" value="<s:property value="mobile"/>"></p>
<p>邮箱 <input name="email" value="<s:property value="email"/>"></p>
<p>地址 <input name="address" value="<s:property value="address"/>"></p>
<p><input type="submit" value="保存"></p>
</form>
</body>
</html>
