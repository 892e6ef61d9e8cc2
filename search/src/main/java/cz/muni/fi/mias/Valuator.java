/*
 * Contract for scoring a DOM node as a float value.
 */
package cz.muni.fi.mias;

import org.w3c.dom.Node;

public interface Valuator {
  
  public float count(Node n);
}
