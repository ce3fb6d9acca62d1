/*
 * Parse errors that carry a start position, end position, expression text and message, taken from
 * a token, explicit bounds or the whole string.
 */
package com.ezylang.evalex.parser;

import com.ezylang.evalex.BaseException;

import lombok.ToString;

import vb.a_2;

/** The {@link ParseException} indicates a problem during parsing. */
@ToString(callSuper = true)
public class ParseException extends BaseException {

  public ParseException(a_2 token, String message) {
    // With token.a = 5 and token.b = "abc", the end passed is 7.
    super(
        token.a,
        token.a + token.b.length() - 1,
        token.b,
        message);
  }

  public ParseException(int startPosition, int endPosition, String expressionString, String message) {
    super(startPosition, endPosition, expressionString, message);
  }

  public ParseException(String expressionString, String message) {
    // Spans the entire string, so "a+" gives positions 1 to 2.
    super(1, expressionString.length(), expressionString, message);
  }
}
