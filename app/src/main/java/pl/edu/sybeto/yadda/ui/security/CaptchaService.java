package pl.edu.sybeto.yadda.ui.security;

/**
 * Captcha service helps fight automatic calling.
 */
public interface CaptchaService {

  /**
   * @param id Id of captcha, used to differentiate captcha callings.
   * @param value Value entered by the user.
   * @return <code>true</code> when submitted value was correct, otherwise returns <code>false</code>
   */
  public boolean validate( String id, String value );

}
