/*
 * Wraps one XML text in an immutable public field that Jackson fills through the annotated
 * constructor, which rejects a null value.
 */
package com.meldetix.docusols.rest.api.commons;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

public class AuthorizationClauseDto {

  public final String xml;

  @JsonCreator
  public AuthorizationClauseDto(
    @JsonProperty("xml") String xml) {

    this.xml = Objects.requireNonNull(xml, "XML must not be null.");
  }
}
