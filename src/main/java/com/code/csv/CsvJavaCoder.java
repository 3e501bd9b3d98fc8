/*
 * Reads the three header rows of a CSV config file and drives template generation from them. Both
 * methods open inpath/filename.csv as UTF-8 and skip the first row. They take column names from
 * the second row and type names from the third, then add one property per column to a model maker.
 * Finally they register the maker with a Generator that reads templates from ./templates and
 * writes under outpath, and run it. The Java variant maps type names through
 * Util.convertToJavaType, while the C# variant keeps them raw.
 */
package com.code.csv;

import com.code.generater.Generator;
import com.code.generater.Util;
import com.csvreader.CsvReader;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class CsvJavaCoder {
	/**
	 * Used as the Java package by CoderJava and as the C# namespace by CoderCs. It is public,
	 * static and mutable, so both variants share it.
	 */
	public static String namespaceString = "cfg";
	
	
	public static void CoderJava(String outpath,String inpath,String filename) throws Exception
	{
		Generator generator = new Generator("./templates",outpath);
		CsvJavaModelMaker loaderMaker = new CsvJavaModelMaker("cfgLoaderJava.ftl");
		loaderMaker.csvName = filename;
		loaderMaker.javaPackage = namespaceString;

		CsvReader r = new CsvReader(inpath+"/"+filename+".csv", ',', Charset.forName("UTF-8"));
		
		List<String> attrList = new ArrayList<String>();
		List<String> typeList = new ArrayList<String>();
		
		//描述
		r.readRecord();
		//属性
		r.readRecord();
		// The column count comes from the attribute row, and the type row is indexed with the same
		// count, so both lists have count entries.
		int count = r.getColumnCount();
		for (int i = 0; i < count; i++)
		{
			attrList.add(r.get(i));
		}
		//类型
		r.readRecord();
		for (int i = 0; i < count; i++)
		{
			typeList.add(r.get(i));
		}
		r.close();
		
		for (int i = 0; i < count; i++)
		{
			// A type other than int, string or float becomes a null Java type here.
			loaderMaker.addProperty(attrList.get(i), Util.convertToJavaType(typeList.get(i)));
		}
		generator.makerList.add(loaderMaker);
		
		generator.generate();
	}
	public static void CoderCs(String outpath,String inpath,String filename) throws Exception
	{
		Generator generator = new Generator("./templates",outpath);
		CsvCsModelMaker csmaker = new CsvCsModelMaker("cfgLoaderCS.ftl");
		csmaker.csvName = filename;
		csmaker.namespace = namespaceString;

		CsvReader r = new CsvReader(inpath+"/"+filename+".csv", ',', Charset.forName("UTF-8"));
		
		List<String> attrList = new ArrayList<String>();
		List<String> typeList = new ArrayList<String>();
		
		//描述
		r.readRecord();
		//属性
		r.readRecord();
		int count = r.getColumnCount();
		for (int i = 0; i < count; i++)
		{
			attrList.add(r.get(i));
		}
		//类型
		r.readRecord();
		for (int i = 0; i < count; i++)
		{
			typeList.add(r.get(i));
		}
		r.close();
		
		for (int i = 0; i < count; i++)
		{
			csmaker.addProperty(attrList.get(i), typeList.get(i));
		}
		generator.makerList.add(csmaker);
		
		generator.generate();	
	}
}
