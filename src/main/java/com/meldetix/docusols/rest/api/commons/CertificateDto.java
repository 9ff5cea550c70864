/*
 * Carries a certificate's descriptive data across the REST API as an immutable Jackson-bound
 * value. Its constructor validates every field, so an instance exists only if its inputs passed
 * the checks. Subject and issuer names are held in the nested DistinguishedNameDto, which bounds
 * each name attribute to 256 characters. The two validity dates are written and read in one fixed
 * English text layout in the Europe/Bratislava zone. Optional fields are left out of the
 * serialized JSON when null, and CryptoMaterialDto nests instances of this class as a certificate
 * and its chain.
 */
package com.meldetix.docusols.rest.api.commons;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;
import java.util.Objects;

public class CertificateDto {

    public final DistinguishedNameDto subjectDN;
    public final DistinguishedNameDto issuerDN;

    /**
     * Dates use a layout of weekday, month, day, 24-hour time, zone abbreviation and year, in
     * English. They are formatted and parsed in Europe/Bratislava regardless of the server's
     * default zone, so incoming text must follow this same layout.
     */
    @JsonFormat(
            pattern = "EEE MMM dd HH:mm:ss z yyyy",
            timezone = "Europe/Bratislava",
            locale = "en")
    public final Date notBefore;

    @JsonFormat(
            pattern = "EEE MMM dd HH:mm:ss z yyyy",
            timezone = "Europe/Bratislava",
            locale = "en")
    public final Date notAfter;

    public final String serialNumber;

    /**
     * Null key identifiers are omitted from the JSON output rather than written as null; the same
     * rule applies to the other NON_NULL fields below.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public final String subjectKeyIdentifier;

    @JsonInclude(JsonInclude.Include.NON_NULL)
    public final String authorityKeyIdentifier;

    /**
     * Primitive flags cannot be null; when the JSON lacks one of these properties, Jackson passes
     * false by default.
     */
    public final boolean isQualified;

    public final boolean isOnQscd;

    public final boolean hasMandate;

    @JsonInclude(JsonInclude.Include.NON_NULL)
    public final String mandateNumber;

    @JsonInclude(JsonInclude.Include.NON_NULL)
    public final String mandateExplicitText;

    /**
     * Raw certificate bytes; when present they must hold between 1 and 16384 bytes, checked at the
     * end of the constructor.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public final byte[] encodedForm;

    /**
     * Jackson builds instances only through this constructor, so every rule below also applies to
     * deserialized JSON. Any NullPointerException or IllegalArgumentException thrown here aborts
     * construction and surfaces as a deserialization failure.
     */
    @JsonCreator
    public CertificateDto(@JsonProperty("subjectDN") DistinguishedNameDto subjectDN,
                          @JsonProperty("issuerDN") DistinguishedNameDto issuerDN,
                          @JsonProperty("notBefore") Date notBefore,
                          @JsonProperty("notAfter") Date notAfter,
                          @JsonProperty("serialNumber") String serialNumber,
                          @JsonProperty("subjectKeyIdentifier") String subjectKeyIdentifier,
                          @JsonProperty("authorityKeyIdentifier") String authorityKeyIdentifier,
                          @JsonProperty("isQualified") boolean isQualified,
                          @JsonProperty("isOnQscd") boolean isOnQscd,
                          @JsonProperty("hasMandate") boolean hasMandate,
                          @JsonProperty("mandateNumber") String mandateNumber,
                          @JsonProperty("mandateExplicitText") String mandateExplicitText,
                          @JsonProperty("encodedForm") byte[] encodedForm) {

        this.subjectDN = Objects.requireNonNull(subjectDN, "Subject DN must not be null.");
        this.issuerDN = Objects.requireNonNull(issuerDN, "Issuer DN must not be null.");
        this.notBefore = Objects.requireNonNull(notBefore, "Not before must not be null.");
        this.notAfter = Objects.requireNonNull(notAfter, "Not after must not be null.");
        this.serialNumber = Objects.requireNonNull(serialNumber, "Serial number must not be null.");

        // The serial number must be 1 to 256 characters of decimal digits only. Because matches
        // tests the whole string, "123" passes while "" or "0A" is rejected.
        if (serialNumber.length() > 256) {
            throw new IllegalArgumentException("Serial number too long (" + serialNumber.length() + ").");
        }
        if (!serialNumber.matches("[0-9]+")) {
            throw new IllegalArgumentException("Serial number must be number.");
        }

        // Key identifiers are optional; only their length is limited, not their character set.
        this.subjectKeyIdentifier = subjectKeyIdentifier;
        if (subjectKeyIdentifier != null && subjectKeyIdentifier.length() > 256) {
            throw new IllegalArgumentException("Subject key identifier too long (" + subjectKeyIdentifier.length() + ").");
        }

        this.authorityKeyIdentifier = authorityKeyIdentifier;
        if (authorityKeyIdentifier != null && authorityKeyIdentifier.length() > 256) {
            throw new IllegalArgumentException("Authority key identifier too long (" + authorityKeyIdentifier.length() + ").");
        }

        this.isQualified = isQualified;

        this.isOnQscd = isOnQscd;

        this.hasMandate = hasMandate;

        // When hasMandate is true, both the mandate number and the text are required. When it is
        // false they may be null, but if given they are still validated. The number must be
        // exactly four digits, so "0042" passes and "42" or "00042" does not.
        this.mandateNumber = hasMandate ? Objects.requireNonNull(mandateNumber, "Mandate number must not be null.") : mandateNumber;
        if (mandateNumber != null && !mandateNumber.matches("[0-9]{4}")) {
            throw new IllegalArgumentException("Mandate number must be 4 digit number.");
        }

        // Explicit text may be up to 1024 characters, four times the limit used for the other
        // strings.
        this.mandateExplicitText = hasMandate ? Objects.requireNonNull(mandateExplicitText, "Mandate explicit text must not be null.") : mandateExplicitText;
        if (mandateExplicitText != null && mandateExplicitText.length() > 1024) {
            throw new IllegalArgumentException("Mandate explicit text too long (" + mandateExplicitText.length() + ").");
        }

        this.encodedForm = encodedForm;
        // OperationDto.kilobyte is 1024, so the upper bound is 16 * 1024 = 16384 bytes; an empty
        // array is rejected while null is accepted.
        if (encodedForm != null && (encodedForm.length == 0 || encodedForm.length > 16 * OperationDto.kilobyte)) {
            throw new IllegalArgumentException("Unexpected certificate data length (" + encodedForm.length + ").");
        }
    }

    /**
     * Each name attribute is optional and limited to 256 characters. The class-level NON_NULL
     * drops absent attributes from the JSON, and an instance with all eight attributes null is
     * accepted.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public static class DistinguishedNameDto {

        public final String commonName;

        public final String givenName;

        public final String surname;

        public final String organizationName;

        public final String organizationUnitName;

        public final String streetAddress;

        public final String localityName;

        public final String countryName;

        @JsonCreator
        public DistinguishedNameDto(@JsonProperty("commonName") String commonName,
                                    @JsonProperty("givenName") String givenName,
                                    @JsonProperty("surname") String surname,
                                    @JsonProperty("organizationName") String organizationName,
                                    @JsonProperty("organizationUnitName") String organizationUnitName,
                                    @JsonProperty("streetAddress") String streetAddress,
                                    @JsonProperty("localityName") String localityName,
                                    @JsonProperty("countryName") String countryName) {

            // Every attribute follows the same pattern: store the value, then throw if it is
            // non-null and longer than 256 characters, so null and empty strings both pass.
            this.commonName = commonName;
            if (commonName != null && commonName.length() > 256) {
                throw new IllegalArgumentException("Common name too long (" + commonName.length() + ").");
            }

            this.givenName = givenName;
            if (givenName != null && givenName.length() > 256) {
                throw new IllegalArgumentException("Given name too long (" + givenName.length() + ").");
            }

            this.surname = surname;
            if (surname != null && surname.length() > 256) {
                throw new IllegalArgumentException("Surname too long (" + surname.length() + ").");
            }

            this.organizationName = organizationName;
            if (organizationName != null && organizationName.length() > 256) {
                throw new IllegalArgumentException("Organization name too long (" + organizationName.length() + ").");
            }

            this.organizationUnitName = organizationUnitName;
            if (organizationUnitName != null && organizationUnitName.length() > 256) {
                throw new IllegalArgumentException("Organization unit name too long (" + organizationUnitName.length() + ").");
            }

            this.streetAddress = streetAddress;
            if (streetAddress != null && streetAddress.length() > 256) {
                throw new IllegalArgumentException("Street address too long (" + streetAddress.length() + ").");
            }

            this.localityName = localityName;
            if (localityName != null && localityName.length() > 256) {
                throw new IllegalArgumentException("Locality name too long (" + localityName.length() + ").");
            }

            this.countryName = countryName;
            if (countryName != null && countryName.length() > 256) {
                throw new IllegalArgumentException("Country name too long (" + countryName.length() + ").");
            }
        }
    }
}
