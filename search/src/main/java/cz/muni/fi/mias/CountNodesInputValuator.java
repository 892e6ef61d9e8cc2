package cz.muni.fi.mias;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CountNodesInputValuator implements Valuator {

  private static final String[] ignoreNodeArray = {"semantics", "mspace", "annotation-xml"};
  private static List<String> ignoreNode = new ArrayList<String>(Arrays.asList(ignoreNodeArray));
  
  private static final String[] ignoreAllArray = {"apply", "annotation"};
  private static List<String> ignoreAll = new ArrayList<String>(Arrays.asList(ignoreAllArray));
  
  private String prefix = "";
  
  public CountNodesInputValuator(String prefix)
  {
      this.prefix = prefix;
  }
    
  @Override
  public float count(Node n) {
    float result = 0;
    // Text, comment and other non-element nodes score 0. Example: math>mrow>(mi, mo) gives mi 1 +
    // mo 1 + mrow 1 (two element children) + math 0 (one child) = 3.
    if (n instanceof Element ) {

      // The prefix is cut off by length alone, so every element name is assumed to start with it;
      // a name shorter than the prefix throws StringIndexOutOfBoundsException.
      String name = n.getNodeName().substring(prefix.length());      
      // annotations other than presentation MathML are ignored
      if (name.equals("annotation-xml") && !n.getAttributes().getNamedItem("encoding").getNodeValue().equals("MathML-Presentation"))
        return 0;
      // ignore nodes are not counted into result but also all of their successors
      if (ignoreAll.contains(name))
        return 0;  
      NodeList nl = n.getChildNodes();
      for (int i=0; i<nl.getLength(); i++)
        result += count(nl.item(i));
      // count number of children elements
      int elements = 0;
      for (int i=0; i<nl.getLength(); i++)
        if (nl.item(i) instanceof Element)
          elements++;
      // ignore nodes are not counted, mrows and maths only if having less than 2 children elements
      if (ignoreNode.contains(name) || ((elements <= 1) && (name.equals("mrow") || name.equals("math")))) {
        result += 0;
      }
      else {
        result++;
      }
    }
    return result;
  }
}
