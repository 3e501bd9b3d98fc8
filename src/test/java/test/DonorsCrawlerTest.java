/*
 * Runs test.Test.main against a local HttpServer that imitates the donors API and points it there
 * through the dcc.url system property. It then checks the CSV pages written under ./out, one file
 * per from index in steps of 100. With 150 donors, 1.csv holds 100 rows and 101.csv holds 50.
 * from=201 answers with something that is not JSON, so that test shows the crawler logs the index
 * to System.err and goes on.
 */
package test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.sun.net.httpserver.HttpServer;

public class DonorsCrawlerTest {

	/** 150 donors, their keys in another order than the sample's; donor 2 lacks gender; page 201 fails. */
	private static String page(String query) {
		Matcher m = Pattern.compile("from=(\\d+)&size=(\\d+)").matcher(query);
		m.find();
		int from = Integer.parseInt(m.group(1));
		if (from == 201)
			return "not json";
		List<String> hits = new ArrayList<String>();
		// Serves the donors from through from+size-1, capped at 150, so from=101 with size 100
		// gives D101 to D150. Donor 2 leaves out gender, which checks that the crawler writes an
		// empty cell.
		for (int n = from; n < from + Integer.parseInt(m.group(2)) && n <= 150; n++)
			hits.add("{\"state\":\"live\"," + (n == 2 ? "" : "\"gender\":\"g" + n + "\",") + "\"id\":\"D" + n + "\",\"ssmCount\":" + n + "}");
		return "{\"hits\":[" + String.join(",", hits) + "]}";
	}

	private static List<String> lines(String name) throws Exception {
		return Files.readAllLines(new File("out", name).toPath(), StandardCharsets.UTF_8);
	}

	@org.junit.Test
	public void writesEachPage() throws Exception {
		// Port 0 takes a free port, which is read back from getAddress to build dcc.url.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/api/v1/donors", exchange -> {
			byte[] body = page(exchange.getRequestURI().getRawQuery()).getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		// A crawl's own out/ is moved aside while the test writes there, and put back after.
		File out = new File("out");
		File kept = new File("out.kept");
		// had records whether an existing out folder was moved, so finally only restores one that
		// existed.
		boolean had = out.renameTo(kept);
		out.mkdir();
		PrintStream err = System.err;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		System.setErr(new PrintStream(log, true, "UTF-8"));
		System.setProperty("dcc.url", "http://localhost:" + server.getAddress().getPort());
		try {
			test.Test.main(new String[0]);

			List<String> first = lines("1.csv");
			assertEquals(100, first.size());
			// Limit -1 keeps empty cells at the end. Columns follow the crawler's own order, not
			// the JSON key order: id at 0, ssmCount at 3, gender at 18 and state at 23.
			String[] cells = first.get(0).split(",", -1);
			assertEquals(24, cells.length);
			assertEquals("D1", cells[0]);
			assertEquals("1", cells[3]);
			assertEquals("", cells[4]);
			assertEquals("g1", cells[18]);
			assertEquals("live", cells[23]);
			// Donor 2 has no gender, so its cell is empty.
			assertEquals("", first.get(1).split(",", -1)[18]);
			assertEquals("D100", first.get(99).split(",")[0]);
			List<String> second = lines("101.csv");
			assertEquals(50, second.size());
			assertEquals("D150", second.get(49).split(",")[0]);
			assertFalse(new File(out, "201.csv").exists());
			assertTrue(log.toString("UTF-8").contains("index=201"));
			// File.length gives 0 both for an empty file and for a missing one, so these two
			// checks only show that no rows were written past the data.
			assertEquals(0, new File(out, "301.csv").length());
			assertEquals(0, new File(out, "19301.csv").length());
		} finally {
			System.setErr(err);
			System.clearProperty("dcc.url");
			server.stop(0);
			// Deletes every page name from 1 to 19301 in steps of 100 and then out itself, which
			// can only be removed once it is empty.
			for (int index = 1; index <= 19301; index += 100)
				new File(out, index + ".csv").delete();
			out.delete();
			if (had)
				kept.renameTo(out);
		}
	}
}
