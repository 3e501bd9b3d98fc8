/*
 * Pins down Util's two mappings for the CSV type names int, string and float. convertValue parses
 * a cell into the matching boxed value, and convertToJavaType names the Java class. An unknown
 * name gives null in both, and names are matched case-sensitively (Int is unknown). A malformed
 * number throws NumberFormatException instead.
 */
package com.code.generater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class UtilTest {

	@Test
	public void convertValue() {
		assertEquals(Integer.valueOf(12), Util.convertValue("12", "int"));
		assertEquals(Float.valueOf(1.5f), Util.convertValue("1.5", "float"));
		assertEquals("12", Util.convertValue("12", "string"));
		assertNull(Util.convertValue("12", "double"));
	}

	@Test(expected = NumberFormatException.class)
	public void malformedNumberThrows() {
		Util.convertValue("1.5", "int");
	}

	@Test
	public void convertToJavaType() {
		assertEquals("Integer", Util.convertToJavaType("int"));
		assertEquals("String", Util.convertToJavaType("string"));
		assertEquals("Float", Util.convertToJavaType("float"));
		assertNull(Util.convertToJavaType("Int"));
	}
}
