/*
 * Learns how often each keyphrase appears together with the words of journal-article abstracts and
 * titles. It then drops words that say little about any keyphrase and ranks candidate keyphrases
 * for unseen articles. processYElementAndLearn fills the shared count tables: article count per
 * word, count per keyphrase, count per keyphrase–word pair, and a word-to-keyphrases index.
 * reduceTables removes uninformative words from those tables and prints the surviving
 * associations, and generateKeyWordsFor reads the same tables to score keyphrases for a test
 * element. The calls are meant in the order learn, reduce, generate, which is how main runs them
 * over elements read from two directories.
 */
package pl.edu.sybeto.yadda.analysis.packscanner;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.List;

import morfologik.stemming.PolishStemmer;
import morfologik.stemming.WordData;

import pl.edu.sybeto.model.bwmeta.y.YDescription;
import pl.edu.sybeto.model.bwmeta.y.YElement;
import pl.edu.sybeto.model.bwmeta.y.YLanguage;
import pl.edu.sybeto.model.bwmeta.y.YName;
import pl.edu.sybeto.model.bwmeta.y.YStructure;
import pl.edu.sybeto.yadda.common.utils.Pair;

public class TesterAndClassifier
{

    /**
     * When null, raw lowercased tokens are the vocabulary. When set (main does so for the third
     * argument "dostem"), every stem the dictionary returns for a token is used instead, and
     * tokens it does not know contribute nothing.
     */
    PolishStemmer stemmer = null;

    /**
     * One record per distinct normalized keyphrase, created once and then shared through the stats
     * table, so every element naming the same phrase gets the same object.
     */
    public static class KeyPhraseStats
    {
        public KeyPhraseStats(String lowerCased) {
            super();
            this.lowerCased = lowerCased;
        }
        /**
         * Holds the normalized phrase first, followed by each distinct space-joined combination of
         * its word stems if a stemmer was set when the record was created.
         */
        ArrayList<String> stemmed = new ArrayList<String>();
        String lowerCased;
        int appears = 0;
        int appersInAbstract = 0;
        int appearsInAbstractOrContent = 0;
        int appearsInTitle = 0;
        int appearsInAbstractOrTitle = 0;

        int hasInAbstractOrContent = 0;
        int hasAbstact = 0;
    }

    int total = 0;
    int totalWithAbstact = 0;
    int totalWithContent = 0;
    int totalWithTitles = 0;

    int totalKeyowordsInstances = 0;
    int totalKeyowordsInstancesInAbstracts = 0;
    int totalKeyowordsInstancesInTitles = 0;
    int totalKeyowordsInstancesInTitlesOrAbstract = 0;

    /**
     * Keyed by the normalized phrase and filled lazily by getKeyPhrasesFromElement, for learning
     * and test elements alike.
     */
    Hashtable<String, KeyPhraseStats> stats = new Hashtable<String, KeyPhraseStats>();

    /**
     * Lowercases, turns every whitespace run into one space and trims, so "  Data\n  Mining "
     * becomes "data mining"; the result is the keyphrase key and the text that gets tokenized.
     */
    public String normalize(String toNormalize) {
        return toNormalize.toLowerCase().replaceAll("\\s+", " ").trim();
    }

    /**
     * Builds the cartesian product of per-word alternatives from index to the end, joining one
     * choice per word with single spaces; for [[a, b], [c, d]] it yields "a c", "a d", "b c", "b
     * d". If any list from index onward is empty, the result is empty.
     */
    public ArrayList<String> allPossibleTexts(ArrayList<String>[] swords, int index) {
        ArrayList<String> ret = new ArrayList<String>();
        // At the last word its own list is returned rather than a copy; the caller only reads it.
        if (index == swords.length - 1) return swords[index];

        ArrayList<String> fall = allPossibleTexts(swords, index + 1);
        for (String s : swords[index]) {
            for (String f : fall) {
                ret.add(s + " " + f);
            }
        }

        return ret;

    }

    ArrayList<KeyPhraseStats> getKeyPhrasesFromElement(YElement el) {
        // Elements without a keyword tag list yield null, which both callers treat as having no
        // original keyphrases.
        if (el.getTagList("keyword") == null) return null;
        ArrayList<KeyPhraseStats> ret = new ArrayList<KeyPhraseStats>();
        for (String s : el.getTagList("keyword").getValues()) {
            String t = normalize(s);
            KeyPhraseStats stat = stats.get(t);
            // Stemming happens only when a phrase is first seen, so a stemmer set later does not
            // update existing records.
            if (stat == null) {
                stat = new KeyPhraseStats(t);
                stats.put(t, stat);
                stat.stemmed.add(t);
                if (stemmer != null) {
                    // Splitting on single whitespace characters is enough because normalize
                    // already collapsed runs; "data mining" gives two words, each looked up
                    // separately.
                    String[] words = t.split("\\s");
                    @SuppressWarnings("unchecked")
                    ArrayList<String>[] swords = new ArrayList[words.length];

                    for (int i = 0; i < words.length; i++) {
                        List<WordData> dat = stemmer.lookup(words[i]);
                        swords[i] = new ArrayList<String>();
                        for (WordData d : dat) {
                            swords[i].add(d.getStem().toString());
                        }
                    }

                    for (String st : allPossibleTexts(swords, 0)) {
                        if (!stat.stemmed.contains(st)) stat.stemmed.add(st);
                    }
                }
            }

            // A keyword listed twice on one element puts the same record in the list twice.
            ret.add(stat);

        }
        return ret;

    }

    /**
     * Percentages use integer arithmetic and truncate, so 7 of 9 prints 77. Each division is
     * guarded so that a zero denominator prints 0 instead of throwing.
     */
    void printInfo(PrintStream ps) {
        ps.println("Got Informations about :" + total + " elements");
        ps.println(totalWithAbstact + " elements has abstracts");
        ps.println(totalWithTitles + " elements has titles");
        ps.println("was found diffrent: " + stats.values().size() + " keyphrases");
        ps.println("was found: " + totalKeyowordsInstances + " keywords instances");

        ps.println("and from them " + totalKeyowordsInstancesInAbstracts + " ("
                + ((totalKeyowordsInstances > 0) ? 100 * totalKeyowordsInstancesInAbstracts / totalKeyowordsInstances : 0)
                + " %) appared in abstracts");

        ps.println("and from them " + totalKeyowordsInstancesInTitles + " ("
                + ((totalKeyowordsInstances > 0) ? 100 * totalKeyowordsInstancesInTitles / totalKeyowordsInstances : 0)
                + " %) appared in title");

        ps.println("and from them " + totalKeyowordsInstancesInTitlesOrAbstract + " ("
                + ((totalKeyowordsInstances > 0) ? 100 * totalKeyowordsInstancesInTitlesOrAbstract / totalKeyowordsInstances : 0)
                + " %) appared in title or abstract");

        ps.println("Keywords statistics: ");
        ArrayList<KeyPhraseStats> list = new ArrayList<TesterAndClassifier.KeyPhraseStats>(stats.values());
        // Ascending by appears, so the most frequent keyphrases are printed last.
        Collections.sort(list, new Comparator<KeyPhraseStats>() {

            @Override
            public int compare(KeyPhraseStats o1, KeyPhraseStats o2) {
                return o1.appears - o2.appears;
            }
        });
        ps.println("phrase;appears;has absttract;appers with abstract;was in % abstracts;appearsInTitles;was in % titles;appers in  title or abstract; was in % titles or abstracts");
        for (KeyPhraseStats stat : list) {

            ps.println(stat.lowerCased + ";" + stat.appears + ";" + stat.hasAbstact + ";" + stat.appersInAbstract + ";"
                    + ((stat.hasAbstact > 0) ? (100 * stat.appersInAbstract / stat.hasAbstact) : 0) + ";" + stat.appearsInTitle
                    + ";" + ((stat.appears > 0) ? (100 * stat.appearsInTitle / stat.appears) : 0) + ";" + stat.appearsInAbstractOrTitle + ";"
                    + ((stat.appears > 0) ? (100 * stat.appearsInAbstractOrTitle / stat.appears) : 0));
        }
    }

    /**
     * Tags each collected text with whether it came from an abstract or a title.
     */
    public static enum TextType {
        ABSTRACT, TITLE
    }

    /**
     * Number of learning articles whose abstracts or titles contain the word or stem; each article
     * adds at most one per word, since words are deduplicated first.
     */
    Hashtable<String, Integer> wordsInAbstractsCount = new Hashtable<String, Integer>();

    /**
     * Number of keyphrase occurrences across learning articles; an article adds one per listed
     * occurrence.
     */
    Hashtable<String, Integer> keyprasesCount = new Hashtable<String, Integer>();
    /**
     * Learning articles that passed every filter in processYElementAndLearn; it is the base of the
     * prior keyphrase frequency in reduceTables.
     */
    int numArticles = 0;
    /**
     * Number of learning articles in which the keyphrase (first) was listed while the word
     * (second) appeared.
     */
    Hashtable<Pair<String, String>, Integer> keyphraseWordCount = new Hashtable<Pair<String, String>, Integer>();
    /**
     * Reverse index from each word to the keyphrases seen with it; it is also the vocabulary
     * generateKeyWordsFor recognizes, since any word missing here is ignored there.
     */
    Hashtable<String, ArrayList<String>> wordsToPossibleKeyphrases = new Hashtable<String, ArrayList<String>>();

    /**
     * Learns only from journal articles that have a keyword list and at least one abstract in the
     * requested language; anything else returns without touching the tables. Titles are used too,
     * but never on their own.
     */
    public void processYElementAndLearn(YElement elem, YLanguage lang) {

        YStructure stru = elem.getStructure("bwmeta1.hierarchy-class.hierarchy_Journal");
        if (stru == null) return;

        // Only elements at the article level of the journal hierarchy count; other levels are
        // skipped.
        if (!"bwmeta1.level.hierarchy_Journal_Article".equalsIgnoreCase(stru.getCurrent().getLevel())) {
            return;
        }

        ArrayList<KeyPhraseStats> keys = getKeyPhrasesFromElement(elem);
        if (keys == null) return;

        boolean hasAbstarct = false;
        boolean hasTitle = false;

        ArrayList<Pair<String, TextType>> textsTexts = new ArrayList<Pair<String, TextType>>();

        for (YDescription desc : elem.getDescriptions()) {

            // A null lang accepts descriptions and names in every language; otherwise only exact
            // language matches are kept.
            if ("abstract".equalsIgnoreCase(desc.getType()) && (lang == null || lang.equals(desc.getLanguage()))) {
                textsTexts.add(new Pair<String, TextType>(normalize(desc.getText()), TextType.ABSTRACT));
                hasAbstarct = true;
            }

        }

        for (YName name : elem.getNames()) {

            if (lang != null && !lang.equals(name.getLanguage())) continue;

            textsTexts.add(new Pair<String, TextType>(normalize(name.getText()), TextType.TITLE));
            hasTitle = true;
        }

        // Checked after titles are collected, so an article with titles but no matching abstract
        // is ignored completely.
        if (!hasAbstarct) return;

        // Distinct words across all abstracts and titles of this one article, so the counts below
        // measure articles, not occurrences.
        ArrayList<String> foundStems = new ArrayList<String>();

        for (Pair<String, TextType> te : textsTexts) {
            // Non-word characters become spaces before splitting; letters of any script, Polish
            // ones included, stay inside words.
            String abs = te.getFirst().replaceAll("[^\\p{L}\\p{N}_]", " ").replaceAll("\\s+", " ");
            String[] words = abs.split("\\s");
            for (int i = 0; i < words.length; i++) {
                if (stemmer != null) {
                    for (WordData w : stemmer.lookup(words[i])) {
                        if (!foundStems.contains(w.getStem().toString())) {
                            foundStems.add(w.getStem().toString());
                            // The first sight of a word anywhere registers it in the reverse index
                            // with an empty list, so the lookup in the pair loop below always
                            // finds a list.
                            if (!wordsToPossibleKeyphrases.containsKey(w.getStem().toString())) {
                                wordsToPossibleKeyphrases.put(w.getStem().toString(), new ArrayList<String>());
                            }
                        }
                    }
                } else {
                    if (!foundStems.contains(words[i])) {
                        foundStems.add(words[i]);
                        if (!wordsToPossibleKeyphrases.containsKey(words[i])) {
                            wordsToPossibleKeyphrases.put(words[i], new ArrayList<String>());
                        }
                    }

                }
            }

        }

        // A stem present in three learning articles ends with count 3, however often each article
        // used it.
        for (String s : foundStems) {
            if (wordsInAbstractsCount.containsKey(s)) {
                wordsInAbstractsCount.put(s, wordsInAbstractsCount.get(s) + 1);
            } else {
                wordsInAbstractsCount.put(s, 1);
            }
        }

        // Every keyphrase of the article is paired with every distinct word, so one article with 4
        // keyphrases and 50 words adds 200 pair counts.
        for (KeyPhraseStats kps : keys) {
            String sname = kps.lowerCased;
            if (keyprasesCount.containsKey(sname)) keyprasesCount.put(sname, keyprasesCount.get(sname) + 1);
            else keyprasesCount.put(sname, 1);

            for (String s : foundStems) {

                Pair<String, String> kwp = new Pair<String, String>(sname, s);
                if (keyphraseWordCount.containsKey(kwp)) keyphraseWordCount.put(kwp, keyphraseWordCount.get(kwp) + 1);
                else keyphraseWordCount.put(kwp, 1);
                // The membership check keeps each keyphrase once per word; it is linear in the
                // list length.
                if (!wordsToPossibleKeyphrases.get(s).contains(sname)) wordsToPossibleKeyphrases.get(s).add(sname);

            }

        }

        // Counted only here, after all tables were updated, so it matches the number of articles
        // that contributed to the counts.
        numArticles++;

    }

    /**
     * Drops every word seen in only one article, and every word whose kwc/wc is practically equal
     * to the prior kc/numArticles for all its keyphrases. It then prints each keyphrase with its
     * surviving words sorted by kwc/wc, descending. Removal touches the word counts, pair counts
     * and reverse index, but leaves keyprasesCount and numArticles alone.
     */
    public void reduceTables(PrintStream ps) {
        ArrayList<String> wordsToRemove = new ArrayList<String>();

        for (String word : wordsInAbstractsCount.keySet()) {
            boolean wordNeeded = false;
            int wc = wordsInAbstractsCount.get(word);
            // words seen only once are always dropped
            if (wc > 1) {
                for (String key : wordsToPossibleKeyphrases.get(word)) {
                    int kwc = keyphraseWordCount.get(new Pair<String, String>(key, word));
                    int kc = keyprasesCount.get(key);
                    // A squared gap above 0.00001, which is a gap of about 0.0032, keeps the word.
                    // Example: with 100 articles and a keyphrase in 10, the prior is 0.1. A word
                    // in 20 articles that has the keyphrase in 2 also gives 0.1, so there is no
                    // gap, while 6 of 20 gives 0.3 and 0.04 keeps it.
                    if (Math.pow((double) kc / (double) numArticles - (double) kwc / (double) wc, 2) > 0.00001) wordNeeded = true;
                }
            }
            if (!wordNeeded) {
                wordsToRemove.add(word);
            }
        }
        // Removal waits until the scan over keySet ends, so the table being iterated is not
        // modified while it is iterated.
        for (String w : wordsToRemove) {
            wordsInAbstractsCount.remove(w);
            for (String key : wordsToPossibleKeyphrases.get(w)) {
                keyphraseWordCount.remove(new Pair<String, String>(key, w));
            }
            wordsToPossibleKeyphrases.remove(w);
        }

        // Rebuilt from the surviving pair keys, so it lists only words that passed the filter.
        Hashtable<String, ArrayList<String>> keypharseToWords = new Hashtable<String, ArrayList<String>>();
        for (Pair<String, String> pa : keyphraseWordCount.keySet()) {
            if (!keypharseToWords.containsKey(pa.getFirst())) {
                keypharseToWords.put(pa.getFirst(), new ArrayList<String>());
            }
            keypharseToWords.get(pa.getFirst()).add(pa.getSecond());
        }
        for (String key : keyprasesCount.keySet()) {
            final String keyf = key;
            ArrayList<String> st = keypharseToWords.get(key);
            // Keyphrases whose words were all removed are not printed.
            if (st == null) {
                continue;
            }
            Collections.sort(st, new Comparator<String>() {
                public int compare(String o1, String o2) {
                    // share of articles containing the word that also carry the keyphrase, descending

                    double p1 = (double) keyphraseWordCount.get(new Pair<String, String>(keyf, o1)) / wordsInAbstractsCount.get(o1);
                    double p2 = (double) keyphraseWordCount.get(new Pair<String, String>(keyf, o2)) / wordsInAbstractsCount.get(o2);
                    if (p1 - p2 > 0) {
                        return -1;
                    } else if (p1 - p2 < 0) {
                        return 1;
                    } else {
                        return 0;
                    }
                }

            });

            // Each keyphrase prints a header "phrase : count", then one tab-separated line per
            // word with p = kwc/wc, the pair count and the word's article count, then a blank
            // line.
            ps.println(keyf + " : " + keyprasesCount.get(keyf));
            for (String s : st) {
                ps.println("\t" + s + "\t p= " + (double) keyphraseWordCount.get(new Pair<String, String>(keyf, s))
                        / wordsInAbstractsCount.get(s) + " \t|pair| = " + keyphraseWordCount.get(new Pair<String, String>(keyf, s))+"\t|word| " +
                wordsInAbstractsCount.get(s));
            }
            ps.println();

        }

    }

    /**
     * Returns up to ten keyphrases ranked for the element, or null if it is not a journal article
     * or has no abstract in lang. It also prints the titles, the element's own keyphrases and two
     * top-ten rankings to ps. Each candidate gets two scores built from pw = kwc/wc over all
     * recognized words.
     */
    public ArrayList<String> generateKeyWordsFor(YElement elem, final PrintStream ps, YLanguage lang) {

        YStructure stru = elem.getStructure("bwmeta1.hierarchy-class.hierarchy_Journal");
        if (stru == null) return null;

        if (!"bwmeta1.level.hierarchy_Journal_Article".equalsIgnoreCase(stru.getCurrent().getLevel())) {
            return null;
        }

        boolean hasAbstarct = false;
        boolean hasTitle = false;

        ArrayList<Pair<String, TextType>> textsTexts = new ArrayList<Pair<String, TextType>>();

        for (YDescription desc : elem.getDescriptions()) {

            if ("abstract".equalsIgnoreCase(desc.getType()) && (lang == null || lang.equals(desc.getLanguage()))) {
                textsTexts.add(new Pair<String, TextType>(normalize(desc.getText()), TextType.ABSTRACT));
                hasAbstarct = true;
            }

        }

        for (YName name : elem.getNames()) {

            if (lang != null && !lang.equals(name.getLanguage())) continue;

            textsTexts.add(new Pair<String, TextType>(normalize(name.getText()), TextType.TITLE));
            hasTitle = true;
        }

        // Unlike learning, the element need not have keywords; they are only printed for
        // comparison.
        if (!hasAbstarct) return null;

        ArrayList<String> foundStems = new ArrayList<String>();

        final Hashtable<String, Double> possibleKeyPhrases = new Hashtable<String, Double>();
        final Hashtable<String, Double> possibleKeyPhrases2 = new Hashtable<String, Double>();

        for (Pair<String, TextType> te : textsTexts) {
            String abs = te.getFirst().replaceAll("[^\\p{L}\\p{N}_]", " ").replaceAll("\\s+", " ");
            String[] words = abs.split("\\s");
            for (int i = 0; i < words.length; i++) {
                if (stemmer != null) {
                    for (WordData w : stemmer.lookup(words[i])) {
                        if (!foundStems.contains(w.getStem().toString())) {
                            // Words unknown to the learned tables are ignored, so the result
                            // depends on learning, and on reduceTables if it ran, having happened
                            // first.
                            if (wordsToPossibleKeyphrases.containsKey(w.getStem().toString())) {
                                foundStems.add(w.getStem().toString());

                                for (String k : wordsToPossibleKeyphrases.get(w.getStem().toString())) {
                                    // Each keyphrase linked to any found word becomes a candidate,
                                    // with both products starting at 1.0.
                                    if (!possibleKeyPhrases.containsKey(k)) {
                                        possibleKeyPhrases.put(k, 1.0);
                                        possibleKeyPhrases2.put(k, 1.0);
                                    }
                                }
                            }

                        }
                    }
                } else {
                    if (!foundStems.contains(words[i]) && wordsToPossibleKeyphrases.containsKey(words[i])) {
                        foundStems.add(words[i]);

                        for (String k : wordsToPossibleKeyphrases.get(words[i])) {
                            if (!possibleKeyPhrases.containsKey(k)) {
                                possibleKeyPhrases.put(k, 1.0);
                                possibleKeyPhrases2.put(k, 1.0);
                            }

                        }
                    }
                }
            }

        }
        // Every found word contributes to every candidate, including words never seen with it.
        for (String w : foundStems) {
            for (String k : possibleKeyPhrases.keySet()) {
                // A missing pair means the word and keyphrase never appeared together, so kwc
                // stays 0.
                Integer kwcI = keyphraseWordCount.get(new Pair<String, String>(k, w));
                int kwc = 0;
                if (kwcI != null) kwc = kwcI;

                double pw = (double) kwc / wordsInAbstractsCount.get(w);
                // keep the probability away from 0 and 1 so the products do not collapse
                if (pw == 0) {
                    pw = 0.00001;
                }
                if (pw == 1) {
                    pw = 1 - 0.00001;
                }

                // The first product is the chance that no found word indicates the keyphrase if
                // words act independently, so 1 minus it is a noisy-OR score. The second product
                // is high only when every word indicates it. Example: pw of 0.5 and 0.2 gives
                // products 0.4 and 0.1. A word with kwc 0 multiplies the second by 0.00001 and
                // leaves the first almost unchanged.
                possibleKeyPhrases.put(k, possibleKeyPhrases.get(k) * (1 - pw));
                possibleKeyPhrases2.put(k, possibleKeyPhrases2.get(k) * (pw));
            }
        }

        ArrayList<String> typedKeys = new ArrayList<String>(possibleKeyPhrases.keySet());

        // Sorts descending by (1 - first product) / kc, so keyphrases common in learning are
        // damped. Example: a product of 0.4 with kc 3 scores 0.2 and ranks above a product of 0.1
        // with kc 5, which scores 0.18.
        Collections.sort(typedKeys, new Comparator<String>() {

            public int compare(String o1, String o2) {
                double ret = -(1 - possibleKeyPhrases.get(o1)) / keyprasesCount.get(o1) + (1 - possibleKeyPhrases.get(o2))
                        / keyprasesCount.get(o2);
                // A negative ret means o1's score exceeds o2's, so o1 is placed first.
                if (ret < 0) return -1;
                else if (ret > 0) return 1;
                else return 0;
            }
        });

        // Titles are printed in every language, unlike the filtered texts used for scoring.
        for (YName name : elem.getNames()) {

            ps.println("Title: " + name.getText());
        }
        for (YDescription desc : elem.getDescriptions()) {

            if ("abstract".equalsIgnoreCase(desc.getType())) {
                textsTexts.add(new Pair<String, TextType>(normalize(desc.getText()), TextType.ABSTRACT));
                hasAbstarct = true;
            }

        }

        // Also adds any keyphrase not seen before to the shared stats table.
        ArrayList<KeyPhraseStats> keys = getKeyPhrasesFromElement(elem);

        ps.println("Original keyphrases: ");
        if (keys != null) {
            for (KeyPhraseStats ksp : keys) {
                ps.println("\t" + ksp.lowerCased);
            }

        }

        ArrayList<String> ret = new ArrayList<String>();
        ps.println("Found keyphrase (reversed propblility): ");
        int i;
        // Only this first ranking fills the returned list; the printed number is the same damped
        // score used for sorting.
        for (i = 0; i < 10 && i < typedKeys.size(); i++) {
            ps.println("\t\t" + typedKeys.get(i) + " - " + (1 - possibleKeyPhrases.get(typedKeys.get(i)))
                    / keyprasesCount.get(typedKeys.get(i)));
            ret.add(typedKeys.get(i));
        }

        ps.println("Found keyphrase (normal): ");
        i = 0;
        // Sorts descending by the second product divided by kc.
        Collections.sort(typedKeys, new Comparator<String>() {

            public int compare(String o1, String o2) {
                double ret = possibleKeyPhrases2.get(o1) / keyprasesCount.get(o1) - possibleKeyPhrases2.get(o2) / keyprasesCount.get(o2);
                if (ret < 0) return 1;
                else if (ret > 0) return -1;
                else return 0;
            }
        });
        while (i < 10 && i < typedKeys.size()) {
            // Prints the raw second product, although the order came from that product divided by
            // kc.
            ps.println("\t\t" + typedKeys.get(i) + " - " + possibleKeyPhrases2.get(typedKeys.get(i)));
            i++;
        }

        return ret;
    }

    /**
     * Arguments are the learning directory and the test directory, then optionally "dostem" to
     * enable the Polish stemmer, and optionally a language code that restricts abstracts and
     * titles.
     */
    public static void main(String[] args) throws FileNotFoundException {
        if (args.length != 2) {
            System.err.println("two argument - directory with files to learn, directory with files to test");
        }
        TesterAndClassifier counter = new TesterAndClassifier();
        if (args.length > 2 && ("dostem".equalsIgnoreCase(args[2]))) counter.stemmer = new PolishStemmer();

        YLanguage lang = null;
        // With no fourth argument lang stays null, and texts in all languages are used.
        if (args.length > 3) lang = YLanguage.byCode(args[3]);

        PackDirToYElementIterator iter = new PackDirToYElementIterator(new File(args[0]));

        while (iter.hasNext()) {
            YElement el = iter.next();
            counter.processYElementAndLearn(el, lang);
        }
        // The reduction report and every test element's output go to one log file in the working
        // directory, named with the current time in milliseconds.
        PrintStream ps = new PrintStream(new FileOutputStream("key-stats-" + System.currentTimeMillis() + ".log"));
        // Pruning runs before testing, so only words that passed the filter can nominate
        // candidates.
        counter.reduceTables(ps);

        PackDirToYElementIterator iter2 = new PackDirToYElementIterator(new File(args[1]));

        while (iter2.hasNext()) {
            YElement el = iter2.next();


            // The returned list is not used here; results appear only in the log.
            counter.generateKeyWordsFor(el, ps, lang);

        }

        ps.close();
        System.exit(0);

    }
}
