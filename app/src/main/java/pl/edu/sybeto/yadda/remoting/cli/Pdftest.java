/*
 * Loads a PDF with PDFBox and prints whether any page in its page tree defines fonts. The path
 * comes from the first argument, or a fixed default when there is none. Nested page nodes are
 * searched recursively.
 */
package pl.edu.sybeto.yadda.remoting.cli;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageNode;
import org.apache.pdfbox.pdmodel.PDResources;

public class Pdftest {

    public static void main(String[] args) throws IOException {
         PDDocument document = PDDocument.load(new File(args.length > 0 ? args[0] : "/home/user/Pobrane/2676-5948-2-PB 109.pdf"));
         List pages = document.getDocumentCatalog().getPages().getKids();
         System.out.println(hasFonts(pages));
         document.close();

    }

    /** Simple method that checks whether any page in the given page tree defines fonts.*/
    static boolean hasFonts(List pages) throws IOException {
           // A kid may be a page or an intermediate page node. A page with a non-empty font map
           // prints that map and returns true. A node is searched recursively, and the method
           // returns true as soon as any descendant page has fonts. An empty list yields false.
           for (Object o : pages) {
               if(o instanceof PDPage) {
                   PDPage page = (PDPage)o;
                   PDResources res = page.getResources();
                   if (res.getFonts() != null && !res.getFonts().isEmpty()) {
                         System.out.println(res.getFonts());
                         return true;
                   }
               }
               if(o instanceof PDPageNode) {
               PDPageNode pageNode = (PDPageNode) o;
               List subpages = pageNode.getKids();
               if (hasFonts(subpages)) {
                   return true;
               }
           }
     }
     return false;
    }
}
