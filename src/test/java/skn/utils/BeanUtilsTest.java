/*
 * Exercises BeanUtils's reflection helpers on a small nested bean: getting and setting properties
 * by name, copying only the named properties, calling methods by name, reading a static field and
 * capitalizing names. Other tests tie the failing lookups to their exceptions and capture what
 * getObjectValue and main print by swapping System.out.
 */
package skn.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.Callable;

import org.junit.Test;

public class BeanUtilsTest {

	/**
	 * born has only a getter, and add has two overloads: one takes two Integers and the other
	 * takes a Number.
	 */
	public static class Bean {
		public static String KIND = "bean";
		private String name;
		private Integer count;
		private Date born;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public Integer getCount() {
			return count;
		}

		public void setCount(Integer count) {
			this.count = count;
		}

		public Date getBorn() {
			return born;
		}

		public void add(Integer a, Integer b) {
			count = a + b;
		}

		public void add(Number a) {
			count = a.intValue() * 10;
		}
	}

	/**
	 * Captures System.out as UTF-8 while r runs, restores it in finally and returns the text.
	 */
	private static String out(Callable<?> r) throws Exception {
		PrintStream old = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true, "UTF-8"));
		try {
			r.call();
		} finally {
			System.setOut(old);
		}
		return buf.toString("UTF-8");
	}

	@Test
	public void propertiesAndMethods() throws Exception {
		Bean from = new Bean();
		BeanUtils.setProperty(from, "name", "Tom");
		// 3 is autoboxed to Integer, which matches setCount(Integer).
		BeanUtils.setProperty(from, "count", 3);
		assertEquals("Tom", BeanUtils.getProperty(from, "name"));
		assertEquals(3, BeanUtils.getProperty(from, "count"));

		Bean to = new Bean();
		// Only name is copied, so count stays null on to. Passing a list of names works the same
		// way.
		BeanUtils.copyProperties(from, to, "name");
		assertEquals("Tom", to.getName());
		assertNull(to.getCount());
		BeanUtils.copyProperties(from, to, Arrays.asList("count"));
		assertEquals(Integer.valueOf(3), to.getCount());

		// add(Integer, Integer) is found from the arguments' classes, so 4 + 5 gives 9.
		BeanUtils.doMethod(to, "add", 4, 5);
		assertEquals(Integer.valueOf(9), to.getCount());
		// An explicit parameter class list picks add(Number), so 2 * 10 gives 20.
		BeanUtils.doMethod(to, "add", new Class[] { Number.class }, 2);
		assertEquals(Integer.valueOf(20), to.getCount());

		assertEquals("bean", BeanUtils.getStaticProperty(Bean.class, "KIND"));
		assertEquals("Name", BeanUtils.getMethodName("name"));
		// A name that is already capitalized comes back unchanged.
		assertEquals("Student", BeanUtils.getMethodName("Student"));
	}

	@Test
	public void lookupsThatFail() throws Exception {
		// A name the class lacks gives null rather than an exception.
		assertNull(BeanUtils.getMethod(Bean.class, "missing"));
		// doMethod looks the method up by the arguments' own classes, so add(Number) is not found
		// for a Long.
		try {
			BeanUtils.doMethod(new Bean(), "add", 1L);
			throw new AssertionError("no add(Long)");
		} catch (NullPointerException expected) {
		}
		try {
			// An empty name throws ArrayIndexOutOfBoundsException.
			BeanUtils.getMethodName("");
			throw new AssertionError("empty name");
		} catch (ArrayIndexOutOfBoundsException expected) {
		}
	}

	@Test
	public void printsFieldsAndA() throws Exception {
		Bean bean = new Bean();
		bean.born = new Date(0);
		String printed = out(() -> {
			BeanUtils.getObjectValue(bean);
			return null;
		});
		// The expected text shows one class per field in declared order, static KIND first, then
		// the Date's value after a Date type: prefix.
		assertEquals("class java.lang.String\nclass java.lang.String\nclass java.lang.Integer\nclass java.util.Date\n"
				+ "Date type:" + new Date(0) + "\n", printed);
		// main prints the class of A twice.
		assertEquals("class skn.utils.A\nclass skn.utils.A\n", out(() -> {
			BeanUtils.main(new String[0]);
			return null;
		}));
	}
}
