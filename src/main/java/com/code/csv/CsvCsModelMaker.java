/*
 * Builds the template model for one CSV file rendered as C#: make sets the output file name from
 * the CSV name and returns a map whose only entry is this object, so the template reads its fields
 * and getters, namespace included.
 */
package com.code.csv;

import java.util.HashMap;
import java.util.Map;

import skn.utils.BeanUtils;

/**
 * Template model for one CSV file rendered as C#; the template sees this object as "entity".
 * Columns keep the raw CSV type text.
 */
public class CsvCsModelMaker extends CsvJavaModelMaker {
	public String namespace;

	public CsvCsModelMaker(String templateName) {
		super(templateName);
	}

	@Override
	public Map<String , Object> make()
	{
		// The namespace makes no folders: the file lands in the output root, e.g. StudentCfg.cs.
		try {
			// getMethodName upper-cases the first letter (student gives Student). An empty csvName
			// throws, and the catch only prints it, so fileName keeps its old value.
			this.fileName=BeanUtils.getMethodName(csvName)+"Cfg.cs";
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		Map<String, Object> root = new HashMap<String, Object>();
		root.put("entity", this);
		return root;
	}

	public String getNamespace() {
		return namespace;
	}
}
