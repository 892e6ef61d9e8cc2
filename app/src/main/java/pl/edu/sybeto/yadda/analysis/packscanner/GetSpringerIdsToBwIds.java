/*
 * Scans every element in a pack directory and writes one CSV row per journal article, linking its
 * BWMETA id to its DOI and its Springer journal and article numbers. main keeps only articles, via
 * isArticle. It takes the journal and article ids from the source-id attribute, or failing that
 * from a Springer id, and adds the getNmjr value. Articles that yield neither are dumped as BWMETA
 * 2.2 to standard output.
 */
package pl.edu.sybeto.yadda.analysis.packscanner;

import au.com.bytecode.opencsv.CSVWriter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;
import java.util.Locale;

import pl.edu.sybeto.model.bwmeta.y.YAttribute;
import pl.edu.sybeto.model.bwmeta.y.YElement;
import pl.edu.sybeto.model.bwmeta.y.YExportable;
import pl.edu.sybeto.model.bwmeta.y.YStructure;
import pl.edu.sybeto.model.general.MetadataTransformers;
import pl.edu.sybeto.model.transformers.MetadataWriter;
import pl.edu.sybeto.model.transformers.bwmeta.y.BwmetaTransformerConstants;
import pl.edu.sybeto.yadda.common.utils.Pair;

/**
 * Dla wszystkich pakow scanuje zalaczone elementy i pobiera id springerowe + DOI .. zakladam ze publikacja
 * jest "warstwowa" 
 */
public class GetSpringerIdsToBwIds {

    /**
     * Serializer used only to print articles that yield no journal and article ids.
     */
    static MetadataWriter<YExportable> wri = MetadataTransformers.BTF.<YExportable>getWriter(BwmetaTransformerConstants.Y, BwmetaTransformerConstants.BWMETA_2_2);
    
    static boolean isArticle(YElement el)
    {
    	if (el.getStructure("bwmeta1.hierarchy-class.hierarchy_Journal")!=null) {
    		YStructure struct = el.getStructure("bwmeta1.hierarchy-class.hierarchy_Journal");
    		// The current level of the Journal hierarchy must be the article level, compared
    		// ignoring case.
    		if (struct.getCurrent().getLevel().equalsIgnoreCase("bwmeta1.level.hierarchy_Journal_Article")) {
    			return true;
    		} else return false;
    	} else return false;
    }
    
    static String getDOI(YElement el)
    {
    	// Only the first DOI is used, uppercased with Locale.US so the result does not depend on
    	// the default locale.
    	List<String> ids = el.getIds("bwmeta1.id-class.DOI");
    	if (!ids.isEmpty()) {
    		return ids.get(0).toUpperCase(Locale.US);
    	} else return null;
    }
    
    /**
     * Left-pads with zeros to five characters: 42 becomes 00042; longer strings are returned
     * unchanged.
     */
    static String getFiveDigitsString(String init)
    {
    	String out = init;
    	while (out.length()<5) out = "0"+out; 
    	return out;
    }
    
    /**
     * @return pair of strings: journal and article id, or null if none found
     */
    static Pair<String,String> journalArticleIdFromPath(YElement el)
    {
    	// The source-id attribute wins when present: JOU=42/ART=7 gives (00042, 7). A missing
    	// segment leaves that side null instead of making the method return null.
    	List<YAttribute> atts = el.getAttributes("source-id");
    	if (!atts.isEmpty()) {
    		String[] sources = atts.get(0).getValue().split("/");
    		
    		String jou = null,art = null;
    		for (String sor:sources) {
    			if (sor.startsWith("JOU=")) jou = getFiveDigitsString(sor.split("=")[1]);
    			if (sor.startsWith("ART=")) art = sor.split("=")[1];
    		}
    		return new Pair<String, String>(jou,art);
    	} else   {
    		// Otherwise the first Springer id with more than two slash parts is used: 42/x/7 gives
    		// (00042, 7). If the last part equals the padded journal id and there are more than
    		// three parts, the part before it is taken, so 42/x/7/00042 also gives (00042, 7).
    		List<String> ids = el.getIds("bwmeta1.id-class.Springer");
            for (String id:ids) {
            	String[] parts = id.split("/");
            	if (parts.length>2) {
            		String jou = getFiveDigitsString(parts[0]);
            		String art = parts[parts.length-1];
                    if (jou.equalsIgnoreCase(art) && parts.length>3 ) art = parts[parts.length-2];
            		return new Pair<String, String>(jou,art);
            	}
            }
    	}
        return null; //no any
    }
    
    /**
     * Uses the first SpringerImport id that has any slash parts: a/b/c gives b/c, and c alone
     * gives c; returns null when there is no such id.
     */
    static String getNmjr(YElement el) {
        List<String> ids = el.getIds("bwmeta1.id-class.SpringerImport");
        for (String id:ids) {
        	String[] parts = id.split("/");
        	if (parts.length>=2) {
        		return parts[parts.length-2] + "/"+parts[parts.length-1];
        	} else {
        		if (parts.length>0) {
        			return parts[parts.length-1];
        		}
        	}
        }
        return null;
    }
    
    
    
    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) throws FileNotFoundException, IOException, pl.edu.sybeto.model.transformers.TransformationException {
        if (args.length != 2) System.err.println("Two arguments - directory with files and output file");
        
        // Rows follow iteration order, five columns each: element id, DOI, journal id, article id
        // and the getNmjr value.
        CSVWriter csvWriter = new CSVWriter(new FileWriter(args[1]));
        PackDirToYElementIterator iter = new PackDirToYElementIterator(new File(args[0]));
        
        while (iter.hasNext()) {
        	YElement el = iter.next();
        	if (isArticle(el)) {
        		String doi = getDOI(el);
        		Pair<String,String> pair = journalArticleIdFromPath(el);
        		if (pair!=null) {
        			String journalId = pair.getFirst();
        			String artId = pair.getSecond();
            		csvWriter.writeNext(new String[]{el.getId(),doi,journalId,artId,getNmjr(el)});
                } else {
                   System.err.println("No journal article for: ");
            	   System.out.println(wri.write(el,new Object[0]));
            	   // The fallback row has five columns with the literal "null" as journal and article
            	   // id, and it is written only when a DOI exists.
            	   if (doi!=null) 
            		   csvWriter.writeNext(new String[]{el.getId(),doi,"null","null",getNmjr(el)});
            	}
        	}
        }
        // Closing flushes the CSV; System.exit then ends the JVM even if importer threads are
        // still running.
        csvWriter.close();
        
        System.exit(0);
    }
}
