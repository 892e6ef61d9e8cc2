package pl.edu.sybeto.yadda.ui.security;

/**
 * Generates captcha-specific id. For any logical grouping of the
 * service there should be a separate <code>CaptchaIdGenerator</code>
 * instance. For example struts2 interceptor which uses captchas would
 * have a separate id generator and some method in the service
 * requiring captcha validation will have a separate generator bean.
 * In code which is working with captchas you may want to reset used
 * id (for example when creating Flow object or after class specific
 * usage) so use can simply call {@link #resetId()} instead of
 * deleting bean in session.
 */
public interface CaptchaIdGenerator {

  /**
   * Generator callback - an attempt to get id using generator of
   * some <code>clazz</code>. Returned id can be the same until other
   * instance of generator asks for a new one. Recomended way would
   * be to store generated id in session and retreive it again when
   * need arises.
   * 
   * @param clazz calling instance class
   * @return new or previously generated id
   */
  public String getId( String clazz );
  
  /**
   * Drops the current id so the next getId call makes a new one. This avoids deleting the bean
   * from the session.
   */
  public void resetId();

}
