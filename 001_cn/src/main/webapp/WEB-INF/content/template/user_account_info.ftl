<#-- Mail to a new member with the account the corp administrator opened (TemplateUtil.mailTemplate, data from StructureOrgSerivce.sendMail) -->
<html>
<head><meta charset="UTF-8"></head>
<body>
<#if logo?? && logo?has_content && baseUrl??><p><img src="${baseUrl?html}${logo?html}" alt=""></p></#if>
<p>您好！</p>
<p>${(displayName!"")?html}为您开通了帐号：</p>
<p>帐号：${account?html}<br>密码：${password?html}</p>
<#if downloadUrl??><p>请下载客户端后用以上帐号登录：<a href="${downloadUrl?html}">${downloadUrl?html}</a></p></#if>
<#if innerOutEnable?? && outerDownloadUrl??><p>外网下载地址：<a href="${outerDownloadUrl?html}">${outerDownloadUrl?html}</a></p></#if>
<#if homeUrl??><p>企业主页：<a href="${homeUrl?html}">${homeUrl?html}</a></p></#if>
<#if corpAdmin??><p>如有疑问请联系企业管理员：${(corpAdmin.linkman!"")?html} 电话 ${(corpAdmin.tel!"")?html} 手机 ${(corpAdmin.mobile!"")?html} 邮箱 ${(corpAdmin.email!"")?html}</p></#if>
<p>${(displayName!"")?html}<br>${sendDate}</p>
</body>
</html>
