/*
 * Command-line entry point that reads three flag/value pairs and passes the input folder, output
 * folder and CSV base name to CsvJavaCoder, which generates either a Java or a C# loader.
 */
import com.code.csv.CsvJavaCoder;

public class CodeMain {
	
	public static final String CMD_IN="-in";
	public static final String CMD_JAVAOUT="-javaout";
	public static final String CMD_CSOUT="-csout";
	public static final String CMD_FILENAME="-file";
	public static final String CMD_HELP="-help";
	public static void main(String[] args) throws Exception{
	
		if(args.length==0)
		{
			System.out.println("缺少参数, -help 获取帮助");
			return;
		}
		
		if(args[0].equals(CMD_HELP))
		{
			System.out.println("-in inpath -javaout outpath -file student");
			System.out.println("-in inpath -csout outpath -file student");
			return;
		}
		
		if(args.length<6)
		{
			System.out.println("缺少参数, -help 获取帮助");
			return;
		}
		
		String inpath="";
		String outpath="";
		String filename="";
		boolean isJava=true;
		
		// Only the first six arguments are read, as three flag/value pairs at even indexes. Extra
		// arguments are ignored, and unknown flags leave their targets empty.
		for(int i=0;i<3;i++)
		{
			String cmd=args[2*i];
			switch(cmd)
			{
			case CMD_IN:inpath=args[2*i+1];break;
			case CMD_JAVAOUT:outpath=args[2*i+1];break;
			// If both -javaout and -csout are given, the later one sets outpath, but isJava stays
			// false.
			case CMD_CSOUT:outpath=args[2*i+1];isJava=false;break;
			case CMD_FILENAME:filename=args[2*i+1];break;
			}
		}
		if(isJava)
		{
			CsvJavaCoder.CoderJava(outpath, inpath, filename);
		}else
		{
			CsvJavaCoder.CoderCs(outpath, inpath, filename);
		}
	}
	
	
	
}
