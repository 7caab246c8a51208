package cn.com.midelia.core.server.http;

import static org.jboss.netty.channel.Channels.pipeline;

import org.jboss.netty.channel.ChannelPipeline;
import org.jboss.netty.channel.ChannelPipelineFactory;
import org.jboss.netty.handler.codec.http.HttpChunkAggregator;
import org.jboss.netty.handler.codec.http.HttpRequestDecoder;
import org.jboss.netty.handler.codec.http.HttpResponseEncoder;

/**
 * HTTP pipeline of the HTTP server: request decoder, chunk aggregator, response encoder, then the
 * request handler that passes each request to the HttpHandler.
 */
public class WebSocketServerPipelineFactory implements ChannelPipelineFactory {

	private final HttpHandler httpHandler;

	public WebSocketServerPipelineFactory(HttpHandler httpHandler) {
		this.httpHandler = httpHandler;
	}

	/**
	 * This runs once per channel, so each connection gets its own handlers, while httpHandler is
	 * shared by all.
	 */
	public ChannelPipeline getPipeline() throws Exception {
		ChannelPipeline pipeline = pipeline();
		pipeline.addLast("decoder", new HttpRequestDecoder());
		// The aggregator must come after the decoder. It joins a chunked body into one request of
		// at most 65536 bytes (64 KiB) and rejects larger ones.
		pipeline.addLast("aggregator", new HttpChunkAggregator(65536));
		pipeline.addLast("encoder", new HttpResponseEncoder());
		pipeline.addLast("handler", new WebSocketServerHandler(httpHandler));
		return pipeline;
	}
}
