<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="s" uri="/struts-tags"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>确认订单</title></head>
<body>
<p>订单号 <s:property value="orderNo"/></p>
<p>名称 <s:property value="orderName"/></p>
<p>金额 <s:property value="orderFee"/></p>
<p>备注 <s:property value="orderNote"/></p>
<form action="wytFocuPayOrder_payOrder.action" method="post">
	<input type="hidden" name="orderNo" value="<s:property value="orderNo"/>" />
	<p><input type="submit" value="付款" /></p>
</form>
</body></html>
