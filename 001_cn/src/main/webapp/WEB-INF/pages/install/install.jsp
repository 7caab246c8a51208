<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="s" uri="/struts-tags"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>系统安装</title></head>
<body>
<p>操作系统 <s:property value="#request.os"/> <s:property value="#request.arch"/> <s:property value="#request.version"/></p>
<p>JVM <s:property value="#request.jvm"/> <s:if test='#request.jvmok == "w"'>符合</s:if><s:else>不符合</s:else></p>
<p>容器 <s:property value="#request.container"/> <s:if test='#request.containerok == "w"'>符合</s:if><s:else>不符合</s:else></p>
<form action="sys.doInstall.action" method="post">
	<input type="hidden" name="idto.beReg" value="<s:property value="idto.beReg"/>" />
	<s:if test="idto.beReg">
	<p>机器码 <s:property value="#request.machine_code"/></p>
	<p>注册码 <input name="idto.registerCode" /> (<a href="sys.toInstall.action?idto.beReg=false">不注册安装</a>)</p>
	</s:if>
	<p>数据库 <s:select name="idto.dbType" list="#{1:'Oracle 9i',2:'SQL Server',3:'MySQL'}"/></p>
	<p>连接 <input name="idto.connectionUrl" value="<s:property value="idto.connectionUrl"/>" /></p>
	<p>数据库用户 <input name="idto.connectionUser" value="<s:property value="idto.connectionUser"/>" /></p>
	<p>数据库密码 <input name="idto.connectionPwd" value="<s:property value="idto.connectionPwd"/>" /></p>
	<p>访问地址 <input name="idto.url" value="<s:property value="idto.url"/>" /></p>
	<p>资源路径 <input name="idto.resAbsolutePath" value="<s:property value="idto.resAbsolutePath"/>" /></p>
	<p>管理员帐号 <input name="idto.adminName" value="<s:property value="idto.adminName"/>" /></p>
	<p>管理员密码 <input name="idto.adminPWD" value="<s:property value="idto.adminPWD"/>" /></p>
	<p>公司名称 <input name="idto.corp.name" /></p>
	<p>公司简称 <input name="idto.corp.sname" /></p>
	<p>联系人 <input name="idto.corp.linkman" /></p>
	<p>手机 <input name="idto.corp.mobile" /></p>
	<p>电话 <input name="idto.corp.tel" /></p>
	<p>电子邮件 <input name="idto.corp.email" /></p>
	<p><input type="submit" value="安装" /></p>
</form>
<p>安装成功（返回 success:true）后请打开 <a href="sys.installed.action">安装完成</a>。</p>
</body></html>
