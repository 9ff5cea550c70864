/*
 * Holds a flat set of optional text attributes describing a file, attached to BlobDto as its
 * metadata. Every field is a nullable String with no checks, and each is left out of serialized
 * JSON when null. Instances come either from Jackson through the annotated constructor, with one
 * JSON property per field, or from a generic map. The map's values are turned into text and then
 * passed positionally to that same constructor. AuthorizationClauseOperationDto.OutputDto reads
 * pyXmlRootElementName and pyXmlRootElementNamespaceUri from this class to check an output file.
 */
package com.meldetix.docusols.rest.api.commons;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

/**
 * Immutable after construction: all fields are final and set once, and there are no setters, so
 * changing a value means building a new instance.
 */
public class BlobMetadataDto {

  /**
   * These five attributes and pyPdfaFlavour below keep every value as text, so even a page count
   * or an encryption flag is a String. Code reading them must parse the text itself, and a missing
   * value is null rather than zero or false.
   */
  @JsonInclude(JsonInclude.Include.NON_NULL)
  public final String pyNumberOfPages;
  @JsonInclude(JsonInclude.Include.NON_NULL)
  public final String pyPdfVersion;
  @JsonInclude(JsonInclude.Include.NON_NULL)
  public final String pyPdfIsEncrypted;
  @JsonInclude(JsonInclude.Include.NON_NULL)
  public final String pyPdfProducer;
  @JsonInclude(JsonInclude.Include.NON_NULL)
  public final String pyPdfCreatorTool;

  /**
   * Stands alone in its group but follows the same rule: null when absent, omitted from JSON
   * output when null, and never validated here.
   */
  @JsonInclude(JsonInclude.Include.NON_NULL)
  public final String pyPdfaFlavour;

  /**
   * OutputDto checks the first two fields here. It requires both to be non-null and compares them
   * with exact string equality, so leading spaces or different case in either value make that
   * operation fail.
   */
  @JsonInclude(JsonInclude.Include.NON_NULL)
  public final String pyXmlRootElementName;
  @JsonInclude(JsonInclude.Include.NON_NULL)
  public final String pyXmlRootElementNamespaceUri;
  /**
   * These three values are kept exactly as received; a version, for instance, is compared nowhere
   * in this class and is not parsed as a number.
   */
  @JsonInclude(JsonInclude.Include.NON_NULL)
  public final String pyXmlDcXMLDataContentType;
  @JsonInclude(JsonInclude.Include.NON_NULL)
  public final String pyXmlDcXMLDataIdentifier;
  @JsonInclude(JsonInclude.Include.NON_NULL)
  public final String pyXmlDcXMLDataVersion;

  /**
   * This block of thirteen attributes is stored verbatim. Nothing here relates a digest method to
   * its digest value or checks that paired fields are both present, so any combination is
   * accepted, including one set and the other null.
   */
  @JsonInclude(JsonInclude.Include.NON_NULL)
  public final String pyXmlDcUsedSchemas;
  @JsonInclude(JsonInclude.Include.NON_NULL)
  public final String pyXmlDcUsedXSDReferenceDigestMethod;
  @JsonInclude(JsonInclude.Include.NON_NULL)
  public final String pyXmlDcUsedXSDReferenceDigestValue;
  @JsonInclude(JsonInclude.Include.NON_NULL)
  public final String pyXmlDcUsedXSDReferenceTransformAlgorithm;
  @JsonInclude(JsonInclude.Include.NON_NULL)
  public final String pyXmlDcUsedPresentationSchemaReferenceDigestMethod;
  @JsonInclude(JsonInclude.Include.NON_NULL)
  public final String pyXmlDcUsedPresentationSchemaReferenceDigestValue;
  @JsonInclude(JsonInclude.Include.NON_NULL)
  public final String pyXmlDcUsedPresentationSchemaReferenceTransformAlgorithm;
  @JsonInclude(JsonInclude.Include.NON_NULL)
  public final String pyXmlDcUsedPresentationSchemaReferenceContentType;
  @JsonInclude(JsonInclude.Include.NON_NULL)
  public final String pyXmlDcUsedPresentationSchemaReferenceMediaDestinationTypeDescription;
  @JsonInclude(JsonInclude.Include.NON_NULL)
  public final String pyXmlDcUsedXSDEmbeddedDigestValue;
  @JsonInclude(JsonInclude.Include.NON_NULL)
  public final String pyXmlDcUsedPresentationSchemaEmbeddedDigestValue;
  @JsonInclude(JsonInclude.Include.NON_NULL)
  public final String pyXmlDcUsedPresentationSchemaEmbeddedContentType;
  @JsonInclude(JsonInclude.Include.NON_NULL)
  public final String pyXmlDcUsedPresentationSchemaEmbeddedMediaDestinationTypeDescription;

  /**
   * Like every other field, these two are independent: one may be set while the other is null.
   */
  @JsonInclude(JsonInclude.Include.NON_NULL)
  public final String pyXmlEfManifestMediaDestination;
  @JsonInclude(JsonInclude.Include.NON_NULL)
  public final String pyXmlEfManifestMediaDestinationTypeDescription;

  /**
   * These identifiers are free text with no length or format limit here, unlike the name and media
   * type checked in BlobDto.
   */
  @JsonInclude(JsonInclude.Include.NON_NULL)
  public final String pyExternalIdentifier;
  @JsonInclude(JsonInclude.Include.NON_NULL)
  public final String pyExternalGroupName;
  @JsonInclude(JsonInclude.Include.NON_NULL)
  public final String pyEzzkIdentifier;

  @JsonCreator
  public BlobMetadataDto(
    @JsonProperty("pyNumberOfPages") String pyNumberOfPages,
    @JsonProperty("pyPdfVersion") String pyPdfVersion,
    @JsonProperty("pyPdfIsEncrypted") String pyPdfIsEncrypted,
    @JsonProperty("pyPdfProducer") String pyPdfProducer,
    @JsonProperty("pyPdfCreatorTool") String pyPdfCreatorTool,
    @JsonProperty("pyPdfaFlavour") String pyPdfaFlavour,
    @JsonProperty("pyXmlRootElementName") String pyXmlRootElementName,
    @JsonProperty("pyXmlRootElementNamespaceUri") String pyXmlRootElementNamespaceUri,
    @JsonProperty("pyXmlDcXMLDataContentType") String pyXmlDcXMLDataContentType,
    @JsonProperty("pyXmlDcXMLDataIdentifier") String pyXmlDcXMLDataIdentifier,
    @JsonProperty("pyXmlDcXMLDataVersion") String pyXmlDcXMLDataVersion,
    @JsonProperty("pyXmlDcUsedSchemas") String pyXmlDcUsedSchemas,
    @JsonProperty("pyXmlDcUsedXSDReferenceDigestMethod") String pyXmlDcUsedXSDReferenceDigestMethod,
    @JsonProperty("pyXmlDcUsedXSDReferenceDigestValue") String pyXmlDcUsedXSDReferenceDigestValue,
    @JsonProperty("pyXmlDcUsedXSDReferenceTransformAlgorithm") String pyXmlDcUsedXSDReferenceTransformAlgorithm,
    @JsonProperty("pyXmlDcUsedPresentationSchemaReferenceDigestMethod") String pyXmlDcUsedPresentationSchemaReferenceDigestMethod,
    @JsonProperty("pyXmlDcUsedPresentationSchemaReferenceDigestValue") String pyXmlDcUsedPresentationSchemaReferenceDigestValue,
    @JsonProperty("pyXmlDcUsedPresentationSchemaReferenceTransformAlgorithm") String pyXmlDcUsedPresentationSchemaReferenceTransformAlgorithm,
    @JsonProperty("pyXmlDcUsedPresentationSchemaReferenceContentType") String pyXmlDcUsedPresentationSchemaReferenceContentType,
    @JsonProperty("pyXmlDcUsedPresentationSchemaReferenceMediaDestinationTypeDescription") String pyXmlDcUsedPresentationSchemaReferenceMediaDestinationTypeDescription,
    @JsonProperty("pyXmlDcUsedXSDEmbeddedDigestValue") String pyXmlDcUsedXSDEmbeddedDigestValue,
    @JsonProperty("pyXmlDcUsedPresentationSchemaEmbeddedDigestValue") String pyXmlDcUsedPresentationSchemaEmbeddedDigestValue,
    @JsonProperty("pyXmlDcUsedPresentationSchemaEmbeddedContentType") String pyXmlDcUsedPresentationSchemaEmbeddedContentType,
    @JsonProperty("pyXmlDcUsedPresentationSchemaEmbeddedMediaDestinationTypeDescription") String pyXmlDcUsedPresentationSchemaEmbeddedMediaDestinationTypeDescription,
    @JsonProperty("pyXmlEfManifestMediaDestination") String pyXmlEfManifestMediaDestination,
    @JsonProperty("pyXmlEfManifestMediaDestinationTypeDescription") String pyXmlEfManifestMediaDestinationTypeDescription,
    @JsonProperty("pyExternalIdentifier") String pyExternalIdentifier,
    @JsonProperty("pyExternalGroupName") String pyExternalGroupName,
    @JsonProperty("pyEzzkIdentifier") String pyEzzkIdentifier) {

    // Assignments follow the parameter order group by group. Adding a field means adding a
    // parameter, an assignment here, and an argument at the same position in the map constructor.
    this.pyNumberOfPages = pyNumberOfPages;
    this.pyPdfVersion = pyPdfVersion;
    this.pyPdfIsEncrypted = pyPdfIsEncrypted;
    this.pyPdfProducer = pyPdfProducer;
    this.pyPdfCreatorTool = pyPdfCreatorTool;

    this.pyPdfaFlavour = pyPdfaFlavour;

    this.pyXmlRootElementName = pyXmlRootElementName;
    this.pyXmlRootElementNamespaceUri = pyXmlRootElementNamespaceUri;
    this.pyXmlDcXMLDataContentType = pyXmlDcXMLDataContentType;
    this.pyXmlDcXMLDataIdentifier = pyXmlDcXMLDataIdentifier;
    this.pyXmlDcXMLDataVersion = pyXmlDcXMLDataVersion;

    this.pyXmlDcUsedSchemas = pyXmlDcUsedSchemas;
    this.pyXmlDcUsedXSDReferenceDigestMethod = pyXmlDcUsedXSDReferenceDigestMethod;
    this.pyXmlDcUsedXSDReferenceDigestValue = pyXmlDcUsedXSDReferenceDigestValue;
    this.pyXmlDcUsedXSDReferenceTransformAlgorithm = pyXmlDcUsedXSDReferenceTransformAlgorithm;
    this.pyXmlDcUsedPresentationSchemaReferenceDigestMethod = pyXmlDcUsedPresentationSchemaReferenceDigestMethod;
    this.pyXmlDcUsedPresentationSchemaReferenceDigestValue = pyXmlDcUsedPresentationSchemaReferenceDigestValue;
    this.pyXmlDcUsedPresentationSchemaReferenceTransformAlgorithm = pyXmlDcUsedPresentationSchemaReferenceTransformAlgorithm;
    this.pyXmlDcUsedPresentationSchemaReferenceContentType = pyXmlDcUsedPresentationSchemaReferenceContentType;
    this.pyXmlDcUsedPresentationSchemaReferenceMediaDestinationTypeDescription = pyXmlDcUsedPresentationSchemaReferenceMediaDestinationTypeDescription;
    this.pyXmlDcUsedXSDEmbeddedDigestValue = pyXmlDcUsedXSDEmbeddedDigestValue;
    this.pyXmlDcUsedPresentationSchemaEmbeddedDigestValue = pyXmlDcUsedPresentationSchemaEmbeddedDigestValue;
    this.pyXmlDcUsedPresentationSchemaEmbeddedContentType = pyXmlDcUsedPresentationSchemaEmbeddedContentType;
    this.pyXmlDcUsedPresentationSchemaEmbeddedMediaDestinationTypeDescription = pyXmlDcUsedPresentationSchemaEmbeddedMediaDestinationTypeDescription;

    this.pyXmlEfManifestMediaDestination = pyXmlEfManifestMediaDestination;
    this.pyXmlEfManifestMediaDestinationTypeDescription = pyXmlEfManifestMediaDestinationTypeDescription;

    this.pyExternalIdentifier = pyExternalIdentifier;
    this.pyExternalGroupName = pyExternalGroupName;
    this.pyEzzkIdentifier = pyEzzkIdentifier;
  }

  /**
   * Builds an instance from a loosely typed map by turning each value into its toString() text.
   * For example, an Integer 12 under pyNumberOfPages becomes "12", and Boolean true under
   * pyPdfIsEncrypted becomes "true". A missing key and a key mapped to null both give null. Keys
   * not listed below are ignored, and a null map throws NullPointerException on the first lookup.
   */
  public BlobMetadataDto(Map<String, Object> metadata) {
    // Arguments are positional and all of type String, so the compiler cannot catch two swapped
    // entries; each line must stay at the same index as its parameter in the annotated
    // constructor. A value whose toString() returns null also yields null for that field.
    this(
      metadata.get("pyNumberOfPages") != null ? metadata.get("pyNumberOfPages").toString() : null,
      metadata.get("pyPdfVersion") != null ? metadata.get("pyPdfVersion").toString() : null,
      metadata.get("pyPdfIsEncrypted") != null ? metadata.get("pyPdfIsEncrypted").toString() : null,
      metadata.get("pyPdfProducer") != null ? metadata.get("pyPdfProducer").toString() : null,
      metadata.get("pyPdfCreatorTool") != null ? metadata.get("pyPdfCreatorTool").toString() : null,
      metadata.get("pyPdfaFlavour") != null ? metadata.get("pyPdfaFlavour").toString() : null,
      metadata.get("pyXmlRootElementName") != null ? metadata.get("pyXmlRootElementName").toString() : null,
      metadata.get("pyXmlRootElementNamespaceUri") != null ? metadata.get("pyXmlRootElementNamespaceUri").toString() : null,
      metadata.get("pyXmlDcXMLDataContentType") != null ? metadata.get("pyXmlDcXMLDataContentType").toString() : null,
      metadata.get("pyXmlDcXMLDataIdentifier") != null ? metadata.get("pyXmlDcXMLDataIdentifier").toString() : null,
      metadata.get("pyXmlDcXMLDataVersion") != null ? metadata.get("pyXmlDcXMLDataVersion").toString() : null,
      metadata.get("pyXmlDcUsedSchemas") != null ? metadata.get("pyXmlDcUsedSchemas").toString() : null,
      metadata.get("pyXmlDcUsedXSDReferenceDigestMethod") != null ? metadata.get("pyXmlDcUsedXSDReferenceDigestMethod").toString() : null,
      metadata.get("pyXmlDcUsedXSDReferenceDigestValue") != null ? metadata.get("pyXmlDcUsedXSDReferenceDigestValue").toString() : null,
      metadata.get("pyXmlDcUsedXSDReferenceTransformAlgorithm") != null ? metadata.get("pyXmlDcUsedXSDReferenceTransformAlgorithm").toString() : null,
      metadata.get("pyXmlDcUsedPresentationSchemaReferenceDigestMethod") != null ? metadata.get("pyXmlDcUsedPresentationSchemaReferenceDigestMethod").toString() : null,
      metadata.get("pyXmlDcUsedPresentationSchemaReferenceDigestValue") != null ? metadata.get("pyXmlDcUsedPresentationSchemaReferenceDigestValue").toString() : null,
      metadata.get("pyXmlDcUsedPresentationSchemaReferenceTransformAlgorithm") != null ? metadata.get("pyXmlDcUsedPresentationSchemaReferenceTransformAlgorithm").toString() : null,
      metadata.get("pyXmlDcUsedPresentationSchemaReferenceContentType") != null ? metadata.get("pyXmlDcUsedPresentationSchemaReferenceContentType").toString() : null,
      metadata.get("pyXmlDcUsedPresentationSchemaReferenceMediaDestinationTypeDescription") != null ? metadata.get("pyXmlDcUsedPresentationSchemaReferenceMediaDestinationTypeDescription").toString() : null,
      metadata.get("pyXmlDcUsedXSDEmbeddedDigestValue") != null ? metadata.get("pyXmlDcUsedXSDEmbeddedDigestValue").toString() : null,
      metadata.get("pyXmlDcUsedPresentationSchemaEmbeddedDigestValue") != null ? metadata.get("pyXmlDcUsedPresentationSchemaEmbeddedDigestValue").toString() : null,
      metadata.get("pyXmlDcUsedPresentationSchemaEmbeddedContentType") != null ? metadata.get("pyXmlDcUsedPresentationSchemaEmbeddedContentType").toString() : null,
      metadata.get("pyXmlDcUsedPresentationSchemaEmbeddedMediaDestinationTypeDescription") != null ? metadata.get("pyXmlDcUsedPresentationSchemaEmbeddedMediaDestinationTypeDescription").toString() : null,
      metadata.get("pyXmlEfManifestMediaDestination") != null ? metadata.get("pyXmlEfManifestMediaDestination").toString() : null,
      metadata.get("pyXmlEfManifestMediaDestinationTypeDescription") != null ? metadata.get("pyXmlEfManifestMediaDestinationTypeDescription").toString() : null,
      metadata.get("pyExternalIdentifier") != null ? metadata.get("pyExternalIdentifier").toString() : null,
      metadata.get("pyExternalGroupName") != null ? metadata.get("pyExternalGroupName").toString() : null,
      metadata.get("pyEzzkIdentifier") != null ? metadata.get("pyEzzkIdentifier").toString() : null
    );
  }
}
