/*
 * Plain mutable holder with no checks: either field stays null until its setter runs, and
 * templates read both through the getters.
 */
package com.code.generater;

/**
 * One CSV column as the templates see it: its name and its type.
 */
public class Property {
	private String javaType;
	private String propertyName;

	public String getJavaType() {
		return javaType;
	}

	public void setJavaType(String javaType) {
		this.javaType = javaType;
	}

	public String getPropertyName() {
		return propertyName;
	}

	public void setPropertyName(String propertyName) {
		this.propertyName = propertyName;
	}
}
