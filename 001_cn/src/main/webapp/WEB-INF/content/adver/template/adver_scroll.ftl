<!DOCTYPE html>
<html><head><meta charset="UTF-8"><base href="${basePath}"></head>
<body>
<#list values as v><div><a href="${v.url!}" target="_blank">${v.val!}</a></div>
</#list>
</body></html>
