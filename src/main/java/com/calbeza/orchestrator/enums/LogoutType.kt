/*
 * Lists three kinds of logout; no behaviour is attached to them here.
 */
package com.calbeza.orchestrator.enums

enum class LogoutType {
    STANDARD,
    SESSION_LIMIT_REACHED,
    UNAUTHENTICATED
}
