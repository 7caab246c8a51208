<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="s" uri="/struts-tags"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>群成员</title></head>
<body>
<s:iterator value="list"><p><s:property value="wytUser.displayName"/> (<s:property value="wytUser.loginName"/>)<s:if test="level > 1"> 管理员</s:if></p>
</s:iterator>
<p>第 <s:property value="pageResult.current"/>/<s:property value="pageResult.totalPage"/> 页，共 <s:property value="pageResult.totalRecord"/> 人
<s:if test="pageResult.pre"><a href="meGroupMng_getGroupUserByGid.action?groupId=<s:property value="groupId"/>&amp;pageResult.pageSize=<s:property value="pageResult.pageSize"/>&amp;pageResult.current=<s:property value="pageResult.current - 1"/>">上一页</a></s:if>
<s:if test="pageResult.next"><a href="meGroupMng_getGroupUserByGid.action?groupId=<s:property value="groupId"/>&amp;pageResult.pageSize=<s:property value="pageResult.pageSize"/>&amp;pageResult.current=<s:property value="pageResult.current + 1"/>">下一页</a></s:if></p>
<p><a href="meGroupInfo_getGroupInfo.action?groupId=<s:property value="groupId"/>">群资料</a></p>
</body></html>
