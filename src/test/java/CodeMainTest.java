/*
 * Drives CodeMain.main end to end with a temporary CSV file and captures what it prints. The tests
 * check the usage messages, compile the generated Java loader with the system compiler and load
 * rows through it, check the text of the C# loader, and check that Generator goes on to the next
 * maker after one fails.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import javax.tools.ToolProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.code.csv.CsvJavaModelMaker;
import com.code.generater.Generator;
import com.csvreader.CsvReader;

public class CodeMainTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Writes student.csv in UTF-8 with three header rows (display names, field names, types) and
	 * two data rows. The Java test expects exactly two rows back, so the header rows must not be
	 * read as data.
	 */
	private File csvDir() throws Exception {
		File dir = tmp.newFolder("in");
		String csv = "编号,名字,分数\nid,name,score\nint,string,float\n1,Tom,90.5\n2,Jerry,78.25\n";
		Files.write(new File(dir, "student.csv").toPath(), csv.getBytes(StandardCharsets.UTF_8));
		return dir;
	}

	/**
	 * Swaps System.out for a UTF-8 buffer while CodeMain.main runs and restores it in finally,
	 * even if main throws, so later tests print normally. It returns everything main printed.
	 */
	private static String run(String... args) throws Exception {
		PrintStream old = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true, "UTF-8"));
		try {
			CodeMain.main(args);
		} finally {
			System.setOut(old);
		}
		return buf.toString("UTF-8");
	}

	@Test
	public void messages() throws Exception {
		String missing = "缺少参数, -help 获取帮助\n";
		assertEquals(missing, run());
		// Having no arguments at all and leaving out -file give the same missing-argument message.
		assertEquals(missing, run("-in", "a", "-javaout", "b"));
		assertEquals("-in inpath -javaout outpath -file student\n-in inpath -csout outpath -file student\n", run("-help"));
	}

	@Test
	public void javaLoaderCompilesAndLoads() throws Exception {
		File in = csvDir();
		File out = new File(tmp.getRoot(), "java");
		run("-in", in.getPath(), "-javaout", out.getPath(), "-file", "student");
		File src = new File(out, "cfg/StudentCfg.java");
		assertTrue(src.exists());

		File classes = tmp.newFolder("classes");
		// The compiler gets the location CsvReader was loaded from as its class path, so the
		// generated source compiles against the CSV library.
		String csvJar = new File(CsvReader.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
		// run returns 0 only when compilation succeeds. Null streams send the compiler's
		// diagnostics to the standard streams.
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null,
				"-cp", csvJar, "-d", classes.getPath(), src.getPath()));
		// The test's class loader is the parent, so the generated class can resolve CsvReader.
		// Closing the loader releases the classes folder.
		try (URLClassLoader loader = new URLClassLoader(new URL[] { classes.toURI().toURL() }, getClass().getClassLoader())) {
			Class<?> cfg = loader.loadClass("cfg.StudentCfg");
			Method load = cfg.getMethod("load", String.class);
			// load is static, so it is invoked with a null target and given the input folder. The
			// CSV types come back boxed: int becomes Integer and float becomes Float, and 78.25 is
			// exact as a float.
			List<?> rows = (List<?>) load.invoke(null, in.getPath());
			assertEquals(2, rows.size());
			Object second = rows.get(1);
			assertEquals(Integer.valueOf(2), cfg.getField("id").get(second));
			assertEquals("Jerry", cfg.getField("name").get(second));
			assertEquals(Float.valueOf(78.25f), cfg.getField("score").get(second));
			assertEquals(Integer.valueOf(1), cfg.getField("id").get(rows.get(0)));
		}
	}

	@Test
	public void csLoaderAtOutputRoot() throws Exception {
		File in = csvDir();
		File out = new File(tmp.getRoot(), "cs");
		// The arguments come in another order than -help shows, which checks that they are read by
		// name.
		run("-file", "student", "-csout", out.getPath(), "-in", in.getPath());
		// The C# file goes to the output root with no cfg folder, unlike the Java file at
		// cfg/StudentCfg.java.
		assertFalse(new File(out, "cfg").exists());
		String cs = new String(Files.readAllBytes(new File(out, "StudentCfg.cs").toPath()), StandardCharsets.UTF_8);
		assertTrue(cs.contains("namespace cfg"));
		// Fields keep the CSV type spelling (int, string, float) and are indented by two tabs.
		assertTrue(cs.contains("public int id;\n\t\tpublic string name;\n\t\tpublic float score;"));
		assertTrue(cs.contains("static List<StudentCfg> Load(string dir)"));
		assertTrue(cs.contains("cfg.name = cells[1];"));
		// Float cells are parsed with the invariant culture, so 90.5 reads the same under any
		// locale.
		assertTrue(cs.contains("cfg.score = float.Parse(cells[2], CultureInfo.InvariantCulture);"));
	}

	@Test
	public void failingMakerDoesNotStopTheNext() throws Exception {
		File out = tmp.newFolder("out");
		// The templates path is relative to the working directory, so this test must run from the
		// project root.
		Generator generator = new Generator("./templates", out.getPath());
		CsvJavaModelMaker bad = new CsvJavaModelMaker("cfgLoaderJava.ftl");
		bad.csvName = "bad";
		bad.javaPackage = "cfg";
		// bad is given a null type so that it fails during generation; good, added after it, must
		// still be written.
		bad.addProperty("x", null);
		CsvJavaModelMaker good = new CsvJavaModelMaker("cfgLoaderJava.ftl");
		good.csvName = "good";
		// A dotted package becomes nested folders: cfg.data gives cfg/data/GoodCfg.java.
		good.javaPackage = "cfg.data";
		good.addProperty("x", "Integer");
		generator.makerList.add(bad);
		generator.makerList.add(good);
		generator.generate();
		String java = new String(Files.readAllBytes(new File(out, "cfg/data/GoodCfg.java").toPath()), StandardCharsets.UTF_8);
		assertTrue(java.contains("package cfg.data;"));
		assertTrue(java.contains("public Integer x;"));
	}
}
