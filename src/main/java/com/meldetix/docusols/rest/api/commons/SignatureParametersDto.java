/*
 * Holds how a signature is to be made: an optional container kind, whether a timestamp is wanted,
 * and which timestamp authority to use. The constructor keeps tsp and tsa consistent, and the
 * operation DTOs add their own rules on top, such as requiring or forbidding a container or TSA.
 * TsaDto describes one authority with a required name and URL and an optional policy OID.
 */
package com.meldetix.docusols.rest.api.commons;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

public class SignatureParametersDto {

    /**
     * Sign with container. Note that must be null for P2E and E2P operations.
     */
    public final String container;

    /**
     * Sign with completed timestamp.
     */
    public final boolean tsp;

    /**
     * Used TSA parameters. Note that must be non-null for P2E and E2P operations.
     */
    public final TsaDto tsa;

    @JsonCreator
    public SignatureParametersDto(@JsonProperty("container") String container,
                                  @JsonProperty("tsp") boolean tsp,
                                  @JsonProperty("tsa") TsaDto tsa) {

        this.container = container;
        // The regex must match the whole string, so only "ASiC-S" and "ASiC-E" pass; lower-case or
        // longer values are rejected.
        if (container != null && !container.matches("ASiC-[SE]")) {
            throw new IllegalArgumentException("Container must be one of ASiC-S or ASiC-E.");
        }
        // tsp and tsa must agree. tsp false with no TSA, or tsp true with a TSA, is valid; tsp
        // true without a TSA, or a TSA with tsp false, throws.
        if ((!tsp && tsa != null) || (tsp && tsa == null)) {
            throw new IllegalArgumentException("Invalid TSA/TSP combination.");
        }
        this.tsp = tsp;
        this.tsa = tsa;
    }

    public static class TsaDto {

        public final String name;

        public final String url;

        public final String policyOid;

        public final boolean qualified;

        public final boolean custom;

        public final boolean billable;

        @JsonCreator
        public TsaDto(@JsonProperty("name") String name,
                      @JsonProperty("url") String url,
                      @JsonProperty("policyOid") String policyOid,
                      @JsonProperty("qualified") boolean qualified,
                      @JsonProperty("custom") boolean custom,
                      @JsonProperty("billable") boolean billable) {

            // Name and URL must be 1 to 256 characters. An empty string is rejected separately
            // from null, so each case gets its own message. The URL's format is not checked.
            this.name = Objects.requireNonNull(name, "Name must not be null.");
            if (name.isEmpty()) {
                throw new IllegalArgumentException("Name must not be empty.");
            }
            if (name.length() > 256) {
                throw new IllegalArgumentException("Name too long (" + name.length() + ").");
            }

            this.url = Objects.requireNonNull(url, "URL must not be null.");
            if (url.isEmpty()) {
                throw new IllegalArgumentException("URL must not be empty.");
            }
            if (url.length() > 256) {
                throw new IllegalArgumentException("URL too long (" + url.length() + ").");
            }

            // The policy OID is optional and only length-bounded; the three flags are stored
            // without checks.
            this.policyOid = policyOid;
            if (policyOid != null && policyOid.length() > 256) {
                throw new IllegalArgumentException("Policy OID too long (" + policyOid.length() + ").");
            }

            this.qualified = qualified;
            this.custom = custom;
            this.billable = billable;
        }
    }
}
