/*
 * Describes a signature-validation operation as an immutable JSON value built by Jackson through
 * the annotated constructors. The input names the validation service, an optional validation date
 * and exactly one file whose binary data is absent. The output carries one to ten report blobs
 * with content and a summary of per-signature results. Each constructor enforces presence and size
 * limits as it runs, so an instance that exists has passed the checks of its own level. Nested
 * objects of this file are built, and so checked, before the object that contains them.
 */
package com.meldetix.docusols.rest.api.commons;

import com.meldetix.docusols.rest.api.commons.enumerations.Indication;
import com.meldetix.docusols.rest.api.commons.enumerations.SignatureLevel;
import com.meldetix.docusols.rest.api.commons.enumerations.SignatureQualification;
import com.meldetix.docusols.rest.api.commons.enumerations.Subindication;
import com.meldetix.docusols.rest.api.commons.enumerations.Title;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.stream.Collectors;

public class ValidateSignatureOperationDto extends OperationDto {

    public final InputDto input;

    public final OutputDto output;

    @JsonCreator
    public ValidateSignatureOperationDto(
            @JsonProperty("id") UUID id,
            @JsonProperty("title") Title title,
            @JsonProperty("input") InputDto input,
            @JsonProperty("output") OutputDto output) {
        super(id, title);
        this.input = Objects.requireNonNull(input, "Input must not be null.");
        this.output = Objects.requireNonNull(output, "Output must not be null.");
    }

    public static class InputDto {

        /**
         * Optional validation time; the constructor stores null unchanged, unlike the service and
         * file list.
         */
        public final Long validationDate;

        public final ServiceDto service;

        /**
         * Typed as a list, though the constructor accepts exactly one element.
         */
        public final List<BlobDto> files;

        @JsonCreator
        public InputDto(
                @JsonProperty("validationDate") Long validationDate,
                @JsonProperty("service") ServiceDto service,
                @JsonProperty("files") List<BlobDto> files) {
            this.validationDate = validationDate;
            this.service = Objects.requireNonNull(service, "Service must not be null.");
            this.files = Objects.requireNonNull(files, "Files must not be null.");
            // Exactly one file is accepted, so an empty list or two files both fail with the size
            // in the message. The list is assigned before this check, but the exception discards
            // the object anyway.
            if (files.size() != 1) {
                throw new IllegalArgumentException("Unexpected number of files (" + files.size() + ").");
            }
            // The file is passed without content, so a blob carrying binary data is rejected;
            // reports in the output follow the opposite rule.
            if (files.get(0).binaryData != null) {
                throw new IllegalArgumentException("File binary data must be null.");
            }
        }

        public static class ServiceDto {

            public final String name;

            public final String environment;

            public final String policyId;

            public final String version;

            /**
             * Primitive boolean, so under Jackson's default settings a document without
             * isQualified yields false instead of an error.
             */
            public final boolean isQualified;

            @JsonCreator
            public ServiceDto(
                    @JsonProperty("name") String name,
                    @JsonProperty("environment") String environment,
                    @JsonProperty("policyId") String policyId,
                    @JsonProperty("version") String version,
                    @JsonProperty("isQualified") boolean isQualified) {
                // Name is required and, like the three optional strings below, limited to 256
                // characters; each optional string is checked only when present.
                this.name = Objects.requireNonNull(name, "Name must not be null.");
                if (name.length() > 256) {
                    throw new IllegalArgumentException("Name too long (" + name.length() + ").");
                }
                this.environment = environment;
                if (environment != null && environment.length() > 256) {
                    throw new IllegalArgumentException("Environment too long (" + environment.length() + ").");
                }
                this.policyId = policyId;
                if (policyId != null && policyId.length() > 256) {
                    throw new IllegalArgumentException("Policy id too long (" + policyId.length() + ").");
                }
                this.version = version;
                if (version != null && version.length() > 256) {
                    throw new IllegalArgumentException("Version too long (" + version.length() + ").");
                }
                this.isQualified = isQualified;
            }
        }
    }

    public static class OutputDto {

        public final SummaryDto summary;

        public final List<BlobDto> reports;

        @JsonCreator
        public OutputDto(
                @JsonProperty("summary") SummaryDto summary,
                @JsonProperty("reports") List<BlobDto> reports) {
            this.summary = Objects.requireNonNull(summary, "Summary must not be null.");
            this.reports = Objects.requireNonNull(reports, "Reports must not be null.");
            // Between one and ten reports are allowed, so zero or eleven fail with the count in
            // the message.
            if (reports.isEmpty() || reports.size() > 10) {
                throw new IllegalArgumentException("Unexpected number of reports (" + reports.size() + ").");
            }
            // Null content is rejected before the size filter, so the length read below never
            // meets a null array.
            if (reports.stream().anyMatch(blobDto -> blobDto.binaryData == null)) {
                throw new IllegalArgumentException("Report binary data must not be null.");
            }
            // Collects every oversized report instead of stopping at the first. For example, two
            // reports over twice OperationDto.megabyte produce both lengths joined by a comma.
            List<BlobDto> oversizedReports = reports.stream()
                    .filter(blobDto -> blobDto.binaryData.length > OperationDto.megabyte * 2)
                    .collect(Collectors.toList());
            if (!oversizedReports.isEmpty()) {
                // The message is built from the filtered list, so it reports exactly the lengths
                // that failed.
                throw new IllegalArgumentException("Report binary data too long ("
                        + oversizedReports.stream()
                        .map(blobDto -> String.valueOf(blobDto.binaryData.length))
                        .collect(Collectors.joining(", "))
                        + ").");
            }
        }

        public static class SummaryDto {

            /**
             * The counters are stored as given; nothing checks that they add up or match the size
             * of the signature list.
             */
            public final int noSignatures;

            public final int noPassedSignatures;

            public final int noIndeterminateSignatures;

            public final int noFailedSignatures;

            public final List<SignatureDto> signatures;

            /**
             * Primitive long, so under Jackson's defaults an absent value becomes 0.
             */
            public final long validationDate;

            @JsonCreator
            public SummaryDto(
                    @JsonProperty("noSignatures") int noSignatures,
                    @JsonProperty("noPassedSignatures") int noPassedSignatures,
                    @JsonProperty("noIndeterminateSignatures") int noIndeterminateSignatures,
                    @JsonProperty("noFailedSignatures") int noFailedSignatures,
                    @JsonProperty("signatures") List<SignatureDto> signatures,
                    @JsonProperty("validationDate") long validationDate) {
                this.noSignatures = noSignatures;
                this.noPassedSignatures = noPassedSignatures;
                this.noIndeterminateSignatures = noIndeterminateSignatures;
                this.noFailedSignatures = noFailedSignatures;
                // The signature list may be null; when present it holds at most 100 entries.
                this.signatures = signatures;
                if (signatures != null && signatures.size() > 100) {
                    throw new IllegalArgumentException("Signature list too long (" + signatures.size() + ").");
                }
                this.validationDate = validationDate;
            }

            public static class SignatureDto {

                public final String signatureId;

                public final Indication indication;

                public final Subindication subindication;

                public final SignatureQualification qualification;

                public final SignatureLevel signatureLevel;

                public final Long signingDate;

                public final Long bestSignatureDate;

                public final String signingCertificateId;

                public final CertificateDto signingCertificate;

                @JsonCreator
                public SignatureDto(
                        @JsonProperty("signatureId") String signatureId,
                        @JsonProperty("indication") Indication indication,
                        @JsonProperty("subindication") Subindication subindication,
                        @JsonProperty("qualification") SignatureQualification qualification,
                        @JsonProperty("signatureLevel") SignatureLevel signatureLevel,
                        @JsonProperty("signingDate") Long signingDate,
                        @JsonProperty("bestSignatureDate") Long bestSignatureDate,
                        @JsonProperty("signingCertificateId") String signingCertificateId,
                        @JsonProperty("signingCertificate") CertificateDto signingCertificate) {
                    // Signature id, indication, qualification and level are required, and the id
                    // is also limited to 1024 characters.
                    this.signatureId = Objects.requireNonNull(signatureId, "Signature id must not be null.");
                    if (signatureId.length() > 1024) {
                        throw new IllegalArgumentException("Signature id too long (" + signatureId.length() + ").");
                    }
                    this.indication = Objects.requireNonNull(indication, "Indication must not be null.");
                    // Subindication is optional and needs no extra rule here, since indication is
                    // already required.
                    this.subindication = subindication;
                    this.qualification = Objects.requireNonNull(qualification, "Qualification must not be null.");
                    this.signatureLevel = Objects.requireNonNull(signatureLevel, "Signature level must not be null.");
                    // Signing and best-signature dates are optional, and nothing checks how they
                    // are ordered.
                    this.signingDate = signingDate;
                    this.bestSignatureDate = bestSignatureDate;
                    this.signingCertificateId = signingCertificateId;
                    if (signingCertificateId != null && signingCertificateId.length() > 1024) {
                        throw new IllegalArgumentException("Signing certificate id too long ("
                                + signingCertificateId.length() + ").");
                    }
                    this.signingCertificate = signingCertificate;
                    // A certificate object requires its id, while an id alone is allowed. An id
                    // with a null certificate passes, but a certificate with a null id fails.
                    if (signingCertificate != null && signingCertificateId == null) {
                        throw new IllegalArgumentException("Signing certificate id must not be null.");
                    }
                }
            }
        }
    }
}
