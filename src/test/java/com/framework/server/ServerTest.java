/*
 * Starts the HTTP server on port 0, so the OS picks a free port. The test posts an AES-encrypted
 * form body to a path naming the act, decrypts the reply and expects success with a JSON array in
 * data. The server is stopped in finally even when an assertion fails.
 */
package com.framework.server;

import com.framework.dispatcher.Client;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Map;

import javax.crypto.Cipher;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ServerTest {

	@Test
	void actIsServedOverHttp() throws Exception {
		String body = Client.aes(Cipher.ENCRYPT_MODE, Client.form(Map.of("session", Client.SESSION, "encryptType", "1")));
		HttpServer server = Main.start(0);
		try {
			HttpResponse<String> response = HttpClient.newHttpClient().send(
					HttpRequest.newBuilder(URI.create("http://localhost:" + server.getAddress().getPort() + "/inquireUserInfoList"))
							.POST(HttpRequest.BodyPublishers.ofString(body)).build(),
					HttpResponse.BodyHandlers.ofString());
			assertEquals(200, response.statusCode());
			// The reply is always decrypted, so this act's answer is expected to be AES-encrypted.
			JsonObject answer = JsonParser.parseString(Client.aes(Cipher.DECRYPT_MODE, response.body())).getAsJsonObject();
			assertTrue(answer.get("success").getAsBoolean(), answer.toString());
			assertTrue(answer.get("data").isJsonArray());
		} finally {
			server.stop(0);
		}
	}
}
