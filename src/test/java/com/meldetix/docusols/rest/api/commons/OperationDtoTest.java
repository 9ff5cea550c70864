/*
 * Builds JSON payloads from text-block fragments, parses them with one shared ObjectMapper into
 * each operation DTO, and checks both the mapped fields and the exact rule message of each
 * rejected payload. The static helpers nest into one another: a blob, file list or certificate
 * fragment goes into an input or output, which goes into a full operation. Each parse goes through
 * read for accepted payloads or rejection for refused ones. rejection unwraps the Jackson
 * exception to its root cause, so every assertion compares the DTO's own message rather than
 * Jackson's wrapper text.
 */
package com.meldetix.docusols.rest.api.commons;

import com.meldetix.docusols.rest.api.commons.enumerations.Indication;
import com.meldetix.docusols.rest.api.commons.enumerations.SignatureLevel;
import com.meldetix.docusols.rest.api.commons.enumerations.Subindication;
import com.meldetix.docusols.rest.api.commons.enumerations.Title;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import org.junit.jupiter.api.Test;

import java.time.Instant;
import java.util.Base64;
import java.util.Collections;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.*;

/**
 * Reads each operation from JSON as a caller does, then checks the rules that the constructors
 * enforce by the message of the rejection.
 */
class OperationDtoTest {

    /**
     * One mapper with default settings serves every test, so the DTOs must map through annotations
     * or constructors alone, with no registered modules or custom features.
     */
    static final ObjectMapper mapper = new ObjectMapper();

    /**
     * Every operation built by the operation helper carries this id; signOperation checks that it
     * survives mapping by comparing its toString with this text.
     */
    static final String ID = "56f03217-f8e5-4726-8b5b-ed33f246b6af";

    /**
     * The ASiC-E media type is reused both as a file media type and as a record-file media type,
     * so one constant keeps the P2E and E2P cases consistent.
     */
    static final String ASICE = "application/vnd.etsi.asic-e+zip";

    /**
     * A file reference with no binaryData and a size of 3, the form most inputs require; replacing
     * its name or size text yields the invalid blobs in the rejection tests.
     */
    static final String FILE = """
            {"name": "contract.pdf", "mediaType": "application/pdf", "size": 3}""";

    /**
     * Validity dates are given as text in the Date.toString form with a CET zone;
     * writesOperationAsJson expects exactly this text back on output.
     */
    static final String CERT = """
            {"subjectDN": {"commonName": "Jana Novakova"}, "issuerDN": {"commonName": "Example CA"},
             "notBefore": "Mon Jan 15 10:00:00 CET 2024", "notAfter": "Fri Jan 15 10:00:00 CET 2027",
             "serialNumber": "1234567890", "isQualified": true, "isOnQscd": true, "hasMandate": false}""";

    /**
     * tsp true paired with a non-null tsa is the one combination the TSA rule accepts here;
     * swapping the flag to false triggers the pairing rejection.
     */
    static final String TSA = """
            {"tsp": true, "tsa": {"name": "TSA", "url": "http://tsa.example", "qualified": true}}""";

    /**
     * Format string taking the declared size (%d) and the XML root element name (%s), so the same
     * output can test a size mismatch or a wrong root name.
     */
    static final String AUTHORIZATION_OUTPUT = """
            {"file": {"name": "clause.xml", "mediaType": "application/xml", "size": %d, "metadata": {
              "pyXmlRootElementName": "%s",
              "pyXmlRootElementNamespaceUri": "http://schemas.gov.sk/form/50349287.Dolozka_o_autorizacii.sk/1.4"}}}""";

    /**
     * Joins count copies of one fragment into a JSON array; a count of 0 gives "[]", and counts
     * such as 11 or 101 build the just-over-limit lists.
     */
    static String files(int count, String file) {
        return "[" + String.join(", ", Collections.nCopies(count, file)) + "]";
    }

    /**
     * Encodes length zero bytes as Base64 and declares the same size, so the blob is
     * self-consistent unless a test edits the size afterwards; three bytes, for example, encode to
     * "AAAA".
     */
    static String blob(String mediaType, int length) {
        return """
                {"name": "blob", "mediaType": "%s", "size": %d, "binaryData": "%s"}"""
                .formatted(mediaType, length, Base64.getEncoder().encodeToString(new byte[length]));
    }

    /**
     * A null output drops the output key entirely rather than writing null, which is how the
     * RequestSignatureOperation payload is built without one.
     */
    static String operation(String title, String input, String output) {
        return """
                {"id": "%s", "title": "%s", "input": %s%s}"""
                .formatted(ID, title, input, output == null ? "" : ", \"output\": " + output);
    }

    /** Input of P2E and E2P: the files, a TSA, a certificate and an attestation clause. */
    static String attestedInput(String files, String signatureParameters, String clauseXml) {
        // clauseXml goes into a JSON string without escaping, so callers pass text without quotes
        // or backslashes, such as "<clause/>" or a run of repeated letters.
        return """
                {"files": %s, "signatureParameters": %s, "cryptoMaterial": {"certificate": %s},
                 "attestationClause": {"id": "AC-1", "xml": "%s"}}"""
                .formatted(files, signatureParameters, CERT, clauseXml);
    }

    /**
     * The output file declares size 0 with no data, so only the media type varies; the record file
     * is raw JSON, either an inline blob or FILE, which has no data.
     */
    static String recordOutput(String fileMediaType, String recordFile) {
        return """
                {"file": {"name": "out", "mediaType": "%s", "size": 0}, "recordFile": %s}"""
                .formatted(fileMediaType, recordFile);
    }

    /** A valid P2E operation with an inline ASiC-E record file. */
    static final String P2E = operation("P2E_Operation", attestedInput("[" + FILE + "]", TSA, "<clause/>"),
            recordOutput(ASICE, blob(ASICE, 3)));

    /**
     * Thin wrapper so each test reads as one call; it lets any parse failure propagate and fail
     * the test.
     */
    static <T> T read(String json, Class<T> type) throws Exception {
        return mapper.readValue(json, type);
    }

    /** The message of the rule that rejected the payload, which Jackson wraps. */
    static String rejection(String json, Class<?> type) {
        // assertThrows fails the test if the payload is accepted, so each rejection call also
        // proves the rule fires; the root-cause message is then compared exactly.
        return OperationExample.ruleMessage(assertThrows(JsonMappingException.class, () -> mapper.readValue(json, type)));
    }

    // One test for each job.

    @Test
    void signOperation() throws Exception {
        // Two copies of FILE are accepted here, while 0 and 101 are rejected in
        // fileCountsAndInlineData, so two lies inside the sign input's accepted range.
        var op = read(operation("SignOperation", """
                {"files": %s, "signatureParameters": {"container": "ASiC-E", "tsp": false},
                 "cryptoMaterial": {"certificate": %s}}""".formatted(files(2, FILE), CERT),
                "{\"file\": " + FILE + "}"), SignOperationDto.class);

        assertEquals(Title.SignOperation, op.title);
        assertEquals(ID, op.id.toString());
        assertEquals(2, op.input.files.size());
        assertEquals("ASiC-E", op.input.signatureParameters.container);
        assertEquals("1234567890", op.input.cryptoMaterial.certificate.serialNumber);
        // The text "10:00:00 CET" is read as UTC+1, so the expected instant is 09:00 UTC; the zone
        // abbreviation in the string decides the offset.
        assertEquals(Instant.parse("2024-01-15T09:00:00Z"), op.input.cryptoMaterial.certificate.notBefore.toInstant());
        assertEquals("contract.pdf", op.output.file.name);
    }

    @Test
    void extendSignatureOperation() throws Exception {
        // The one-file input passes, while fileCountsAndInlineData rejects two files for this
        // type.
        var op = read(operation("ExtendSignatureOperation", """
                {"files": [%s], "signatureParameters": %s}""".formatted(FILE, TSA),
                "{\"file\": " + FILE + "}"), ExtendSignatureOperationDto.class);

        assertEquals(3, op.input.files.get(0).size);
        assertEquals("http://tsa.example", op.input.signatureParameters.tsa.url);
        assertEquals("application/pdf", op.output.file.mediaType);
    }

    @Test
    void requestSignatureOperation() throws Exception {
        // Null output omits the key; the assertNull on tsa confirms the default when the tsa field
        // is absent.
        var op = read(operation("RequestSignatureOperation", """
                {"files": [%s], "signatureParameters": {"container": "ASiC-S", "tsp": false}}""".formatted(FILE),
                null), RequestSignatureOperationDto.class);

        assertEquals("contract.pdf", op.input.files.get(0).name);
        assertEquals("ASiC-S", op.input.signatureParameters.container);
        assertNull(op.input.signatureParameters.tsa);
    }

    @Test
    void validateSignatureOperation() throws Exception {
        // validationDate is a number of epoch milliseconds, and the report blob carries three
        // inline bytes; its decoded length is checked below.
        var op = read(operation("ValidateSignatureOperation", """
                {"service": {"name": "validator", "isQualified": true}, "files": [%s]}""".formatted(FILE), """
                {"summary": {"noSignatures": 1, "noPassedSignatures": 1, "validationDate": 1700000000000,
                  "signatures": [{"signatureId": "S-1", "indication": "TOTAL_PASSED", "qualification": "QESIG",
                    "signatureLevel": "PAdES_BASELINE_LTA", "signingCertificateId": "C-1", "signingCertificate": %s}]},
                 "reports": [%s]}""".formatted(CERT, blob("application/xml", 3))), ValidateSignatureOperationDto.class);

        assertTrue(op.input.service.isQualified);
        var signature = op.output.summary.signatures.get(0);
        assertEquals(SignatureLevel.PAdES_BASELINE_LTA, signature.signatureLevel);
        assertEquals(Indication.TOTAL_PASSED, signature.indication);
        assertEquals("C-1", signature.signingCertificateId);
        assertEquals(1, op.output.summary.noPassedSignatures);
        assertEquals(3, op.output.reports.get(0).binaryData.length);
    }

    @Test
    void validateCertificateOperation() throws Exception {
        // Indication and subindication are read into enums by constant name, and revocationDate
        // stays a long.
        var op = read(operation("ValidateCertificateOperation", "{\"cryptoMaterial\": {\"certificate\": " + CERT + "}}", """
                {"summary": {"isValid": false, "indication": "INDETERMINATE", "subindication": "TRY_LATER",
                  "revocationDate": 1700000000000, "revocationReason": "keyCompromise"}}"""),
                ValidateCertificateOperationDto.class);

        var summary = op.output.summary;
        assertFalse(summary.isValid);
        assertEquals(Indication.INDETERMINATE, summary.indication);
        assertEquals(Subindication.TRY_LATER, summary.subindication);
        assertEquals(1700000000000L, summary.revocationDate);
        assertEquals("keyCompromise", summary.revocationReason);
        assertEquals("Jana Novakova", op.input.cryptoMaterial.certificate.subjectDN.commonName);
    }

    @Test
    void authorizationClauseOperation() throws Exception {
        // The clause text has 8 characters, but é takes two bytes in UTF-8, so its size is 9; the
        // output declares 9 to match, and authorizationClauseSizeMediaTypeAndRoot shows 8 is
        // rejected.
        var op = read(operation("AuthorizationClauseOperation", """
                {"files": [%s], "authorizationClause": {"xml": "<a>é</a>"}}""".formatted(FILE),
                AUTHORIZATION_OUTPUT.formatted(9, "AuthorizationClause")), AuthorizationClauseOperationDto.class);

        assertEquals("<a>é</a>", op.input.authorizationClause.xml);
        assertEquals(9, op.output.file.size);
        assertEquals("AuthorizationClause", op.output.file.metadata.pyXmlRootElementName);
    }

    @Test
    void p2eOperation() throws Exception {
        // P2E uses the ASiC-E file output and an inline 3-byte record file; the TSA is required
        // for this type.
        var op = read(P2E, P2E_OperationDto.class);

        assertEquals("AC-1", op.input.attestationClause.id);
        assertTrue(op.input.signatureParameters.tsp);
        assertEquals(ASICE, op.output.file.mediaType);
        assertEquals(3, op.output.recordFile.binaryData.length);
    }

    @Test
    void e2pOperation() throws Exception {
        // Unlike other inputs, E2P files here carry inline ASiC-E data and still pass, and two
        // files are accepted while 11 are rejected.
        var op = read(operation("E2P_Operation", attestedInput(files(2, blob(ASICE, 3)), TSA, "<clause/>"),
                recordOutput("application/xml", blob(ASICE, 4))), E2P_OperationDto.class);

        assertEquals(2, op.input.files.size());
        assertEquals("<clause/>", op.input.attestationClause.xml);
        assertEquals("application/xml", op.output.file.mediaType);
        assertEquals(4, op.output.recordFile.binaryData.length);
    }

    @Test
    void writesOperationAsJson() throws Exception {
        // Writes a parsed DTO and inspects the JSON tree, so the checks cover serialization rather
        // than the input text.
        var written = mapper.writeValueAsString(read(P2E, P2E_OperationDto.class));
        var tree = mapper.readTree(written);

        assertEquals(ID, tree.path("id").asText());
        var file = tree.path("input").path("files").get(0);
        // Fields that were absent on input, metadata and binaryData, are left out of the written
        // JSON rather than written as null.
        assertFalse(file.has("metadata"));
        assertFalse(file.has("binaryData"));
        // The three zero bytes of the record file are written back as Base64 "AAAA".
        assertEquals("AAAA", tree.path("output").path("recordFile").path("binaryData").asText());
        var certificate = tree.path("input").path("cryptoMaterial").path("certificate");
        // Certificate dates come back in the same text form and zone they were read in, not as
        // numbers or ISO strings.
        assertEquals("Mon Jan 15 10:00:00 CET 2024", certificate.path("notBefore").asText());
        assertEquals("Fri Jan 15 10:00:00 CET 2027", certificate.path("notAfter").asText());
        // Reading the written JSON and writing it again must give identical text, so serialization
        // is stable across a round trip.
        assertEquals(written, mapper.writeValueAsString(read(written, P2E_OperationDto.class)));
    }

    @Test
    void blobMetadataFromMap() {
        // Map values of other types, such as int 12 and boolean true, end up as their string
        // forms, and keys not in the map leave fields null.
        var metadata = new BlobMetadataDto(Map.of("pyNumberOfPages", 12, "pyPdfIsEncrypted", true,
                "pyEzzkIdentifier", "EZZK-1"));

        assertEquals("12", metadata.pyNumberOfPages);
        assertEquals("true", metadata.pyPdfIsEncrypted);
        assertEquals("EZZK-1", metadata.pyEzzkIdentifier);
        assertNull(metadata.pyPdfVersion);
    }

    // The rules that the jobs rest on.

    @Test
    void titleMustMatchClass() {
        // The title names SignOperation but the target class is ExtendSignatureOperationDto; the
        // body is otherwise valid for that class, so only the title check can reject it.
        assertEquals("Title must correspond to class.", rejection(operation("SignOperation", """
                {"files": [%s], "signatureParameters": %s}""".formatted(FILE, TSA),
                "{\"file\": " + FILE + "}"), ExtendSignatureOperationDto.class));
    }

    @Test
    void tsaTspPairingAndContainer() {
        var type = SignatureParametersDto.class;
        // tsp true with no tsa fails, and the next line shows tsa present with tsp false fails
        // too, so the flag and the tsa presence must agree.
        assertEquals("Invalid TSA/TSP combination.", rejection("{\"tsp\": true}", type));
        assertEquals("Invalid TSA/TSP combination.", rejection(TSA.replace("\"tsp\": true", "\"tsp\": false"), type));
        // "ASiC-e" differs from "ASiC-E" only in case and is rejected, so container matching is
        // case-sensitive.
        assertEquals("Container must be one of ASiC-S or ASiC-E.", rejection("{\"container\": \"ASiC-e\"}", type));
    }

    @Test
    void blobNameSizeAndBinaryDataLength() {
        // Each case edits one field of FILE so that only one rule can fire; the name of 257
        // characters is echoed in the message.
        assertEquals("Name must not be empty.", rejection(FILE.replace("contract.pdf", ""), BlobDto.class));
        assertEquals("Name too long (257).", rejection(FILE.replace("contract.pdf", "n".repeat(257)), BlobDto.class));
        assertEquals("Size must be greater than or equal zero.", rejection(FILE.replace("\"size\": 3", "\"size\": -1"), BlobDto.class));
        // Three decoded bytes against a declared size of 4 shows the declared size is checked
        // against the inline data.
        assertEquals("Binary data length (3) must match declared size (4).",
                rejection(blob(ASICE, 3).replace("\"size\": 3", "\"size\": 4"), BlobDto.class));
    }

    @Test
    void fileCountsAndInlineData() {
        var inline = blob("application/pdf", 3);
        var parameters = "{\"tsp\": false}";
        var signInput = "{\"files\": %s, \"signatureParameters\": " + parameters + ", \"cryptoMaterial\": {\"certificate\": " + CERT + "}}";
        // The same input template is filled with 0 files, 101 files or one inline file, isolating
        // the count rule and the no-binary rule for each input type.
        assertEquals("Unexpected number of files (0).", rejection(signInput.formatted("[]"), SignOperationDto.InputDto.class));
        assertEquals("Unexpected number of files (101).", rejection(signInput.formatted(files(101, FILE)), SignOperationDto.InputDto.class));
        assertEquals("File binary data must be null.", rejection(signInput.formatted(files(1, inline)), SignOperationDto.InputDto.class));

        var extendInput = "{\"files\": %s, \"signatureParameters\": " + parameters + "}";
        assertEquals("Unexpected number of files (2).", rejection(extendInput.formatted(files(2, FILE)), ExtendSignatureOperationDto.InputDto.class));
        assertEquals("File binary data must be null.", rejection(extendInput.formatted(files(1, inline)), ExtendSignatureOperationDto.InputDto.class));
        assertEquals("File binary data must be null.", rejection("{\"file\": " + inline + "}", ExtendSignatureOperationDto.OutputDto.class));
        // This type's count message carries no number, unlike the other input types.
        assertEquals("Unexpected number of files.", rejection(extendInput.formatted(files(2, FILE)), RequestSignatureOperationDto.InputDto.class));

        var validateInput = "{\"service\": {\"name\": \"validator\"}, \"files\": %s}";
        assertEquals("Unexpected number of files (0).", rejection(validateInput.formatted("[]"), ValidateSignatureOperationDto.InputDto.class));
        assertEquals("File binary data must be null.", rejection(validateInput.formatted(files(1, inline)), ValidateSignatureOperationDto.InputDto.class));

        var clauseInput = "{\"files\": %s, \"authorizationClause\": {\"xml\": \"<a/>\"}}";
        assertEquals("Unexpected number of files (2).", rejection(clauseInput.formatted(files(2, FILE)), AuthorizationClauseOperationDto.InputDto.class));
        assertEquals("File binary data must be null.", rejection(clauseInput.formatted(files(1, inline)), AuthorizationClauseOperationDto.InputDto.class));

        // P2E rejects two files; E2P is checked at 11, matching its acceptance of two files in
        // e2pOperation.
        assertEquals("Unexpected number of files (2).", rejection(attestedInput(files(2, FILE), TSA, "<c/>"), P2E_OperationDto.InputDto.class));
        assertEquals("File binary data must be null.", rejection(attestedInput(files(1, inline), TSA, "<c/>"), P2E_OperationDto.InputDto.class));
        assertEquals("Unexpected number of files (11).", rejection(attestedInput(files(11, FILE), TSA, "<c/>"), E2P_OperationDto.InputDto.class));
    }

    @Test
    void containerAndTsaOfOperations() {
        // Adds a container to otherwise valid TSA parameters, so only the container rule can
        // reject the payload.
        var container = TSA.replace("{\"tsp\"", "{\"container\": \"ASiC-E\", \"tsp\"");
        for (var type : new Class<?>[] {P2E_OperationDto.InputDto.class, E2P_OperationDto.InputDto.class}) {
            // Both attested input types refuse a container and require a tsa, the opposite of
            // RequestSignatureOperation, which refuses a tsa.
            assertEquals("Container must be null.", rejection(attestedInput("[" + FILE + "]", container, "<c/>"), type));
            assertEquals("TSA must not be null.", rejection(attestedInput("[" + FILE + "]", "{\"tsp\": false}", "<c/>"), type));
        }
        assertEquals("TSA must be null.", rejection("{\"files\": [" + FILE + "], \"signatureParameters\": " + TSA + "}",
                RequestSignatureOperationDto.InputDto.class));
    }

    @Test
    void recordFileAndReportLimitsAndMediaTypes() {
        var p2e = P2E_OperationDto.OutputDto.class;
        // For P2E both the output file and the record file must be ASiC-E; megabyte + 1 gives
        // 1048577, one byte over the record-file cap.
        assertEquals("Unexpected record file media type (application/xml).", rejection(recordOutput("application/xml", blob(ASICE, 3)), p2e));
        assertEquals("Record file binary data must not be null.", rejection(recordOutput(ASICE, FILE), p2e));
        assertEquals("Record file too long (1048577).", rejection(recordOutput(ASICE, blob(ASICE, OperationDto.megabyte + 1)), p2e));
        assertEquals("Unexpected record file media type (application/xml).", rejection(recordOutput(ASICE, blob("application/xml", 3)), p2e));

        var e2p = E2P_OperationDto.OutputDto.class;
        // E2P refuses an ASiC-E output file, which it names the attestation clause, but accepts
        // application/xml; its record file cap is larger, with 2 × 1048576 + 1 giving 2097153.
        assertEquals("Unexpected attestation clause media type (" + ASICE + ").", rejection(recordOutput(ASICE, blob(ASICE, 3)), e2p));
        assertEquals("Record file too long (2097153).", rejection(recordOutput("application/xml", blob(ASICE, 2 * OperationDto.megabyte + 1)), e2p));
        assertEquals("Unexpected record file media type (application/xml).", rejection(recordOutput("application/xml", blob("application/xml", 3)), e2p));

        var validate = ValidateSignatureOperationDto.OutputDto.class;
        var output = "{\"summary\": {}, \"reports\": %s}";
        // Reports must number between 1 and 10 inclusive in these cases, 0 and 11 both fail, and
        // each report needs inline data capped like the E2P record file.
        assertEquals("Unexpected number of reports (0).", rejection(output.formatted("[]"), validate));
        assertEquals("Unexpected number of reports (11).", rejection(output.formatted(files(11, blob("application/xml", 1))), validate));
        assertEquals("Report binary data must not be null.", rejection(output.formatted("[" + FILE + "]"), validate));
        assertEquals("Report binary data too long (2097153).",
                rejection(output.formatted("[" + blob("application/xml", 2 * OperationDto.megabyte + 1) + "]"), validate));
    }

    @Test
    void certificateSerialNumberMandateAndEncodedForm() {
        // A serial number with letters is rejected even though it is a JSON string.
        assertEquals("Serial number must be number.", rejection(CERT.replace("1234567890", "12AB"), CertificateDto.class));
        assertEquals("Unexpected certificate data length (0).",
                rejection(CERT.replace("\"hasMandate\": false", "\"hasMandate\": false, \"encodedForm\": \"\""), CertificateDto.class));
        var mandate = "\"hasMandate\": true";
        // hasMandate true requires a mandate number and then explicit text; "0012" passes the
        // number check, so leading zeros count as digits.
        assertEquals("Mandate number must not be null.", rejection(CERT.replace("\"hasMandate\": false", mandate), CertificateDto.class));
        assertEquals("Mandate explicit text must not be null.",
                rejection(CERT.replace("\"hasMandate\": false", mandate + ", \"mandateNumber\": \"0012\""), CertificateDto.class));
        // The four-digit rule applies even when hasMandate is false, so a supplied mandate number
        // is always format-checked.
        assertEquals("Mandate number must be 4 digit number.",
                rejection(CERT.replace("\"hasMandate\": false", "\"hasMandate\": false, \"mandateNumber\": \"12\""), CertificateDto.class));
    }

    @Test
    void authorizationClauseSizeMediaTypeAndRoot() {
        var input = "{\"files\": [" + FILE + "], \"authorizationClause\": {\"xml\": \"<a>é</a>\"}}";
        // The full operation is parsed because the size rule compares input with output, which
        // only the enclosing DTO sees.
        assertEquals("Input size (9) must match output size (8).", rejection(operation("AuthorizationClauseOperation",
                input, AUTHORIZATION_OUTPUT.formatted(8, "AuthorizationClause")), AuthorizationClauseOperationDto.class));
        var output = AuthorizationClauseOperationDto.OutputDto.class;
        assertEquals("Unexpected authorization clause media type (text/xml).",
                rejection(AUTHORIZATION_OUTPUT.formatted(9, "AuthorizationClause").replace("application/xml", "text/xml"), output));
        // Only the root element name is changed, so the namespace in AUTHORIZATION_OUTPUT must be
        // the accepted one.
        assertEquals("Unexpected XML root element name (Clause) in file.", rejection(AUTHORIZATION_OUTPUT.formatted(9, "Clause"), output));
    }

    @Test
    void certificateValidationSummaryDependencies() {
        var type = ValidateCertificateOperationDto.OutputDto.SummaryDto.class;
        // Each field is sent alone to show its dependency: a subindication needs an indication,
        // and a revocation reason needs a date.
        assertEquals("Indication must not be null if subindication is specified.", rejection("{\"subindication\": \"REVOKED\"}", type));
        assertEquals("Revocation date must not be null if revocation reason is specified.", rejection("{\"revocationReason\": \"keyCompromise\"}", type));
    }

    @Test
    void signatureLevelAndCertificateIdOfValidatedSignature() {
        var type = ValidateSignatureOperationDto.OutputDto.SummaryDto.SignatureDto.class;
        var signature = "{\"signatureId\": \"S-1\", \"indication\": \"FAILED\", \"qualification\": \"NA\"";
        // A signature level is required even when the indication is FAILED, and a
        // signingCertificate without its id is refused.
        assertEquals("Signature level must not be null.", rejection(signature + "}", type));
        assertEquals("Signing certificate id must not be null.",
                rejection(signature + ", \"signatureLevel\": \"UNKNOWN\", \"signingCertificate\": " + CERT + "}", type));
    }

    @Test
    void attestationClauseAndCertificateChainCaps() {
        // An id of 65 characters is rejected, and the message echoes that length.
        assertEquals("Id too long (65).", rejection("{\"id\": \"" + "i".repeat(65) + "\", \"xml\": \"<c/>\"}", AttestationClauseDto.class));
        // The clause cap differs by type: 100 × 1024 + 1 gives 102401 for E2P, and 1048576 + 1
        // gives 1048577 for P2E.
        assertEquals("Attestation clause too long (102401).",
                rejection(attestedInput("[" + FILE + "]", TSA, "c".repeat(100 * OperationDto.kilobyte + 1)), E2P_OperationDto.InputDto.class));
        assertEquals("Attestation clause too long (1048577).",
                rejection(attestedInput("[" + FILE + "]", TSA, "c".repeat(OperationDto.megabyte + 1)), P2E_OperationDto.InputDto.class));
        // Eleven chain certificates are rejected; this message has no count and no final period,
        // so it is compared as written.
        assertEquals("Certificate chain too long", rejection("{\"certificate\": " + CERT + ", \"certificateChain\": " + files(11, CERT) + "}",
                CryptoMaterialDto.class));
    }
}
