<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>用户注册</title></head>
<body><p>注册成功，请到邮箱查收激活邮件。</p></body></html>
