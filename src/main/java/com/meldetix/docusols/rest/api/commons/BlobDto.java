/*
 * Describes a file as a name, a media type and a declared byte size, with optional metadata and
 * optional raw bytes. The constructor requires the name and media type to be non-empty and at most
 * 256 characters, and the size to be non-negative. When bytes are present, their count must equal
 * the size. Null metadata and null bytes are left out of serialized JSON.
 */
package com.meldetix.docusols.rest.api.commons;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

public class BlobDto {

  public final String name;
  public final String mediaType;
  public final long size;
  @JsonInclude(JsonInclude.Include.NON_NULL)
  public final BlobMetadataDto metadata;
  @JsonInclude(JsonInclude.Include.NON_NULL)
  public final byte[] binaryData;

  @JsonCreator
  public BlobDto(
    @JsonProperty("name") String name,
    @JsonProperty("mediaType") String mediaType,
    @JsonProperty("size") long size,
    @JsonProperty("metadata")BlobMetadataDto metadata,
    @JsonProperty("binaryData")byte[] binaryData) {

    this.name = Objects.requireNonNull(name, "Name must not be null.");
    if (name.isEmpty()) {
      throw new IllegalArgumentException("Name must not be empty.");
    }
    if (name.length() > 256) {
      throw new IllegalArgumentException("Name too long (" + name.length() + ").");
    }

    this. mediaType = Objects.requireNonNull(mediaType, "Media type must not be null.");
    if (mediaType.isEmpty()) {
      throw new IllegalArgumentException("Media type must not be empty.");
    }
    if (mediaType.length() > 256) {
      throw new IllegalArgumentException("Media type too long (" + mediaType.length() + ").");
    }

    // Size is stored before it is checked, but a negative value still throws, so no instance keeps
    // it.
    this.size = size;
    if (size < 0) {
      throw new IllegalArgumentException("Size must be greater than or equal zero.");
    }

    this.metadata = metadata;
    this.binaryData = binaryData;
    // Bytes are optional, so a blob can be a bare reference; when they are given, 4 bytes with a
    // declared size of 5 throw.
    if (binaryData != null) {
      if (binaryData.length != size) {
        throw new IllegalArgumentException("Binary data length (" + binaryData.length + ") must match declared size (" + size + ").");
      }
    }
  }
}
