/*
 * Renders every registered ModelMaker through a FreeMarker template. generate() sets the template
 * folder and creates the output folder. Then, for each maker, it calls make(), loads the template
 * named by the maker and writes the output to outputPath/path/fileName. An IO or template error is
 * printed, and the loop moves on to the next maker.
 */
package com.code.generater;

import freemarker.template.Configuration;
import freemarker.template.DefaultObjectWrapper;
import freemarker.template.Template;
import freemarker.template.TemplateException;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

public class Generator
{
	private String templatePath;
	private String outputPath;
	File outDirFile;
	public Generator(String tPath,String out)
	{
		this.templatePath=tPath;
		this.outputPath=out;
	}
	public List<ModelMaker> makerList=new ArrayList<ModelMaker>();
	
	public void generate()
	{
		Configuration cfg = new Configuration();
		try {
			cfg.setDirectoryForTemplateLoading(new File(templatePath));
		} catch (IOException e) {
			e.printStackTrace();
		}
		cfg.setObjectWrapper(new DefaultObjectWrapper());
		outDirFile = new File(outputPath);
		// mkdir creates only one level, but getOutPutFile later calls mkdirs, which also creates
		// any missing parents.
		if(!outDirFile.exists())
			outDirFile.mkdir();
		
		for(ModelMaker modelMaker:makerList)
		{
			try
			{
				// make() must run before path and fileName are read, because makers set both
				// inside make().
				Object object = modelMaker.make();
				Template template = cfg.getTemplate(modelMaker.templateName);
				
				File outPutFile = getOutPutFile(modelMaker.path,modelMaker.fileName);
				if (outPutFile != null)
				{
					// FileWriter uses the platform default charset, and try-with-resources closes
					// the file even if process throws.
					try (Writer javaWriter = new FileWriter(outPutFile))
					{
						template.process(object, javaWriter);
						javaWriter.flush();
					}
				}
				
			} catch (IOException | TemplateException e)
			{
				e.printStackTrace();
			}
		}
	}
	private static File getOutPutFile(File outDirFile, String javaPackage, String javaClassName)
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
	 * An empty path puts the file directly in the output folder.
	 */
	private File getOutPutFile(String path,String filename)
	{
		File packagePath = new File(outDirFile, path);
		File file = new File(packagePath, filename);
		
		if (!packagePath.exists())
		{
			packagePath.mkdirs();
		}
		return file;
	}
}
