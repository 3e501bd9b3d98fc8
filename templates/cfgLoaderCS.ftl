<#assign className = entity.csvName?cap_first + "Cfg">
using System.Collections.Generic;
using System.Globalization;
using System.IO;
using System.Text;

namespace ${entity.namespace}
{
	public class ${className}
	{
<#list entity.properties as p>
		public ${p.javaType} ${p.propertyName};
</#list>

		// Reads the data rows of <dir>/${entity.csvName}.csv, after its three header rows.
		public static List<${className}> Load(string dir)
		{
			List<${className}> list = new List<${className}>();
			string[] lines = File.ReadAllLines(Path.Combine(dir, "${entity.csvName}.csv"), Encoding.UTF8);
			for (int i = 3; i < lines.Length; i++)
			{
				string[] cells = lines[i].Split(',');
				${className} cfg = new ${className}();
<#list entity.properties as p>
<#if p.javaType == "int">
				cfg.${p.propertyName} = int.Parse(cells[${p?index}], CultureInfo.InvariantCulture);
<#elseif p.javaType == "float">
				cfg.${p.propertyName} = float.Parse(cells[${p?index}], CultureInfo.InvariantCulture);
<#else>
				cfg.${p.propertyName} = cells[${p?index}];
</#if>
</#list>
				list.Add(cfg);
			}
			return list;
		}
	}
}
