/*
 * Starts the HTTP front end: building the Dispatcher registers services and runs schema.sql before
 * the server listens. A single handler on the root path takes each request, using the path as the
 * act and the body as the request text, and sends the dispatcher's reply as UTF-8 plain text with
 * status 200, success or not.
 */
package com.framework.server;

import com.framework.context.Settings;
import com.framework.dispatcher.Dispatcher;
import com.frameworkLog.factory.LogFactory;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import org.slf4j.Logger;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * 启动：建立数据库表，在设置的端口上提供 POST /<act>
 */
public class Main {
	private static final Logger logger = LogFactory.getInstance().getLogger(Main.class);

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(Settings.get("server.port")));
	}

	public static HttpServer start(int port) throws IOException {
		Dispatcher dispatcher = new Dispatcher();
		// Port 0 binds a free port; the logged and returned address shows which one.
		HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
		server.createContext("/", exchange -> {
			// Example: /insertUser gives act insertUser; any HTTP method is accepted, and a bare /
			// gives an empty act.
			String act = exchange.getRequestURI().getPath().substring(1);
			String body = new String(exchange.getRequestBody().readAllBytes(), UTF_8);
			byte[] answer = dispatcher.dispatch(act, body).getBytes(UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
			exchange.sendResponseHeaders(200, answer.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(answer);
			}
		});
		server.start();
		logger.info("监听端口 {}", server.getAddress().getPort());
		return server;
	}
}
