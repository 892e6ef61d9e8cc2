/*
 * Command-line driver with three modes, chosen by the local flags at the top of main; as set, only
 * file translation runs. Translation mode loads the dictionary through Translator, builds one
 * translator per language, translates every file under per-language subdirectories and prints
 * token statistics. The term-list mode writes numbered lists of English terms that lack a
 * translation. The update mode reads those lists back from the same working directory, pairs each
 * line by number with a translated list, and merges the translations into the dictionary.
 */
package pl.edu.sybeto.termtrans;

import com.google.common.base.Function;
import com.google.common.collect.Collections2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.io.FileUtils;

import pl.edu.sybeto.termtrans.dictionary.FullDictionary;
import pl.edu.sybeto.termtrans.dictionary.Term;
import pl.edu.sybeto.termtrans.dictionary.TermCluster;
import pl.edu.sybeto.termtrans.io.DictionaryReader;
import pl.edu.sybeto.termtrans.io.DictionaryWriter;
import pl.edu.sybeto.termtrans.io.FullDictionaryBuilder;
import pl.edu.sybeto.termtrans.translator.NodeTermTranslator;

public class App {
	public static void main(String[] args) throws IOException, Exception {
		boolean testTranslationOnFiles = true;
		boolean prepareTermList=false;
		boolean updateDictionary=false;
		
		if(testTranslationOnFiles) {
			// The first argument overrides the input root and the second the output root; each
			// falls back to a fixed path when absent.
			String inDir = args.length > 0 ? args[0] : "/home/someuser/work/math-plaintext/by_lang";
			String outDir = args.length > 1 ? args[1] : "/tmp/trans-out";

			
			long ct = System.currentTimeMillis();
			Translator t = new Translator();
			t.init();
			// Building these four translators up front makes the printed time cover dictionary
			// loading plus index building; any other language code is built on first use inside
			// translate.
			String[] langs = { "fr", "de", "cz", "ru"};
			for (String lang : langs) {
				t.getTranslatorInstance(lang);
			}
			System.out.println("Dictionary init in: "
					+ (System.currentTimeMillis() - ct) + "msec");

			File od = new File(outDir);
			if (!od.exists())
				od.mkdirs();

			ct = System.currentTimeMillis();
			File id = new File(inDir);
			for (String lang : id.list()) {
				// Only subdirectory names of exactly two lowercase letters count as language
				// codes, so "de" is processed while "DE" or "de_old" is skipped.
				if (lang.matches("[a-z]{2}")) {
					System.out.println("Starting translation for lang " + lang);
					File oldir = new File(od, lang);
					oldir.mkdirs();
					File ldir = new File(id, lang);
					// Each file keeps its name under outDir/lang; nested directories are skipped,
					// not recursed into.
					for (File f : ldir.listFiles()) {
						if (f.isFile()) {
							System.out.println("Translating file: "
									+ f.getAbsolutePath());
							String content = FileUtils.readFileToString(f);
							String translation = t.translate(content, lang);
							FileUtils.writeStringToFile(new File(oldir,
									f.getName()), translation);
							System.out.println("Translated file " + f);
						}
					}
				}
			}

			System.out.println("Translation of all files finished, in "
					+ (System.currentTimeMillis() - ct) + "msec");
			
			System.out.println("Stats:");
			// Stats cover only the four pre-built languages, not every language directory that was
			// translated.
			for (String lang : langs) {
				NodeTermTranslator ti = t.getTranslatorInstance(lang);
				System.out.println(String.format("%s: tokens: %d translations: %d trigram hit: %d",lang,ti.getTotalInputTokens(),ti.getTotalTranslations(),ti.getTotalTrigramHit()));
			}
			
			
		}
		// Working directory for the term-list and update modes, overridable with the
		// termtrans.transDir property; file names are appended by plain concatenation, so the
		// value needs a trailing separator.
		final String transDir = System.getProperty("termtrans.transDir", "/home/someuser/tmp/trans/");
		
		if(prepareTermList) {

			FullDictionaryBuilder b = new FullDictionaryBuilder();

			DictionaryReader r = new DictionaryReader();
			r.readDictionaryFromResource("/math_dictionary_v0.txt", b);
			FullDictionary d = b.getDictionary();

			// Drops English terms that contain no letter, together with their whole clusters,
			// before any list is built.
			DictUtil.filterDictionary(d);

			for (String lang : new String[] { "de", "fr", "cz", "pl", "es",
					"it", "ru" }) {
				List<String> translationList = DictUtil.prepareTranslationList(
						d, lang);
				// Lazy view over the numbered lines: digits and brackets pass through unchanged
				// and only the text is lowercased, so "3[Banach Space]" becomes "3[banach space]".
				Collection<String> lowercaseList = Collections2.transform(
						translationList, new Function<String, String>() {
							@Override
							public String apply(String f) {
								return f.toLowerCase();
							}
						});
				System.out.println(String.format(
						"Terms to translate for lang %s: %d", lang,
						translationList.size()));
				FileUtils.writeLines(new File(transDir+"terms_to_trans_to_"+lang+".txt"),translationList);
				FileUtils.writeLines(new File(transDir+"terms_to_trans_lc_to_"+lang+".txt"),lowercaseList);

			}

		}
		if(updateDictionary) {
			final String dictPre = "dict-orig.txt";
			final String dictAfter = "dict-fixed.txt";
			
			
			DictionaryWriter w = new DictionaryWriter();
			FullDictionaryBuilder b = new FullDictionaryBuilder();
			DictionaryReader r = new DictionaryReader();
			r.readDictionaryFromResource("/math_dictionary_v0.txt", b);
			FullDictionary d = b.getDictionary();
			DictUtil.filterDictionary(d);
			w.writeDictionary(new File(transDir,dictPre),d);
			for (String lang : new String[] { "de" }) {
				Map<Integer,String> enTerms = new HashMap<>();
				List<String> enLines = FileUtils.readLines(new File(transDir+"terms_to_trans_to_"+lang+".txt"));
				// Accepts "12[term]" or "12 [term]"; group 1 is the number that pairs an English
				// line with its translated line, and group 2 is the text inside the outer
				// brackets.
				Pattern p = Pattern.compile("^([0-9]+)\\s*\\[(.*)\\]$");
				for(String enline:enLines) {
					Matcher m = p.matcher(enline);
					if(!m.matches()) {
						System.out.println("Line "+enline+" does not match!");
						continue;
					}
					String g1 = m.group(1);
					String g2 = m.group(2);
					// A repeated number keeps the last English line read.
					enTerms.put(Integer.parseInt(g1), g2);
				}
				List<String> transLines = FileUtils.readLines(new File(transDir+"translated_"+lang+".txt"));
				int tlines=0;
				int skipped=0;
				int added=0;
				for(String tline:transLines) {
					tlines++;
					Matcher m = p.matcher(tline);
					if(!m.matches()) {
						System.out.println("Line >>"+tline+"<< does not match!");
						continue;
					}
					String g1 = m.group(1);
					String tr = m.group(2);
					String et = enTerms.get(Integer.parseInt(g1));
					// A translation equal to the English term ignoring case, e.g. "Hilbert space"
					// for "hilbert space", counts as skipped and is not added.
					if(tr.toLowerCase().equals(et.toLowerCase())) {
						skipped++;
						continue;
					}
					// The new cluster is the old one plus the translated term; TermCluster keeps
					// one term per language, so an existing German term is replaced and
					// registerCluster drops it from the dictionary.
					List<Term> terms = new ArrayList<>(d.getCluster(new Term("en",et)).terms());
					terms.add(new Term(lang,tr));
					d.registerCluster(new TermCluster(terms));
					added++;
				}
				// The missing count is the number of English terms still without a German term
				// after merging.
				System.out.println(String.format("Stats[%s]: lines=%d, skipped=%d, added=%d missing=%d",lang,tlines,skipped,added,d.getMissingTranslations("en", "de").size()));
			}
			w.writeDictionary(new File(transDir,dictAfter),d);
		}
		
	}
}
