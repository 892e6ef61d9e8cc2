/*
 * Reads BWMETA elements from a pack directory and measures how often each article's keyword
 * phrases also occur in its abstracts or titles. main feeds every element from
 * PackDirToYElementIterator into processYElement. processYElement keeps only journal articles that
 * carry a keyword tag, maps each keyword to a KeyPhraseStats shared across all elements through
 * the stats table, and updates per-phrase and global counters. A phrase counts as found when its
 * lowercased text or one of its stem variants is a substring of a normalized text. With a stemmer
 * set, it also counts when a window of stemmed words in the text matches one of these forms.
 * printInfo then writes the totals and a semicolon-separated table with one row per phrase.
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
import pl.edu.sybeto.model.bwmeta.y.YName;
import pl.edu.sybeto.model.bwmeta.y.YStructure;
import pl.edu.sybeto.yadda.common.utils.Pair;

/**
 * * ze wszystkich elementow (zainicjonj wszytko na 0) 
 * - policz ilosc stringow ktore sa wykorzystywane jako keyphrases 
 * - policz ile tych stringow date sie znalezc w abstractach lub tytulach
 */
public class CountKeywordsStatistics {

    /**
     * do they stem keywords
     */
    PolishStemmer stemmer = null;

    /**
     * statistics for phrase
     */
    public static class KeyPhraseStats {

        /**
         * @param lowerCased - lowercased term
         */
        public KeyPhraseStats(String lowerCased) {
            this.lowerCased = lowerCased;
        }

        /**
         * Forms the phrase is searched for: the lowercased phrase first, then each distinct
         * space-joined stem combination, added only if a stemmer was set when the phrase was first
         * seen.
         */
        ArrayList<String> stemmed = new ArrayList<String>();
        String lowerCased;

        /**
         * Keyword instances of this phrase over all counted articles; a phrase listed twice in one
         * article counts twice. Every stored phrase has at least one instance, and printInfo
         * relies on that when dividing.
         */
        int appears = 0;
        int appersInAbstract = 0;
        int appearsInAbstractOrContent = 0;
        int appearsInTitle = 0;
        int appearsInAbstractOrTitle = 0;

        int hasInAbstractOrContent = 0;
        /**
         * Instances whose article had at least one abstract, matched or not; the abstract
         * percentage in printInfo is taken against this, not against appears.
         */
        int hasAbstact = 0;
    }

    /**
     * Counts only journal articles that carry a keyword tag, because processYElement returns
     * before the increment for all other elements.
     */
    int total = 0;
    int totalWithAbstact = 0;
    int totalWithContent = 0;
    int totalWithTitles = 0;

    /**
     * One per keyword tag value per counted article, summed over all phrases.
     */
    int totalKeyowordsInstances = 0;
    int totalKeyowordsInstancesInAbstracts = 0;
    int totalKeyowordsInstancesInTitles = 0;
    int totalKeyowordsInstancesInTitlesOrAbstract = 0;
    /**
     * Maps each normalized phrase to its statistics; getKeyPhrases fills it and printInfo reads
     * it.
     */
    Hashtable<String, CountKeywordsStatistics.KeyPhraseStats> stats = new Hashtable<String, CountKeywordsStatistics.KeyPhraseStats>();

    /**
     * Lowercases the text, collapses whitespace runs to single spaces and trims it.
     */
    public String normalize(String toNormalize) {
        // For example, a tab between two words and surrounding spaces all collapse, so that the
        // same keyword written differently maps to one stats entry.
        return toNormalize.toLowerCase().replaceAll("\\s+", " ").trim(); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * same as [the first element of list].[all strings from next list].[all
     * strings from next list]...
     *
     * @param swords
     */
    public ArrayList<String> allPossibleTexts(ArrayList<String>[] swords, int index) {
        // Builds the space-joined cartesian product of the word lists from index to the last one,
        // recursing from the tail. For [[a, b], [c], [d, e]] from 0 it yields a c d, a c e, b c d,
        // b c e. At the last index the list itself is returned, not a copy, so callers must only
        // read it; an empty list in the range makes the result empty, and a null list there
        // throws.
        ArrayList<String> ret = new ArrayList<String>();
        if (index == swords.length - 1) {
            return swords[index];
        }

        ArrayList<String> fall = allPossibleTexts(swords, index + 1);
        for (String s : swords[index]) {
            for (String f : fall) {
                ret.add(s + " " + f); //$NON-NLS-1$
            }
        }
        return ret;
    }

    /**
     * Returns null when the element has no keyword tag, which makes processYElement skip it.
     * Otherwise it returns one entry per keyword value in tag order, reusing the shared
     * KeyPhraseStats for phrases seen before.
     */
    ArrayList<KeyPhraseStats> getKeyPhrases(YElement el) {
        if (el.getTagList("keyword") == null) {
            return null; //we do no want to calculate statistic for this element
        }
        ArrayList<KeyPhraseStats> ret = new ArrayList<KeyPhraseStats>();
        for (String s : el.getTagList("keyword").getValues()) { //$NON-NLS-1$
            String t = normalize(s);
            KeyPhraseStats stat = stats.get(t);
            if (stat == null) {
                stat = new KeyPhraseStats(t);
                stats.put(t, stat);
                stat.stemmed.add(t);
                if (stemmer != null) {
                    // The phrase is already normalized, so single spaces separate the words. Every
                    // stem of every word is combined; a word with no stems empties the product,
                    // leaving the phrase itself as the only form.
                    String[] words = t.split("\\s"); //$NON-NLS-1$
                    ArrayList<String>[] swords;
                    swords = new ArrayList[words.length];
                    for (int i = 0; i < words.length; i++) {
                        List<WordData> dat = stemmer.lookup(words[i]);
                        swords[i] = new ArrayList<String>();
                        for (WordData d : dat) {
                            swords[i].add(d.getStem().toString());
                        }
                    }
                    for (String st : allPossibleTexts(swords, 0)) {
                        if (!stat.stemmed.contains(st)) {
                            stat.stemmed.add(st);
                        }
                    }
                }
            }
            ret.add(stat);
        }
        return ret;
    }

    void printInfo(PrintStream ps) {

        ps.println("Got Informations about :" + total + " elements");
        ps.println(totalWithAbstact + " elements has abstracts");
        ps.println(totalWithTitles + " elements has titles");
        ps.println("was found diffrent: " + stats.values().size() + " keyphrases");
        ps.println("was found: " + totalKeyowordsInstances + " keywords instances");
        // Integer percentage guarded against zero instances: 7 found in abstracts out of 20
        // instances gives 100*7/20 = 35.
        ps.println("and from them " + totalKeyowordsInstancesInAbstracts + " (" + (totalKeyowordsInstances > 0 ? 100 * totalKeyowordsInstancesInAbstracts / totalKeyowordsInstances : 0) + " %) appared in abstracts");
        ps.println("and from them " + totalKeyowordsInstancesInTitles + " (" + (totalKeyowordsInstances > 0 ? 100 * totalKeyowordsInstancesInTitles / totalKeyowordsInstances : 0) + " %) appared in title");
        ps.println("and from them " + totalKeyowordsInstancesInTitlesOrAbstract + " (" + (totalKeyowordsInstances > 0 ? 100 * totalKeyowordsInstancesInTitlesOrAbstract / totalKeyowordsInstances : 0) + " %) appared in title or abstract");

        ps.println("Keywords statistics: ");

        ArrayList<KeyPhraseStats> list = new ArrayList<KeyPhraseStats>(stats.values());
        Collections.sort(list, new Comparator<KeyPhraseStats>() {

            @Override
            public int compare(KeyPhraseStats o1, KeyPhraseStats o2) {
                // Ascending by appears, so the most frequent phrases come last in the table.
                return o1.appears - o2.appears;
            }
        });

        ps.println("phrase;appears;has absttract;appers with abstract;was in % abstracts;appearsInTitles;was in % titles;appers in  title or abstract; was in % titles or abstracts");
        for (KeyPhraseStats stat : list) {
            // The abstract share divides by hasAbstact, and the title shares divide by appears,
            // which is at least 1 for every stored phrase. One title hit out of 3 instances prints
            // 33.
            ps.println(stat.lowerCased + ";" + stat.appears + ";" + stat.hasAbstact + ";"
                 + stat.appersInAbstract + ";" + (stat.hasAbstact > 0 ? 100 * stat.appersInAbstract / stat.hasAbstact : 0) + ";"
                 + stat.appearsInTitle + ";" + (100 * stat.appearsInTitle / stat.appears) + ";"
                 + stat.appearsInAbstractOrTitle + ";" + (100 * stat.appearsInAbstractOrTitle / stat.appears));
        }
    }

    /**
     * ABSTRACT or TITLE
     */
    public enum TextType {

        ABSTRACT,
        TITLE
    };

    /**
     * Updates the shared counters for one element, but only for a journal article with a keyword
     * tag. It collects the article's abstracts and titles and marks which keywords occur in them.
     * getKeyPhrases runs only after the article check, and every phrase it returns gets its
     * appears raised below.
     */
    public void processYElement(YElement elem) {
        boolean article = false;
        YStructure stru = elem.getStructure("bwmeta1.hierarchy-class.hierarchy_Journal");
        if (stru == null) {
            return;
        }
        if (!"bwmeta1.level.hierarchy_Journal_Article".equalsIgnoreCase(stru.getCurrent().getLevel())) {
            return;
        }


        ArrayList<Pair<String, TextType>> textsTexts = new ArrayList<Pair<String, TextType>>();
        ArrayList<KeyPhraseStats> keys = getKeyPhrases(elem); //this return statistic object, always strictly in order  from tag 'keyword'

        if (keys == null) {
            return; //we should not calculate statistic for this element
        }

        // Window length for the stem scan: the largest word count of any keyword phrase or stem
        // variant of this element.
        int longestStemmedPhrase = 0;
        // Lookup from every phrase text and stem variant to its statistics; when two keywords
        // share a form, the later one wins.
        Hashtable<String, KeyPhraseStats> stemsToKeys = new Hashtable<String, CountKeywordsStatistics.KeyPhraseStats>();
        for (KeyPhraseStats s : keys) {
            stemsToKeys.put(s.lowerCased, s);
            int i = s.lowerCased.split("\\s").length; //$NON-NLS-1$
            if (i > longestStemmedPhrase) {
                longestStemmedPhrase = i;
            }
            for (String stem : s.stemmed) {
                i = stem.split("\\s").length; //$NON-NLS-1$
                if (i > longestStemmedPhrase) {
                    longestStemmedPhrase = i;
                }
                stemsToKeys.put(stem, s);
            }
        }

        @SuppressWarnings("unchecked")
        ArrayList<String>[] lastStem = new ArrayList[longestStemmedPhrase];
        // Flags from the stem window, indexed like keys; they are ORed with the substring results
        // in the second pass.
        boolean[] inAbstracts = new boolean[keys.size()];
        boolean[] inTitles = new boolean[keys.size()];
        for (int i = 0; i < inAbstracts.length; i++) {
            inAbstracts[i] = false;
        }
        for (int i = 0; i < inAbstracts.length; i++) {
            inTitles[i] = false;
        }
        // Counted here, after both early returns, so only articles with keywords add to total.
        this.total++;
        boolean hasAbstarct = false;
        boolean hasTitle = false;

        for (YDescription desc : elem.getDescriptions()) {
            if ("abstract".equalsIgnoreCase(desc.getType())) { //$NON-NLS-1$
                // Only descriptions whose type is abstract, in any case, are searched; every name
                // counts as a title.
                textsTexts.add(new Pair<String, TextType>(normalize(desc.getText()), TextType.ABSTRACT));
                hasAbstarct = true;
            }
        }

        for (YName name : elem.getNames()) {
            textsTexts.add(new Pair<String, TextType>(normalize(name.getText()), TextType.TITLE));
            hasTitle = true;
        }
        // slide a window of the last stemmed words over each text and match it against the keyword stems
        for (Pair<String, TextType> te : textsTexts) {
            if (lastStem.length > 0 && stemmer != null) {
                // Everything but letters, digits and underscore becomes a space so words split
                // cleanly for stemming. This cleaned copy serves only the window scan; the
                // substring check uses the normalized text.
                String abs = te.getFirst().replaceAll("[^\\p{L}\\p{N}_]", " ").replaceAll("\\s+", " "); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                String[] words = abs.split("\\s"); //$NON-NLS-1$
                // Cleared for each text so a match never spans two texts.
                for (int i = 0; i < lastStem.length; i++) {
                    lastStem[i] = null;
                }

                for (int i = 0; i < words.length; i++) {
                    List<WordData> dat = stemmer.lookup(words[i]);
                    ArrayList<String> li = new ArrayList<String>();
                    for (int j = 0; j < dat.size(); j++) {
                        li.add(dat.get(j).getStem().toString());
                    }

                    // Shifts the window one word left and puts the current word's stems at the
                    // end; leading slots stay null until enough words are read.
                    for (int j = 0; j < lastStem.length - 1; j++) {
                        lastStem[j] = lastStem[j + 1];
                    }

                    lastStem[lastStem.length - 1] = li;
                    int j = 0;
                    // Terminates because the last slot was just filled.
                    while (lastStem[j] == null) {
                        j++;
                    }
                    // Tries every suffix of the window that ends at the current word. With stems
                    // {a1} then {b1, b2}, the candidates are a1 b1, a1 b2, b1 and b2, each looked
                    // up in stemsToKeys.
                    for (int k = j; k < lastStem.length; k++) {
                        for (String s : allPossibleTexts(lastStem, k)) {
                            if (stemsToKeys.containsKey(s)) {
                                KeyPhraseStats stat = stemsToKeys.get(s);
                                if (keys.contains(stat)) {
                                    // indexOf gives the first slot of the phrase, so for a keyword
                                    // listed twice only that slot gets the window flag.
                                    int pos = keys.indexOf(stat);
                                    switch (te.getSecond()) {
                                        case ABSTRACT:
                                            inAbstracts[pos] = true;
                                            break;
                                        case TITLE:
                                            inTitles[pos] = true;
                                            break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        if (hasAbstarct) {
            this.totalWithAbstact++;
        }
        if (hasTitle) {
            this.totalWithTitles++;
        }

        // Second pass: each keyword instance counts once in appears and the totals, and at most
        // once per category, however many texts match.
        for (int j = 0; j < keys.size(); j++) {
            KeyPhraseStats stat = keys.get(j);

            this.totalKeyowordsInstances++;
            stat.appears++;
            boolean inAbstract = false;
            boolean inTitle = false;

            for (Pair<String, TextType> te : textsTexts) {
                // Plain substring match, so a phrase inside a longer word also counts; this runs
                // with or without a stemmer.
                if (te.getFirst().contains(stat.lowerCased)) {
                    switch (te.getSecond()) {
                        case ABSTRACT:
                            inAbstract = true;
                            break;
                        case TITLE:
                            inTitle = true;;
                            break;
                    }
                }
                for (String stemmed : stat.stemmed) {
                    if (te.getFirst().contains(stemmed)) {
                        switch (te.getSecond()) {
                            case ABSTRACT:
                                inAbstract = true;
                                break;
                            case TITLE:
                                inTitle = true;;
                                break;
                        }
                    }
                }
            }

            inAbstract = inAbstract || inAbstracts[j];
            inTitle = inTitle || inTitles[j];

            if (hasAbstarct) {
                stat.hasAbstact++;
            }

            if (inAbstract) {
                stat.appersInAbstract++;
                this.totalKeyowordsInstancesInAbstracts++;
            }

            if (inTitle) {
                stat.appearsInTitle++;
                this.totalKeyowordsInstancesInTitles++;
            }

            if (inTitle || inAbstract) {
                this.totalKeyowordsInstancesInTitlesOrAbstract++;
                stat.appearsInAbstractOrTitle++;
            }
        }
    }

    /**
     * Takes the pack directory as the first argument and, optionally, dostem as the second to
     * enable the Polish stemmer. The report goes to key-stats-<current millis>.log in the working
     * directory. System.exit ends the JVM even if importer threads started by the iterator are
     * still alive.
     */
    public static void main(String[] args) throws FileNotFoundException {
        if (args.length != 1) {
            System.err.println("One argument - directory with files");
        }

        CountKeywordsStatistics counter = new CountKeywordsStatistics();

        if (args.length > 1 && "dostem".equalsIgnoreCase(args[1])) {
            counter.stemmer = new PolishStemmer();
        }

        PackDirToYElementIterator iter = new PackDirToYElementIterator(new File(args[0]));

        while (iter.hasNext()) {
            YElement el = iter.next();

            counter.processYElement(el);
        }

        PrintStream ps = new PrintStream(new FileOutputStream("key-stats-" + System.currentTimeMillis() + ".log"));
        counter.printInfo(ps);
        ps.close();
        System.exit(0);
    }
}
