<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="s" uri="/struts-tags"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>个人网盘</title></head>
<body>
<s:iterator value="dirs"><p><a href="mePersonalMofile_getFileById.action?id=<s:property value="id"/>"><s:property value="dirName"/></a>
 <a href="mePersonalMofile_deleteDire.action?id=<s:property value="id"/>">删除</a></p>
</s:iterator>
<s:iterator value="files"><p><s:property value="fileName"/> <s:property value="totalSize"/> 字节
 <a href="mePersonalMofile_deleteFile.action?id=<s:property value="id"/>">删除</a></p>
</s:iterator>
<s:if test="url != null"><pre><s:property value="url"/></pre></s:if>
<p><a href="mePersonalMofile_getPerDirectories.action">个人网盘</a></p>
</body></html>
