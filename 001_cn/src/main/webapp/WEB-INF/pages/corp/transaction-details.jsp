<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="s" uri="/struts-tags"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>事务</title></head>
<body><p><s:property value="transaction.time"/> <s:property value="transaction.hour"/>:<s:property value="transaction.mul"/></p>
<p><s:property value="transaction.content" escapeHtml="false"/></p></body></html>
