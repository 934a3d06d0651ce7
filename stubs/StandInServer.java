/*
 * Stand-in for the app's own backend server, which can't be had here: serves on
 * https://localhost:8443/<team>/ only what the app calls (client/login with Basic e-mail:password
 * or a Bearer token, client/forgot/password, training/all), from server-data.txt beside this file.
 * Its self-signed key localhost.p12 is made with keytool when missing. Start: java stubs/StandInServer.java
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StandInServer {

	record User(long id, String email, String password, String token) {}

	record Team(List<User> users, List<String> trainings) {}

	private final Map<String, Team> teams = new TreeMap<>();
	private final HttpsServer server;

	public static void main(String[] args) throws Exception {
		System.out.println("Stand-in server on https://localhost:8443/ with teams " + start(Paths.get("stubs")).teams.keySet());
	}

	public static StandInServer start(Path dir) throws Exception {
		return new StandInServer(dir);
	}

	private StandInServer(Path dir) throws Exception {
		for (String line : Files.readAllLines(dir.resolve("server-data.txt"))) {
			String[] f = line.split(" ", 4);
			if (f.length < 4 || line.startsWith("#")) {
				continue;
			}
			Team team = teams.computeIfAbsent(f[0], t -> new Team(new ArrayList<>(), new ArrayList<>()));
			if (f[1].equals("user")) {
				String[] u = (f[3] + " -").split(" ");
				team.users().add(new User(Long.parseLong(f[2]), u[0], u[1], u[2]));
			} else {
				team.trainings().add("{\"id\":" + f[2] + ",\"title\":\"" + f[3] + "\"}");
			}
		}
		Path store = dir.resolve("localhost.p12");
		if (!Files.exists(store) && new ProcessBuilder("keytool", "-genkeypair", "-alias", "localhost", "-keyalg", "RSA",
				"-dname", "CN=localhost", "-ext", "SAN=dns:localhost", "-validity", "3650", "-storetype", "PKCS12",
				"-keystore", store.toString(), "-storepass", "changeit").inheritIO().start().waitFor() != 0) {
			throw new IOException("keytool failed");
		}
		char[] password = "changeit".toCharArray();
		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		try (FileInputStream in = new FileInputStream(store.toFile())) {
			keyStore.load(in, password);
		}
		KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keys.init(keyStore, password);
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(keys.getKeyManagers(), null, null);
		server = HttpsServer.create(new InetSocketAddress("localhost", 8443), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(tls));
		server.createContext("/", this::handle);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String[] path = (exchange.getRequestURI().getPath() + "/ ").split("/", 3);
		Team team = teams.get(path[1]);
		String endpoint = exchange.getRequestMethod() + " " + path[2].trim();
		User user = team == null ? null : authenticate(team, exchange.getRequestHeaders().getFirst("Authorization"));
		if (team == null) {
			reply(exchange, 404, "{\"error\":\"unknown team\"}");
		} else if (endpoint.equals("PUT client/forgot/password/")) {
			String email = formField(exchange, "e-mail");
			long known = team.users().stream().filter(u -> u.email().equalsIgnoreCase(email)).count();
			reply(exchange, known > 0 ? 200 : 404, Long.toString(known));
		} else if (!endpoint.equals("GET client/login/") && !endpoint.equals("GET training/all/")) {
			reply(exchange, 404, "{\"error\":\"no such endpoint\"}");
		} else if (user == null) {
			reply(exchange, 401, "{\"error\":\"unauthorized\"}");
		} else if (endpoint.startsWith("GET client")) {
			reply(exchange, 200, "{\"data\":{\"id\":" + user.id() + ",\"email\":\"" + user.email() + "\"}}");
		} else {
			reply(exchange, 200, "{\"data\":[" + String.join(",", team.trainings()) + "]}");
		}
	}

	private static User authenticate(Team team, String authorization) {
		String auth = authorization == null ? "" : authorization;
		String basic = auth.startsWith("Basic ") ? new String(Base64.getDecoder().decode(auth.substring(6)), StandardCharsets.UTF_8) : null;
		return team.users().stream()
				.filter(u -> auth.equals("Bearer " + u.token()) && !u.token().equals("-") || (u.email() + ":" + u.password()).equals(basic))
				.findFirst().orElse(null);
	}

	private static String formField(HttpExchange exchange, String name) throws IOException {
		for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
			if (pair.startsWith(name + "=")) {
				return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
			}
		}
		return "";
	}

	private static void reply(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}
}
