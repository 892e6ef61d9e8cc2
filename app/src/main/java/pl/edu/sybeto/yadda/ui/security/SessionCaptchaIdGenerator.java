package pl.edu.sybeto.yadda.ui.security;

import java.util.UUID;

/** The captcha id of one session (a session-scoped bean): the same id until reset. */
public class SessionCaptchaIdGenerator implements CaptchaIdGenerator {

  private String id;

  public synchronized String getId( String clazz ) {
    if (id == null) {
      // Only the first caller's clazz is used; later calls reuse this id until resetId.
      id = clazz + "-" + UUID.randomUUID();
    }
    return id;
  }

  public synchronized void resetId() {
    id = null;
  }
}
