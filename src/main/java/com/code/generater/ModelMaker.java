/*
 * Base for template models: subclasses build the data map in make() and may set path and fileName
 * for Generator.
 */
package com.code.generater;

import java.util.Map;

public abstract class ModelMaker {
	
	public String templateName;
	
	
	public abstract Map<String , Object> make();
	
	public ModelMaker(String templateName)
	{
		this.templateName=templateName;
	}
	public String path="";
	public String fileName="outputfile.txt";
}
