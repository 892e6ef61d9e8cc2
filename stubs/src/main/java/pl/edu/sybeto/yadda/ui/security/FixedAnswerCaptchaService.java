// Stand-in for the captcha engine behind CaptchaService (an image captcha host none of the files holds):
// it accepts one answer, its property (root-046.xml: the setting yaddaweb.captcha.answer, default "yadda").
package pl.edu.sybeto.yadda.ui.security;

/** Accepts the configured answer for any captcha id. */
public class FixedAnswerCaptchaService implements CaptchaService {

    private String answer;

    public boolean validate(String id, String value) {
        return id != null && answer.equals(value);
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
