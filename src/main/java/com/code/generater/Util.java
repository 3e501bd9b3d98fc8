/*
 * Maps the CSV type names "int", "string" and "float" to Java values or boxed type names. Matching
 * is case-sensitive, and any other name gives null.
 */
package com.code.generater;

import java.io.File;

public class Util {
	public static final String CFG_TYPE_INT = "int";
	public static final String CFG_TYPE_STRING = "string";
	public static final String CFG_TYPE_FLOAT = "float";

	private static File toJavaFilename(File outDirFile, String javaPackage, String javaClassName)
	{
			String packageSubPath = javaPackage.replace('.', '/');
			File packagePath = new File(outDirFile, packageSubPath);
			File file = new File(packagePath, javaClassName + ".java");
			if (!packagePath.exists())
			{
				packagePath.mkdirs();
			}
			return file;
	}


	/**
	 * For example, ("3", "int") gives Integer 3. A non-numeric value for int or float throws
	 * NumberFormatException, and a null type throws NullPointerException in the switch.
	 */
	public static Object convertValue(String value,String type)
	{
		switch(type)
		{
			case CFG_TYPE_INT:return Integer.parseInt(value);
			case CFG_TYPE_STRING:return value;
			case CFG_TYPE_FLOAT:return Float.parseFloat(value);
		}
		
		return null;
	}

	/**
	 * For example, "float" gives "Float", and "Int" gives null.
	 */
	public static String convertToJavaType(String type)
	{
		switch(type)
		{
		case CFG_TYPE_INT:return "Integer";
		case CFG_TYPE_STRING:return "String";
		case CFG_TYPE_FLOAT:return "Float";
		}
		return null;
	}

}
