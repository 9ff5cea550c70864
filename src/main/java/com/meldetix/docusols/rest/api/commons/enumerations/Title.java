/*
 * Operation kinds used as an operation's title; the validation DTOs pass it unchanged to
 * OperationDto.
 */
package com.meldetix.docusols.rest.api.commons.enumerations;

public enum Title {

    NoOperation,
    SignOperation,
    ExtendSignatureOperation,
    RequestSignatureOperation,
    ValidateSignatureOperation,
    ValidateCertificateOperation,
    AuthorizationClauseOperation,
    P2E_Operation,
    E2P_Operation,
    E2E_Operation,
}
