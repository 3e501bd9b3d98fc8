/*
 * Stand-in for the donors web API that test.Test pages through, which cannot be reached from here.
 * It answers GET /api/v1/donors with {"hits":[...]}: the donors from..from+size-1 (from is 1-based)
 * of a donors file holding one JSON object a line, and an empty list past the end.
 * Start: java stubs/DonorsApi.java stubs/donors.json 8080
 */
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class DonorsApi {

	public static void main(String[] args) throws Exception {
		List<String> donors = new ArrayList<String>();
		for (String line : Files.readAllLines(Paths.get(args[0]), StandardCharsets.UTF_8)) {
			if (!line.trim().isEmpty())
				donors.add(line.trim());
		}
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[1])), 0);
		server.createContext("/api/v1/donors", exchange -> {
			int from = 1, size = 10;
			String query = exchange.getRequestURI().getRawQuery();
			for (String pair : query == null ? new String[0] : query.split("&")) {
				String[] kv = pair.split("=", 2);
				if (kv[0].equals("from"))
					from = Integer.parseInt(kv[1]);
				if (kv[0].equals("size"))
					size = Integer.parseInt(kv[1]);
			}
			int start = Math.min(Math.max(from - 1, 0), donors.size());
			int end = Math.min(start + size, donors.size());
			byte[] body = ("{\"hits\":[" + String.join(",", donors.subList(start, end)) + "]}").getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		System.out.println("donors stand-in on http://localhost:" + args[1] + ", " + donors.size() + " donors");
	}
}
