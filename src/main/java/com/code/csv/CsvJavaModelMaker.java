/*
 * Model for the Java loader template. It collects one property per CSV column and, inside make(),
 * sets the output subfolder and file name that Generator reads afterwards.
 */
package com.code.csv;

import com.code.generater.ModelMaker;
import com.code.generater.Property;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import skn.utils.BeanUtils;

public class CsvJavaModelMaker extends ModelMaker {
    public String javaPackage;

    public String csvName;

    public CsvJavaModelMaker(String templateName) {
		super(templateName);
	}

	/**
	 * Properties keep the order in which addProperty is called, which is the CSV column order.
	 */
	List<Property> properties = new ArrayList<Property>();

	public void addProperty(String name, String type)
	{
		Property attribute = new Property();
		attribute.setJavaType(type);
		attribute.setPropertyName(name);
		this.properties.add(attribute);
	}

	private boolean constructors;

	@Override
	public Map<String , Object> make()
	{
		// For example, javaPackage "cfg" gives path "cfg", and csvName "student" gives fileName
		// "StudentCfg.java".
		this.path=javaPackage.replace('.', '/');
		try {
			this.fileName=BeanUtils.getMethodName(csvName)+"Cfg.java";
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		Map<String, Object> root = new HashMap<String, Object>();
		root.put("entity", this);
		return root;
	}

	public String getJavaPackage() {
		return javaPackage;
	}

	public void setJavaPackage(String javaPackage) {
		this.javaPackage = javaPackage;
	}

	public String getCsvName() {
		return csvName;
	}

	public void setCsvName(String csvName) {
		this.csvName = csvName;
	}

	public List<Property> getProperties() {
		return properties;
	}

	public void setProperties(List<Property> properties) {
		this.properties = properties;
	}
}
