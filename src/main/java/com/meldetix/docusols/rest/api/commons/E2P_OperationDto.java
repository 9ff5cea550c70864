/*
 * Describes an E2P operation: the OperationDto base checks the id and that the title matches this
 * class, and the constructor then requires both an input and an output part. The input bundles one
 * to ten files, signature parameters without a container but with a TSA, crypto material and an
 * attestation clause whose XML is bounded to 102400 characters. The output pairs an XML file with
 * a record file whose bytes are mandatory, at most 2 MiB and typed as an ASiC-E zip. Each nested
 * constructor enforces its own rules, so a successfully parsed operation satisfies all of them.
 */
package com.meldetix.docusols.rest.api.commons;

import com.meldetix.docusols.rest.api.commons.enumerations.Title;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Objects;
import java.util.UUID;

public class E2P_OperationDto extends OperationDto {

    public final InputDto input;

    public final OutputDto output;

    @JsonCreator
    public E2P_OperationDto(@JsonProperty("id") UUID id,
                            @JsonProperty("title") Title title,
                            @JsonProperty("input") InputDto input,
                            @JsonProperty("output") OutputDto output) {

        super(id, title);
        this.input = Objects.requireNonNull(input, "Input must not be null.");
        this.output = Objects.requireNonNull(output, "Output must not be null.");
    }

    public static class InputDto {

        public final List<BlobDto> files;

        public final SignatureParametersDto signatureParameters;

        public final CryptoMaterialDto cryptoMaterial;

        public final AttestationClauseDto attestationClause;

        @JsonCreator
        public InputDto(@JsonProperty("files") List<BlobDto> files,
                        @JsonProperty("signatureParameters") SignatureParametersDto signatureParameters,
                        @JsonProperty("cryptoMaterial") CryptoMaterialDto cryptoMaterial,
                        @JsonProperty("attestationClause") AttestationClauseDto attestationClause) {

            this.files = Objects.requireNonNull(files, "Files must not be null.");
            // Between 1 and 10 files are allowed; only the count is checked here, not the files'
            // contents.
            if (files.isEmpty() || files.size() > 10) {
                throw new IllegalArgumentException("Unexpected number of files (" + files.size() + ").");
            }

            this.signatureParameters = Objects.requireNonNull(signatureParameters, "Signature parameters must not be null.");
            if (signatureParameters.container != null) {
                throw new IllegalArgumentException("Container must be null.");
            }
            // Requiring a TSA also means tsp is true, because SignatureParametersDto rejects a TSA
            // without tsp.
            Objects.requireNonNull(signatureParameters.tsa, "TSA must not be null.");

            this.cryptoMaterial = Objects.requireNonNull(cryptoMaterial, "Crypto material must not be null.");
            this.attestationClause = Objects.requireNonNull(attestationClause, "Attestation clause must not be null.");
            // 100 * 1024 = 102400; the limit counts characters of the XML string, not encoded
            // bytes.
            if (attestationClause.xml.length() > 100 * OperationDto.kilobyte) {
                throw new IllegalArgumentException("Attestation clause too long (" + attestationClause.xml.length() + ").");
            }
        }
    }

    public static class OutputDto {

        public final BlobDto file;

        public final BlobDto recordFile;

        @JsonCreator
        public OutputDto(@JsonProperty("file") BlobDto file,
                         @JsonProperty("recordFile") BlobDto recordFile) {

            this.file = Objects.requireNonNull(file, "File must not be null.");
            // The produced file must be typed exactly "application/xml"; the comparison is
            // case-sensitive and allows no parameters such as a charset.
            if (!file.mediaType.equals("application/xml")) {
                throw new IllegalArgumentException("Unexpected attestation clause media type (" + file.mediaType + ").");
            }

            this.recordFile = Objects.requireNonNull(recordFile, "Record file must not be null.");
            Objects.requireNonNull(recordFile.binaryData, "Record file binary data must not be null.");
            // OperationDto.megabyte * 2 is 2097152 bytes.
            if (recordFile.binaryData.length > OperationDto.megabyte * 2) {
                throw new IllegalArgumentException("Record file too long (" + recordFile.binaryData.length + ").");
            }
            if (!recordFile.mediaType.equals("application/vnd.etsi.asic-e+zip")) {
                throw new IllegalArgumentException("Unexpected record file media type (" + recordFile.mediaType + ").");
            }
        }
    }
}
