<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>订单支付</title></head>
<body>
<form action="wytFocuPayOrder_cfmPayOrder.action" method="post">
	<p>订单号 <input name="orderNo" /></p>
	<p>名称 <input name="orderName" /></p>
	<p>金额 <input name="orderFee" value="0.00" /></p>
	<p>备注 <input name="orderNote" /></p>
	<p><input type="submit" value="确认订单" /></p>
</form>
</body></html>
