package pl.edu.sybeto.yadda.ui.view.details.journal;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.tree.ContentListFacade;
import org.dom4j.tree.DefaultElement;
import org.dom4j.tree.DefaultText;

import pl.edu.sybeto.yadda.repo.model.views.journal.Article;
import pl.edu.sybeto.yadda.ui.messaging.utils.PublishingNotificationEventUtil;

/**
 * Splits an article fulltext into display pages held in fulltextList. numberOfPages stores the
 * index of the last page, not the count.
 */
public class ArticleFulltextHandler extends SimpleScrollerHandler {

	/**
	 * Logger
	 */
	protected static final Logger log = Logger.getLogger(ArticleFulltextHandler.class);

	/**
	 * Fulltext pages list
	 */
	private List<String> fulltextList = new ArrayList<String>();

	/**
	 * Article field
	 */
	private Article article;

	/**
	 * Failure constant
	 */
	final static int PARSING_FULLTEXT_DOCUMENT_FAILURE = 1;

	/**
	 * Failure constant
	 */
	final static int FILE_NOT_FOUND_FAILURE = 2;

	/**
	 * Failure constant
	 */
	final static int PARSING_FULLTEXT_AS_XML_DOCUMENT_FAILURE = 3;

	/**
	 * Max StringBuffer length for txt file
	 */
	final static int MAX_STRBUFF_FOR_TXT_LENGTH = 5000;

	/**
	 * PAGE element's name
	 */
	final static String PAGE_ELEMENT = "PAGE";

	/**
	 * Private access to structure and operations of TXT file
	 * 
	 * @param stream
	 */
	private void prepareNonXmlFulltextList(InputStream stream) {
		// Decodes with the platform default charset.
		InputStreamReader isr = new InputStreamReader(stream);
		BufferedReader buffReader = new BufferedReader(isr);
		StringBuffer strBuff = new StringBuffer();
		String strPart;
		String pomStr;
		int currentParsedPage = 0;
		try {
			while ((strPart = buffReader.readLine()) != null) {
				// readLine strips line terminators, so each line end is turned into <br/> here.
				strBuff.append(strPart).append("<br/>"); // <br/> instead of \n
				// chars
				if (strBuff.length() > MAX_STRBUFF_FOR_TXT_LENGTH) {
					pomStr = strBuff.toString();
					strBuff.delete(0, strBuff.length());
					pomStr = pomStr.replaceAll("\n", "<br/>");
					fulltextList.add(currentParsedPage, pomStr);
					currentParsedPage++;
				}
			}
			// Leftover text after the final cut becomes the last page.
			if (strBuff.length() > 0) {
				pomStr = strBuff.toString();
				strBuff.delete(0, strBuff.length());
				pomStr = pomStr.replaceAll("\n", "<br/>"); // <br/> instead of \n
				// chars
				fulltextList.add(currentParsedPage, pomStr);
				currentParsedPage++;
			}
			buffReader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Stores the last page index. For example, 3 pages give 2, and empty input gives -1.
		this.setNumberOfPages(currentParsedPage - 1);
		this.setCurrentPage(0);
	}

	/**
	 * Method which get list of fulltext pages and shows in given current page.
	 * Pages list of stored fulltext in fulltextList.
	 */
	public String getCurrentFulltextPageContent() {
		// A value of -1 from the parsers means there are no pages.
		if ((numberOfPages < 0) || (currentPage < 0)) {
			return "";
		}
		return fulltextList.get(currentPage);
	}

	/**
	 * Method for parsing document which contains one or more pages. Every
	 * page is added to the fulltextList.
	 * 
	 * @param doc document for parsing
	 */
	private void prepareFulltextList(Document doc) {
		StringBuffer strBuff = new StringBuffer();
		String pomStr;
		int currentParsedPage = 0;
		Element rootElement;
		if ((rootElement = doc.getRootElement()) == null) {
			return;
		}
		ContentListFacade contentList = (ContentListFacade) rootElement.content();
		Iterator it = contentList.iterator();
		DefaultElement childElement;
		Object childObject;
		DefaultText childText;
		while (it.hasNext()) {
			childObject = it.next();
			// Text nodes that are direct children of the root are gathered into a page. Each PAGE
			// element, matched case-insensitively, closes the current page, and its own content is
			// not read.
			if (childObject instanceof DefaultElement) {
				childElement = (DefaultElement) childObject;
				if ((childElement != null) && (childElement.getName() != null) && (PAGE_ELEMENT).compareTo(childElement.getName().toUpperCase()) == 0) {
					pomStr = strBuff.toString();
					strBuff.delete(0, strBuff.length());
					// Whitespace-only segments are dropped, so adjacent PAGE markers produce no
					// empty pages.
					if ((pomStr != null) && (pomStr.trim().length() > 0)) {
						pomStr = pomStr.replaceAll("\n", "<br/>");
						fulltextList.add(currentParsedPage, pomStr);
						currentParsedPage++;
					}
				}
			} else if (childObject instanceof DefaultText) {
				childText = (DefaultText) childObject;
				strBuff.append(childText.getText());
			}
		}
		pomStr = strBuff.toString();
		strBuff.delete(0, strBuff.length());
		if ((pomStr != null) && (pomStr.trim().length() > 0)) {
			fulltextList.add(currentParsedPage, pomStr);
			currentParsedPage++;
		}
		// Same convention as the text parser: last index, or -1 when nothing was found.
		this.setNumberOfPages(currentParsedPage - 1);
		this.setCurrentPage(0);
	}

	/**
	 * Method to put the result code on the board
	 * 
	 * @param messageNumber - Number of message
	 */
	private void putMessageOnBoard(int messageNumber) {
		String bundleString;
		// Any code other than 1 or 3, including FILE_NOT_FOUND_FAILURE, maps to the "no fulltext
		// found" message.
		if (messageNumber == PARSING_FULLTEXT_DOCUMENT_FAILURE) {
			bundleString = "msg.journal.article.parsingFulltextFailure";
		} else if (messageNumber == PARSING_FULLTEXT_AS_XML_DOCUMENT_FAILURE) {
			bundleString = "msg.journal.article.notXMLFulltextFound";
		} else {
			bundleString = "msg.journal.article.noArticleFullTextFound";
		}

		// Publish a notification according to message
		PublishingNotificationEventUtil.publishNotificationEvent(bundleString, null, null, 2);
	}

	/**
	 * @return the fulltextList
	 */
	public List getFulltextList() {
		return fulltextList;
	}

	/**
	 * @param fulltextList the fulltextList to set
	 */
	public void setFulltextList(List<String> fulltextList) {
		this.fulltextList = fulltextList;
	}

	/**
	 * @return the article
	 */
	public Article getArticle() {
		return article;
	}

	/**
	 * @param article the article to set
	 */
	public void setArticle(Article article) {
		this.article = article;
	}

}
