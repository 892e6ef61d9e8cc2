/*
 * Helpers for the English-to-other-language workflow: filtering English terms, exporting the
 * English terms still lacking a translation as numbered lines, and parsing such lines back to
 * merge translations into a FullDictionary. The numbers written by prepareTranslationList are the
 * keys that termListToMap reads, so both lists must come from the same sorted export.
 */
package pl.edu.sybeto.termtrans;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pl.edu.sybeto.termtrans.dictionary.FullDictionary;
import pl.edu.sybeto.termtrans.dictionary.Term;
import pl.edu.sybeto.termtrans.dictionary.TermCluster;

public class DictUtil {
	
	/**
	 * Missing terms are sorted before numbering from 1, so an unchanged dictionary always yields
	 * the same numbers; e.g. {"ring", "field"} gives "1[field]" and "2[ring]".
	 */
	public static List<String> prepareTranslationList(FullDictionary dict, String to) {
		Set<String> mt = dict.getMissingTranslations("en", to);
		List<String> trIn = new ArrayList<>(mt);
		Collections.sort(trIn);
		List<String> trOut = new ArrayList<>();
		int i=1;
		for(String s:trIn) {
			trOut.add(String.format("%d[%s]",i++,s));
		}
		return trOut;
	}
	
	public static void filterDictionary(FullDictionary d) {
		List<String> vs = d.getTermValues("en");
		for(String v:vs) {
			if(!validTerm(v)) {
				d.deleteTerm(new Term("en",v));
			}
		}
	}
	
	/**
	 * True when the text has at least one letter; \p{Alpha} is ASCII-only here, so "x2" passes
	 * while "123" and a term of only Cyrillic letters fail.
	 */
	public static boolean validTerm(String v) {
		return v.matches(".*\\p{Alpha}.*");
	}
	
	public static Map<Integer,String> termListToMap(List<String> strs) throws Exception {
		Map<Integer,String> res = new HashMap<>();
		// No whitespace is allowed between number and bracket here, the text is trimmed, a
		// repeated number keeps the last line, and any non-matching line aborts the whole parse.
		Pattern p = Pattern.compile("^(\\d+)\\[(.*)\\]$");
		for(String s:strs) {
			Matcher m = p.matcher(s);
			if(m.matches()) {
				res.put(Integer.parseInt(m.group(1)),m.group(2).trim());
			} else {
				throw new Exception("Unable to match string: "+s);
			}
		}
		return res;
	}
	
	public static void updateTerms(FullDictionary d, List<String> termListEn, List<String> termListTrans, String lang) throws Exception {
		Map<Integer,String> enTerm = termListToMap(termListEn);
		Map<Integer,String> trTerm = termListToMap(termListTrans);
		// Translations are paired with English terms by equal number; each English term must
		// already have a cluster in d.
		for(Map.Entry<Integer,String> e:enTerm.entrySet()) {
			TermCluster c = d.getCluster(new Term("en",e.getValue()));
			List<Term> tl = new ArrayList<>(c.terms());
			tl.add(new Term(lang,trTerm.get(e.getKey())));
			d.registerCluster(new TermCluster(tl));
		}
	}

}
