/*
 * Downloads donor records page by page from a JSON web API and writes each page to its own CSV
 * file. A hard-coded sample response is parsed first, and the keys of its first hit fix the column
 * order used for every page. The main loop then requests pages of 100 records, converts each hit
 * into one CSV row, and logs and skips any page that fails.
 */
package test;

import com.csvreader.CsvWriter;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Test {

	private static final Logger logger = LoggerFactory.getLogger(Test.class);

	public static void main(String[] args) {
		// The sample has the same shape as a real API response; only its first hit is read, and
		// only for its keys.
		String jsonText = "{'hits':[{'id':'DO222843','projectId':'MELA-AU','primarySite':'Skin','ssmCount':964360,'ssmAffectedGenes':51565,'cnsmExists':false,'stsmExists':true,'sgvExists':false,'methSeqExists':false,'methArrayExists':false,'expSeqExists':false,'expArrayExists':false,'pexpExists':false,'mirnaSeqExists':false,'jcnExists':false,'ageAtDiagnosis':76,'ageAtDiagnosisGroup':'70 - 79','survivalTime':907,'gender':'male','vitalStatus':'deceased','tumourStageAtDiagnosis':'IIC','availableDataTypes':['ssm','stsm'],'analysisTypes':['WGS'],'state':'live'}],'facets':{},'pagination':{'count':1,'total':19290,'size':1,'from':1,'pages':19290,'sort':'ssmAffectedGenes','order':'desc'}}";
		JSONObject jsonObject = JSONObject.fromObject(jsonText);
		List hits = jsonObject.getJSONArray("hits");
		// the keys of this sample record define the CSV column order
		Map<String,Object> map = (Map<String,Object>)hits.get(0);
		for(String key : map.keySet()){
			System.out.println(key+": "+map.get(key));
		}
		int index = 1;
		// Each pass handles 100 records, so 194 passes use start indexes 1, 101, ... 19301 and end
		// with out/19301.csv.
		for (int i = 0; i < 194; i++) {
			logger.info("访问第" + i + "次，开始条目为第" + index);
			CsvWriter cwriter = null;
			try {
				// The system property dcc.url overrides the default base URL, and %7B%7D is an
				// empty filter object.
				String s = Http4Util.get(System.getProperty("dcc.url", "https://dcc.icgc.org") + "/api/v1/donors?filters=%7B%7D&from=" + index + "&size=100");
				Map<String, Object> donorBean = (Map) JSONObject.toBean(JSONObject.fromObject(s), HashMap.class);
				JSONObject arr = JSONObject.fromObject(s);

				List list = arr.getJSONArray("hits");
				// The out directory must already exist, or FileWriter throws and the page goes to
				// the catch block.
				File outFile = new File("out/" + index + ".csv");
				BufferedWriter writer = new BufferedWriter(new FileWriter(outFile));
				cwriter = new CsvWriter(writer, ',');
				for (Object o : list) {
					@SuppressWarnings("unchecked")
					Map<String, Object> jmap = (Map<String, Object>)o;
					List<String> sliStrings = new ArrayList<>();
					// A key missing from a hit gives an empty cell, so every row keeps the
					// sample's column count and order.
					for(String key : map.keySet()){
						Object v = jmap.get(key);
						if(v == null)
							sliStrings.add("");
						else
							sliStrings.add(v.toString());
					}
					cwriter.writeRecord(sliStrings.toArray(new String[0]));
				}
			} catch (Exception e) {
				// A failed page is logged by its start index with the cause; the loop moves on to the
				// next page.
				logger.error("index=" + index, e);
			} finally {
				// cwriter stays null if the request or file open failed before it was built.
				if (cwriter != null)
					cwriter.close();
			}
			index += 100;
		}
	}

}
