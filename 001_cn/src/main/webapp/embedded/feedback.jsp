<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ include file="top.jspf" %>
<h1>意见反馈</h1>
<form method="post" action="pc/front/corp/feedback-post.action">
<p><textarea name="content" rows="8" cols="50"></textarea></p>
<p><input type="submit" value="提交"></p>
</form>
</body>
</html>
