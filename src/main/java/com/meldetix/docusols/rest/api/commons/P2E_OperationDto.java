/*
 * Describes a P2E operation that the OperationDto base ties to its id and title, with required
 * input and output parts. The input names exactly one file without binary data, signature
 * parameters with no container but with a TSA, crypto material, and an attestation clause of at
 * most 1048576 characters. The output expects an ASiC-E file and a record file whose bytes are
 * mandatory, at most 1 MiB and also ASiC-E typed. Jackson builds the nested objects first, so
 * their constructors validate them before this class's constructor receives them.
 */
package com.meldetix.docusols.rest.api.commons;

import com.meldetix.docusols.rest.api.commons.enumerations.Title;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Objects;
import java.util.UUID;

public class P2E_OperationDto extends OperationDto {

    public final InputDto input;

    public final OutputDto output;

    @JsonCreator
    public P2E_OperationDto(@JsonProperty("id") UUID id,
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
            // Only a single file reference is accepted; a list of size 0 or 2 fails with the count
            // in the message.
            if (files.size() != 1) {
                throw new IllegalArgumentException("Unexpected number of files (" + files.size() + ").");
            }
            if (files.get(0).binaryData != null) {
                throw new IllegalArgumentException("File binary data must be null.");
            }

            this.signatureParameters = Objects.requireNonNull(signatureParameters, "Signature parameters must not be null.");
            if (signatureParameters.container != null) {
                throw new IllegalArgumentException("Container must be null.");
            }
            // The TSA is checked directly; SignatureParametersDto already forces tsp to be true
            // whenever a TSA is present.
            Objects.requireNonNull(signatureParameters.tsa, "TSA must not be null.");

            this.cryptoMaterial = Objects.requireNonNull(cryptoMaterial, "Crypto material must not be null.");
            this.attestationClause = Objects.requireNonNull(attestationClause, "Attestation clause must not be null.");
            // OperationDto.megabyte is 1048576, counted here in characters of the XML string.
            if (attestationClause.xml.length() > OperationDto.megabyte) {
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
            // Both output entries must be typed exactly "application/vnd.etsi.asic-e+zip"; only
            // the second one is required to carry its bytes.
            if (!file.mediaType.equals("application/vnd.etsi.asic-e+zip")) {
                throw new IllegalArgumentException("Unexpected record file media type (" + file.mediaType + ").");
            }

            this.recordFile = Objects.requireNonNull(recordFile, "Record file must not be null.");
            Objects.requireNonNull(recordFile.binaryData, "Record file binary data must not be null.");
            // The record file may hold at most 1048576 bytes, half the limit used by
            // E2P_OperationDto.
            if (recordFile.binaryData.length > OperationDto.megabyte) {
                throw new IllegalArgumentException("Record file too long (" + recordFile.binaryData.length + ").");
            }
            if (!recordFile.mediaType.equals("application/vnd.etsi.asic-e+zip")) {
                throw new IllegalArgumentException("Unexpected record file media type (" + recordFile.mediaType + ").");
            }
        }
    }
}
