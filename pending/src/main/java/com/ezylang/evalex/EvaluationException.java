/*
 * Builds an evaluation error whose span and text come from a token.
 */
package com.ezylang.evalex;

import vb.a_2;

public class EvaluationException extends BaseException {

  public EvaluationException(a_2 token, String message) {
    super(token.a, token.a + token.b.length(), token.b, message);
  }
}
