/*
 * Netty 3 upstream handler. It turns each HttpRequest into a query decoder for GET or a body
 * decoder for POST and passes both to its paired HttpHandler. It also provides parameter lookup
 * over either decoder and writes text responses back on the channel. The constructor registers
 * this handler with the HttpHandler, so the pair must be built before traffic arrives.
 */
package cn.com.midelia.core.server.http;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;
import org.jboss.netty.channel.ChannelFuture;
import org.jboss.netty.channel.ChannelFutureListener;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.channel.ExceptionEvent;
import org.jboss.netty.channel.MessageEvent;
import org.jboss.netty.channel.SimpleChannelUpstreamHandler;
import org.jboss.netty.handler.codec.http.DefaultHttpResponse;
import org.jboss.netty.handler.codec.http.HttpHeaders;
import org.jboss.netty.handler.codec.http.HttpMethod;
import org.jboss.netty.handler.codec.http.HttpRequest;
import org.jboss.netty.handler.codec.http.HttpResponse;
import org.jboss.netty.handler.codec.http.HttpResponseStatus;
import org.jboss.netty.handler.codec.http.HttpVersion;
import org.jboss.netty.handler.codec.http.QueryStringDecoder;
import org.jboss.netty.handler.codec.http.multipart.Attribute;
import org.jboss.netty.handler.codec.http.multipart.DefaultHttpDataFactory;
import org.jboss.netty.handler.codec.http.multipart.HttpPostRequestDecoder;
import org.jboss.netty.handler.codec.http.multipart.InterfaceHttpData;
import org.jboss.netty.util.CharsetUtil;

public class WebSocketServerHandler extends SimpleChannelUpstreamHandler {

	@Override
    public void messageReceived(ChannelHandlerContext ctx, MessageEvent e) throws Exception {
        Object msg = e.getMessage();
        if (msg instanceof HttpRequest) {//如果是http的request请求
            handleHttpRequest(ctx, (HttpRequest) msg);
        }
    }

    /**
     * Returns the first value of a repeated parameter, or null when the parameter is absent or has
     * no values.
     */
    public String getParameter(QueryStringDecoder queryStringDecoder, String name) {
        List<String> parametersList = queryStringDecoder.getParameters().get(name);
        if (parametersList != null && parametersList.size() > 0) {
            return parametersList.get(0);
        } else {
            return null;
        }
    }
    
    /**
     * The GET decoder takes precedence when present; otherwise the POST decoder is used. For a
     * method other than GET or POST both decoders are null, and the call on decoderPost throws
     * NullPointerException, which this method does not catch.
     */
    public String getParameter(QueryStringDecoder decoderGet, HttpPostRequestDecoder decoderPost, String name) {
    	String retStr = null;

		try {
			if(decoderGet != null){
				retStr = getParameter(decoderGet, name);
			} else {
				InterfaceHttpData data = decoderPost.getBodyHttpData(name);
				if(data == null) {
					return null;
				}
				// Non-attribute body parts, such as file uploads, yield null.
				if (data.getHttpDataType() != InterfaceHttpData.HttpDataType.Attribute) {
					return null;
				}
				Attribute attribute = (Attribute) data;
				try {
					retStr = attribute.getValue();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			
		} catch (HttpPostRequestDecoder.NotEnoughDataDecoderException e) {
			e.printStackTrace();
		}
		return retStr;
    }

    private HttpHandler httpHandler;
    private void handleHttpRequest(ChannelHandlerContext ctx, HttpRequest req) throws Exception {
        QueryStringDecoder decoderGet = null;
        HttpPostRequestDecoder decoderPost = null;
        if(req.getMethod() == HttpMethod.GET) {
        	decoderGet = new QueryStringDecoder(req.getUri());
        } else if(req.getMethod() == HttpMethod.POST) {
        	// DefaultHttpDataFactory(false) keeps decoded body parts in memory rather than on
        	// disk.
        	decoderPost = new HttpPostRequestDecoder(new DefaultHttpDataFactory(false), req);
        }
        
        httpHandler.messageReceivednetty(ctx, req, decoderGet, decoderPost);
    }
    
    public void sendHttpResponse(ChannelHandlerContext ctx, HttpRequest req, String sendStr, String charset) {
		ChannelBuffer content;
		// "utf-8" in any letter case uses the UTF-8 constant; any other name goes through
		// Charset.forName, which throws for unsupported names.
		if (charset.equalsIgnoreCase("utf-8")) {
			content = ChannelBuffers.copiedBuffer(sendStr, CharsetUtil.UTF_8);
		} else {
			content = ChannelBuffers.copiedBuffer(sendStr, Charset.forName(charset));
		}
		HttpResponse res = new DefaultHttpResponse(HttpVersion.HTTP_1_1, HttpResponseStatus.OK);
		res.headers().set(HttpHeaders.Names.CONTENT_TYPE, "text/html; charset=" + charset);
		// The length is the number of encoded bytes, not characters; for example, "é" counts as 2
		// bytes in UTF-8.
		HttpHeaders.setContentLength(res, content.readableBytes());
		res.setContent(content);
		sendHttpResponse(ctx, req, res);
	}

    private static void sendHttpResponse(ChannelHandlerContext ctx, HttpRequest req, HttpResponse res) {
        // A non-200 response has its body replaced with the status text. The public overload
        // always sends 200, so this path is not used from there.
        if (res.getStatus().getCode() != 200) {
            res.setContent(ChannelBuffers.copiedBuffer(res.getStatus().toString(), CharsetUtil.UTF_8));
            HttpHeaders.setContentLength(res, res.getContent().readableBytes());
        }

        ChannelFuture f = ctx.getChannel().write(res);
        // The connection is closed after the write unless the request asked for keep-alive and the
        // status is 200.
        if (!HttpHeaders.isKeepAlive(req) || res.getStatus().getCode() != 200) {
            f.addListener(ChannelFutureListener.CLOSE);
        }
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, ExceptionEvent e) throws Exception {
        // Any pipeline exception closes the channel without replying.
        e.getChannel().close();
    }

    public WebSocketServerHandler(HttpHandler httpHandler) {
    	this.httpHandler = httpHandler;
    	this.httpHandler.setWebSocketServerHandler(this);
    }
}
