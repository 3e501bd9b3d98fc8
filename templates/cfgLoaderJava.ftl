<#assign className = entity.csvName?cap_first + "Cfg">
package ${entity.javaPackage};

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import com.csvreader.CsvReader;

public class ${className} {
<#list entity.properties as p>
	public ${p.javaType} ${p.propertyName};
</#list>

	/**
	 * Reads the data rows of <dir>/${entity.csvName}.csv, after its three header rows.
	 */
	public static List<${className}> load(String dir) throws Exception
	{
		List<${className}> list = new ArrayList<${className}>();
		CsvReader r = new CsvReader(dir+"/${entity.csvName}.csv", ',', Charset.forName("UTF-8"));
		r.readRecord();
		r.readRecord();
		r.readRecord();
		while (r.readRecord())
		{
			${className} cfg = new ${className}();
<#list entity.properties as p>
			cfg.${p.propertyName} = ${p.javaType}.valueOf(r.get(${p?index}));
</#list>
			list.add(cfg);
		}
		r.close();
		return list;
	}
}
