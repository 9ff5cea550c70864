/*
 * Carries an identifier and an XML text as immutable public fields, built by Jackson through the
 * annotated constructor, which rejects null values and identifiers longer than 64 characters.
 */
package com.meldetix.docusols.rest.api.commons;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

public class AttestationClauseDto {

  public final String id;
  public final String xml;

  @JsonCreator
  public AttestationClauseDto(
    @JsonProperty("id") String id,
    @JsonProperty("xml") String xml) {

    this.id = Objects.requireNonNull(id, "Id must not be null.");
    if (id.length() > 64) {
      throw new IllegalArgumentException("Id too long (" + id.length() + ").");
    }

    this.xml = Objects.requireNonNull(xml, "XML must not be null.");
  }
}
