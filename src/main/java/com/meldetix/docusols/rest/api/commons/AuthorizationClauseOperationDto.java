/*
 * Validates, during Jackson deserialization, an operation whose input is one file reference plus
 * an authorization clause XML and whose output is one XML file. Jackson builds InputDto and
 * OutputDto first, and each checks its own part. The outer constructor then hands id and title to
 * OperationDto and requires the clause's byte size to equal the output file's declared size. Any
 * failed check throws, so no partly valid instance is returned.
 */
package com.meldetix.docusols.rest.api.commons;

import com.meldetix.docusols.rest.api.commons.enumerations.Title;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

public class AuthorizationClauseOperationDto extends OperationDto {

  public final InputDto input;
  public final OutputDto output;

  @JsonCreator
  public AuthorizationClauseOperationDto(
    @JsonProperty("id") UUID id,
    @JsonProperty("title") Title title,
    @JsonProperty("input") InputDto input,
    @JsonProperty("output") OutputDto output) {

    super(id, title);
    this.input = Objects.requireNonNull(input, "Input must not be null.");
    this.output = Objects.requireNonNull(output, "Output must not be null.");

    // Counted in UTF-8 bytes, not characters: a clause "é" is one character but two bytes, so the
    // output size must be 2.
    var inputSize = input.authorizationClause.xml.getBytes(StandardCharsets.UTF_8).length;
    var outputSize = output.file.size;
    if (inputSize != outputSize) {
      throw new IllegalArgumentException("Input size (" + inputSize + ") must match output size (" + outputSize + ").");
    }
  }

  public static class InputDto {

    public final List<BlobDto> files;
    public final AuthorizationClauseDto authorizationClause;

    @JsonCreator
    public InputDto(
      @JsonProperty("files")  List<BlobDto> files,
      @JsonProperty("authorizationClause")  AuthorizationClauseDto authorizationClause) {

      this.files = Objects.requireNonNull(files, "Files must not be null.");
      // Exactly one file is accepted; an empty list or two files throw.
      if (files.size() != 1) {
        throw new IllegalArgumentException("Unexpected number of files (" + files.size() + ").");
      }
      // The input file must arrive as a reference only, without bytes.
      if (files.get(0).binaryData != null) {
        throw new IllegalArgumentException("File binary data must be null.");
      }

      this.authorizationClause = Objects.requireNonNull(authorizationClause, "Authorization clause must not be null.");
      // This limit counts characters, unlike the byte comparison in the outer constructor.
      if (authorizationClause.xml.length() > 100 * OperationDto.kilobyte) {
        throw new IllegalArgumentException("Authorization clause too long (" + authorizationClause.xml.length() + ").");
      }
    }
  }

  public static class OutputDto {

    public final BlobDto file;

    @JsonCreator
    public OutputDto(
      @JsonProperty("file") BlobDto file) {

      this.file = Objects.requireNonNull(file, "File must not be null.");

      // Ensure the document media type is correct.
      if (!file.mediaType.equals("application/xml")) {
        throw new IllegalArgumentException("Unexpected authorization clause media type (" + file.mediaType + ").");
      }

      // Ensure the document metadata are correct.
      Objects.requireNonNull(file.metadata.pyXmlRootElementName, "Metadata pyXmlRootElementName in file must not be null.");
      // Metadata must be present, since reading this name from null metadata throws
      // NullPointerException; the match is exact and case-sensitive.
      if (!file.metadata.pyXmlRootElementName.equals("AuthorizationClause")) {
        throw new IllegalArgumentException("Unexpected XML root element name (" + file.metadata.pyXmlRootElementName + ") in file.");
      }
      Objects.requireNonNull(file.metadata.pyXmlRootElementNamespaceUri, "Metadata pyXmlRootElementNamespaceUri in file must not be null.");
      // This is an exact string match, so any other namespace, including another version, is
      // rejected.
      if (!file.metadata.pyXmlRootElementNamespaceUri.equals("http://schemas.gov.sk/form/50349287.Dolozka_o_autorizacii.sk/1.4")) {
        throw new IllegalArgumentException("Unexpected XML root element namespace Uri (" + file.metadata.pyXmlRootElementNamespaceUri + ") in file.");
      }
    }
  }
}
